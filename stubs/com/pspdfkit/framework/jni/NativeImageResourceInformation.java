// Stand-in for the PDF engine's native information about an annotation's image resource.
package com.pspdfkit.framework.jni;

import android.graphics.RectF;

import com.pspdfkit.utils.Size;

public final class NativeImageResourceInformation {
    private final Size originalSize;
    private final RectF rect;

    public NativeImageResourceInformation(Size originalSize, RectF rect) {
        this.originalSize = originalSize;
        this.rect = rect;
    }

    public Size getOriginalSize() {
        return originalSize;
    }

    public RectF getRect() {
        return rect;
    }
}
