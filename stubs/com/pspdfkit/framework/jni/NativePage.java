// Stand-in for the PDF engine's native page. Renders as a plain bitmap: the asked region is filled
// with the paper colour of the rendering options. Its text parser reads the page's text with PDFBox.
package com.pspdfkit.framework.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.IOException;

public final class NativePage {
    private final NativeDocument document;
    private final int pageIndex;
    private NativeTextParser textParser;

    NativePage(NativeDocument document, int pageIndex) {
        this.document = document;
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean renderPage(Bitmap target, int left, int top, int width, int height, NativePageRenderingConfig config, int flags) {
        if (target == null || target.isRecycled() || !target.isMutable()) {
            return false;
        }
        int color = config != null ? config.getPaperColor() : 0xFFFFFFFF;
        if (left == 0 && top == 0 && width == target.getWidth() && height == target.getHeight()) {
            target.eraseColor(color);
        } else {
            Paint paint = new Paint();
            paint.setColor(color);
            new Canvas(target).drawRect(new RectF(left, top, left + width, top + height), paint);
        }
        return true;
    }

    /** Renders the page and keeps the result in the cache under this document and page. */
    public boolean renderPageWithCache(Bitmap target, NativePageCache cache, String renderingType, NativePageRenderingConfig config, int flags) {
        boolean rendered = renderPage(target, 0, 0, target.getWidth(), target.getHeight(), config, flags);
        if (rendered && cache != null) {
            cache.put("d[" + document.getUid() + "]p[" + pageIndex + "]_" + renderingType, target);
        }
        return rendered;
    }

    /** The page's text parser, read on first use; null when the file's text can't be read. */
    public NativeTextParser getTextParser() {
        if (textParser == null) {
            try {
                textParser = NativeTextParser.read(document.getFilePath(), document.getPassword(), pageIndex);
            } catch (IOException e) {
                return null;
            }
        }
        return textParser;
    }

    public RectF getBox(NativePDFBoxType boxType) {
        return document.getBox(pageIndex, boxType);
    }
}
