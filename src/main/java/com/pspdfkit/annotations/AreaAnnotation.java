/*
 * Shared base for annotations with a width and height. It passes construction on to Annotation
 * from a page index, from native data or from an annotation source. Its default size grows where
 * needed so that each side is at least twice the drawing inset that AnnotationPathBuilder reports
 * for this annotation.
 */
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.AnnotationPathBuilder;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.utils.Size;

/**
 * Base class for annotations that have a width and height.
 */
public abstract class AreaAnnotation extends Annotation {

    protected AreaAnnotation(int pageIndex) {
        super(pageIndex);
    }

    /**
     * Only rejects null boxes and changes nothing else.
     */
    @Override
    public void updateBounds(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {
        Preconditions.checkNotNull(newBoundingBox, "newBoundingBox");
        Preconditions.checkNotNull(oldBoundingBox, "oldBoundingBox");
    }

    @NonNull
    @Override
    public Size getDefaultSize() {
        // Example: with an inset of 30, each side must be at least 60, so a default dimension of
        // 32 becomes 60 while 200 stays 200.
        float inset = AnnotationPathBuilder.getAnnotationInset(this);
        return new Size(Math.max(Annotation.DEFAULT_SIZE.width, inset * 2), Math.max(Annotation.DEFAULT_SIZE.height, inset * 2));
    }

    protected AreaAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    protected AreaAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
