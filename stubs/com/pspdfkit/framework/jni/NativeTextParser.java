// Stand-in for the PDF engine's native text parser of a page: the page's text and the rect of each of its
// characters, read with Apache PDFBox (PDFTextStripper, TextPosition). Rects are in PDF coordinates (top above
// bottom). The spaces and line breaks PDFBox puts between words and lines have the gap between their
// neighbours on one line as rect, or none at a line's end.
package com.pspdfkit.framework.jni;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class NativeTextParser {
    private final String text;
    /** One per character of the text; null where the character has no place on the page. */
    private final List<RectF> charRects;

    NativeTextParser(String text, List<RectF> charRects) {
        this.text = text;
        this.charRects = charRects;
    }

    /** Reads the text of the page at the given index of the PDF file, with each character's rect. */
    static NativeTextParser read(String filePath, String password, int pageIndex) throws IOException {
        final StringBuilder text = new StringBuilder();
        final List<RectF> rects = new ArrayList<>();
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String string, List<TextPosition> positions) {
                for (TextPosition position : positions) {
                    Matrix matrix = position.getTextMatrix();
                    float left = matrix.getTranslateX(), baseline = matrix.getTranslateY();
                    RectF rect = new RectF(left, baseline + position.getHeightDir(), left + position.getWidthDirAdj(), baseline);
                    for (char c : position.getUnicode().toCharArray()) {
                        text.append(c);
                        rects.add(rect);
                    }
                }
            }

            @Override
            protected void writeWordSeparator() {
                appendWithoutRect(getWordSeparator());
            }

            @Override
            protected void writeLineSeparator() {
                appendWithoutRect(getLineSeparator());
            }

            private void appendWithoutRect(String separator) {
                text.append(separator);
                for (int i = 0; i < separator.length(); i++) {
                    rects.add(null);
                }
            }
        };
        stripper.setLineSeparator("\n");
        stripper.setStartPage(pageIndex + 1);
        stripper.setEndPage(pageIndex + 1);
        try (PDDocument document = PDDocument.load(new File(filePath), password == null ? "" : password)) {
            stripper.writeText(document, new StringWriter());
        }
        for (int i = 1; i + 1 < rects.size(); i++) {
            RectF before = rects.get(i - 1), after = rects.get(i + 1);
            if (rects.get(i) == null && before != null && after != null && before.bottom == after.bottom && before.right <= after.left) {
                rects.set(i, new RectF(before.right, Math.max(before.top, after.top), after.left, before.bottom));
            }
        }
        return new NativeTextParser(text.toString(), rects);
    }

    public String text() {
        return text;
    }

    public int count() {
        return text.length();
    }

    public NativeTextRange textRects() {
        return textRectsForRange(0, count());
    }

    /** The rects of the range's characters, and (as markup rects) one rect per line of the range. */
    public NativeTextRange textRectsForRange(int start, int count) {
        ArrayList<RectF> rects = new ArrayList<>();
        ArrayList<RectF> lineRects = new ArrayList<>();
        int from = Math.max(0, start);
        int to = Math.min(start + count, charRects.size());
        for (int i = from; i < to; i++) {
            RectF rect = charRects.get(i);
            if (rect == null) continue;
            rects.add(new RectF(rect));
            RectF line = lineRects.isEmpty() ? null : lineRects.get(lineRects.size() - 1);
            if (line != null && line.bottom == rect.bottom && charRects.get(i - 1) != null) {
                line.set(line.left, Math.max(line.top, rect.top), rect.right, line.bottom);
            } else {
                lineRects.add(new RectF(rect));
            }
        }
        return new NativeTextRange(start, count, rects, lineRects);
    }

    public String textForRange(int start, int count) {
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(start + count, text.length()));
        return text.substring(from, to);
    }

    public String getTextForRect(RectF rect) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < charRects.size(); i++) {
            if (charRects.get(i) != null && overlap(rect, charRects.get(i), true)) {
                builder.append(text.charAt(i));
            }
        }
        return builder.toString();
    }

    public String getTextForRanges(ArrayList<Range> ranges) {
        StringBuilder builder = new StringBuilder();
        for (Range range : ranges) {
            builder.append(textForRange(range.getStartPosition(), range.getLength()));
        }
        return builder.toString();
    }

    /**
     * The characters whose rects lie in the given rect: with mergeIntermediate one descriptor for each run of
     * such characters on one line, else one for each character.
     */
    public ArrayList<NativeRectDescriptor> textRectsBoundedByRect(RectF rect, boolean includeTouching, boolean skipSpaceGlyphs,
                                                                  boolean mergeIntermediate) {
        ArrayList<NativeRectDescriptor> descriptors = new ArrayList<>();
        int runStart = -1;
        RectF runRect = null;
        for (int i = 0; i <= charRects.size(); i++) {
            RectF charRect = i < charRects.size() ? charRects.get(i) : null;
            boolean inside = charRect != null && overlap(rect, charRect, includeTouching)
                    && !(skipSpaceGlyphs && Character.isWhitespace(text.charAt(i)));
            boolean joins = inside && runRect != null && mergeIntermediate && runRect.bottom == charRect.bottom;
            if (runRect != null && !joins) {
                descriptors.add(new NativeRectDescriptor(runRect, new Range(runStart, i - runStart)));
                runRect = null;
            }
            if (joins) {
                runRect.set(runRect.left, Math.max(runRect.top, charRect.top), charRect.right, runRect.bottom);
            } else if (inside) {
                runStart = i;
                runRect = new RectF(charRect);
            }
        }
        return descriptors;
    }

    /** The word (characters up to the nearest whitespace) at the point, or none. */
    public ArrayList<NativeTextRange> wordsAt(PointF point, float maxDistance) {
        ArrayList<NativeTextRange> words = new ArrayList<>();
        int index = charIndexAt(point, maxDistance);
        if (index < 0 || Character.isWhitespace(text.charAt(index))) {
            return words;
        }
        int start = index, end = index + 1;
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) start--;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
        words.add(textRectsForRange(start, end - start));
        return words;
    }

    /** The index of the character nearest to the point within maxDistance, or -1. */
    public int charIndexAt(PointF point, float maxDistance) {
        int nearest = -1;
        double nearestDistance = maxDistance;
        for (int i = 0; i < charRects.size(); i++) {
            RectF rect = charRects.get(i);
            if (rect == null) continue;
            double dx = Math.max(0, Math.max(rect.left - point.x, point.x - rect.right));
            double dy = Math.max(0, Math.max(Math.min(rect.top, rect.bottom) - point.y, point.y - Math.max(rect.top, rect.bottom)));
            double distance = Math.hypot(dx, dy);
            if (distance <= nearestDistance && (nearest < 0 || distance < nearestDistance)) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    public NativeRectDescriptor textRectAt(PointF point, float maxDistance) {
        int index = charIndexAt(point, maxDistance);
        return index < 0 ? null : new NativeRectDescriptor(new RectF(charRects.get(index)), new Range(index, 1));
    }

    /** Whether the two rects (either way up) overlap; touching edges count only when asked. */
    private static boolean overlap(RectF a, RectF b, boolean includeTouching) {
        float left = Math.max(Math.min(a.left, a.right), Math.min(b.left, b.right));
        float right = Math.min(Math.max(a.left, a.right), Math.max(b.left, b.right));
        float bottom = Math.max(Math.min(a.top, a.bottom), Math.min(b.top, b.bottom));
        float top = Math.min(Math.max(a.top, a.bottom), Math.max(b.top, b.bottom));
        return includeTouching ? left <= right && bottom <= top : left < right && bottom < top;
    }
}
