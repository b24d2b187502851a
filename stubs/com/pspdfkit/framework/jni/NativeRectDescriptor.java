// Stand-in for the PDF engine's native rect descriptor: one text rect and the character range in it.
package com.pspdfkit.framework.jni;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;

public final class NativeRectDescriptor {
    private final RectF rect;
    private final Range range;

    public NativeRectDescriptor(RectF rect, Range range) {
        this.rect = rect;
        this.range = range;
    }

    public RectF getRect() {
        return rect;
    }

    public Range getRange() {
        return range;
    }
}
