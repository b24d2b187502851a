/*
 * Wraps the native page for one page index and forwards rendering and text queries to it. Every
 * text query fetches the page's native text parser through requireTextParser, which throws when
 * none is available. Only the full page text is cached, until invalidateText clears it. Results
 * that name a page use pageIndex plus pageOffset rather than the bare index.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.datastructures.TextRange;
import com.pspdfkit.exceptions.PSPDFKitException;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativePage;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;
import com.pspdfkit.framework.jni.NativeRectDescriptor;
import com.pspdfkit.framework.jni.NativeTextParser;
import com.pspdfkit.framework.jni.NativeTextRange;
import com.pspdfkit.page.PdfBounds;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentPage {
    private final int pageIndex;
    /**
     * Added to pageIndex only when building TextRange results, so native calls always get the bare
     * index.
     */
    private final int pageOffset;

    /**
     * Native handle, assigned once in the constructor.
     */
    private NativePage nativePage;

    /**
     * Cached text for the page. Loaded on demand.
     */
    @Nullable
    private String cachedText = null;

    /**
     * The native page is loaded eagerly here, so every later call can use nativePage without a
     * null check.
     */
    protected DocumentPage(@NonNull NativeDocument nativeDocument, int pageIndex, int pageOffset) {
        this.pageIndex = pageIndex;
        this.pageOffset = pageOffset;
        PdfLog.d("PSPDFKit.Document", "Loading page %d.", this.pageIndex);
        nativePage = nativeDocument.getPage(this.pageIndex);
    }

    @NonNull
    private NativeTextParser requireTextParser() {
        final NativeTextParser nativeTextParser = nativePage.getTextParser();
        if (nativeTextParser == null) {
            throw new PSPDFKitException("Could not load text parser.");
        }
        return nativeTextParser;
    }

    public boolean renderPage(@NonNull Bitmap target, @NonNull NativePageRenderingConfig renderConfig, int flags) {
        // Renders the whole page into the full bitmap, starting at the origin with the bitmap's
        // own width and height.
        return nativePage.renderPage(target, 0, 0, target.getWidth(), target.getHeight(), renderConfig, flags);
    }

    public String getText() {
        // Only getText reads this cache. A null value means the parser is asked again on the next
        // call.
        if (cachedText == null) {
            cachedText = requireTextParser().text();
        }
        return cachedText;
    }

    public int getCharCount() {
        return requireTextParser().count();
    }

    public List<RectF> getTextRects() {
        return NativeConverters.toRectList(requireTextParser().textRects().getRects());
    }

    public boolean renderPageRegion(@NonNull Bitmap target, int left, int top, int width, int height, @NonNull NativePageRenderingConfig renderConfig, int flags) {
        // Unlike renderPage, the caller chooses the region's offset and size.
        return nativePage.renderPage(target, left, top, width, height, renderConfig, flags);
    }

    public boolean renderPageWithCache(@NonNull Bitmap target, @NonNull PageRenderCache renderCache, @NonNull String renderingType,
                                       @NonNull NativePageRenderingConfig renderConfig, int flags) {
        return nativePage.renderPageWithCache(target, renderCache.getNativeCache(), renderingType, renderConfig, flags);
    }

    public NativeTextRange getTextRectsForRange(int pStart, int pCount) {
        return requireTextParser().textRectsForRange(pStart, pCount);
    }

    public RectF getBoundingBox(PdfBounds bounds) {
        return nativePage.getBox(NativeConverters.toNativeBox(bounds));
    }

    public String getTextForRange(int pStart, int pCount) {
        return requireTextParser().textForRange(pStart, pCount);
    }

    public String getTextForRect(RectF rect) {
        return requireTextParser().getTextForRect(rect);
    }

    public String getTextForRanges(List<TextRange> textRanges) {
        // Only the Range of each TextRange is passed on; page numbers, rects and texts are
        // dropped.
        final ArrayList<Range> ranges = new ArrayList<>(textRanges.size());
        for (TextRange textRange : textRanges) {
            ranges.add(textRange.range);
        }
        return requireTextParser().getTextForRanges(ranges);
    }

    public List<RectF> getTextRectsBoundedByRect(RectF rect, boolean mergeIntermediate, boolean skipSpaceGlyphs) {
        // The native call takes its flags in a different order: fixed true, then skipSpaceGlyphs,
        // then mergeIntermediate.
        return NativeConverters.rectsFromDescriptors(requireTextParser().textRectsBoundedByRect(rect, true, skipSpaceGlyphs, mergeIntermediate));
    }


    public List<TextRange> getTextRangesForRects(@NonNull List<RectF> rects, boolean mergeIntermediate) {
        if (rects.isEmpty()) {
            // An empty input returns the shared immutable empty list, not a new ArrayList.
            return Collections.emptyList();
        }

        final List<TextRange> ranges = new ArrayList<>(rects.size());
        for (RectF rect : rects) {
            // Space glyphs are kept here, and each descriptor becomes its own TextRange holding
            // one rect and its text. The result can therefore be longer or shorter than rects.
            final List<NativeRectDescriptor> rectDescriptors = requireTextParser().textRectsBoundedByRect(rect, true, false, mergeIntermediate);
            for (NativeRectDescriptor rectDescriptor : rectDescriptors) {
                final String pendingText = getTextForRange(rectDescriptor.getRange().getStartPosition(), rectDescriptor.getRange().getLength());
                final TextRange textRange = TextRange.create(pageIndex + pageOffset, rectDescriptor.getRange(), Collections.singletonList(rectDescriptor.getRect()), pendingText);
                ranges.add(textRange);
            }
        }
        return ranges;
    }

    @Nullable
    public NativeTextRange getWordsAt(float x, float y, float maxDistance) {
        List<NativeTextRange> words = requireTextParser().wordsAt(new PointF(x, y), maxDistance);
        if (!words.isEmpty()) {
            // Only the first word the parser returns is kept; the method returns null when none
            // lies within maxDistance.
            return words.get(0);
        }
        return null;
    }

    public int getCharIndexAt(float x, float y) {
        // The search distance is fixed at 8, unlike getWordsAt and getTextRectAt, where the caller
        // passes it.
        return requireTextParser().charIndexAt(new PointF(x, y), 8f);
    }

    @Nullable
    public RectF getTextRectAt(PointF point, float distance) {
        final NativeRectDescriptor nativeRectDescriptor = requireTextParser().textRectAt(point, distance);
        // A point with no text near it yields null instead of an empty rect.
        if (nativeRectDescriptor == null) {
            return null;
        }
        return nativeRectDescriptor.getRect();
    }

    /**
     * Clears the cached text, so it is loaded again on the next access.
     */
    public void invalidateText() {
        // Only the getText cache is affected; all other text methods already query the parser on
        // each call.
        this.cachedText = null;
    }
}
