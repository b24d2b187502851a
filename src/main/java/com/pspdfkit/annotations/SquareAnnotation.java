/*
 * Represents a rectangle annotation. The page constructor rejects a null rect and stores it under
 * property 9. copy makes a new instance from an AnnotationSource over the current properties.
 */
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

public class SquareAnnotation extends AreaAnnotation {
    public SquareAnnotation(int pageIndex, @NonNull RectF rect) {
        super(pageIndex);
        Preconditions.checkNotNull(rect, "rect");
        properties.setValue(9, rect);
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.SQUARE;
    }

    /**
     * The copy is built from the accessor's properties, and prepareForCopy is then called on the
     * copy, not on this annotation.
     */
    @NonNull
    @Override
    SquareAnnotation copy() {
        SquareAnnotation copy = new SquareAnnotation(new AnnotationSource(getAccessor().getProperties()));
        copy.getAccessor().prepareForCopy();
        return copy;
    }

    public SquareAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public SquareAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
