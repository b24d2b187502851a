// Stand-in for the PDF engine's native text parser of a page. The plain engine extracts no glyphs,
// so a page holds no text: every query answers with empty text and no rects.
package com.pspdfkit.framework.jni;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;

import java.util.ArrayList;

public final class NativeTextParser {
    private final String text;

    NativeTextParser(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    public int count() {
        return text.length();
    }

    public NativeTextRange textRects() {
        return new NativeTextRange(0, count(), new ArrayList<RectF>(), new ArrayList<RectF>());
    }

    public NativeTextRange textRectsForRange(int start, int count) {
        return new NativeTextRange(start, count, new ArrayList<RectF>(), new ArrayList<RectF>());
    }

    public String textForRange(int start, int count) {
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(start + count, text.length()));
        return text.substring(from, to);
    }

    public String getTextForRect(RectF rect) {
        return "";
    }

    public String getTextForRanges(ArrayList<Range> ranges) {
        StringBuilder builder = new StringBuilder();
        for (Range range : ranges) {
            builder.append(textForRange(range.getStartPosition(), range.getLength()));
        }
        return builder.toString();
    }

    public ArrayList<NativeRectDescriptor> textRectsBoundedByRect(RectF rect, boolean includeTouching, boolean skipSpaceGlyphs,
                                                                  boolean mergeIntermediate) {
        return new ArrayList<>();
    }

    public ArrayList<NativeTextRange> wordsAt(PointF point, float maxDistance) {
        return new ArrayList<>();
    }

    public int charIndexAt(PointF point, float maxDistance) {
        return -1;
    }

    public NativeRectDescriptor textRectAt(PointF point, float maxDistance) {
        return null;
    }
}
