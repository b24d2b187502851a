// Stand-in for the PDF engine's native text range: a run of characters with its rects.
package com.pspdfkit.framework.jni;

import android.graphics.RectF;

import java.util.ArrayList;

public final class NativeTextRange {
    private final int startPosition;
    private final int length;
    private final ArrayList<RectF> rects;
    private final ArrayList<RectF> markupRects;

    public NativeTextRange(int startPosition, int length, ArrayList<RectF> rects, ArrayList<RectF> markupRects) {
        this.startPosition = startPosition;
        this.length = length;
        this.rects = rects;
        this.markupRects = markupRects;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    public ArrayList<RectF> getRects() {
        return rects;
    }

    public ArrayList<RectF> getMarkupRects() {
        return markupRects;
    }
}
