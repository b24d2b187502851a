package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationType;

/** Unknown annotation. Just treat as generic. */
public class GenericAnnotation extends Annotation {

    private final AnnotationType type;

    public GenericAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
        // The annotation type is looked up by its ordinal, so both enums must have the same size.
        assert NativeAnnotationType.values().length == AnnotationType.values().length;
        int typeIndex = properties.getTypeOrdinal();
        // getEnumConstants returns the constants in declaration order, matching ordinal order.
        type = AnnotationType.class.getEnumConstants()[typeIndex];
    }

    @Override
    public AnnotationType getAnnotationType() {
        return type;
    }

    @Override
    public void updateBounds(RectF oldPageSize, RectF newPageSize) {
        // Nothing to update.
    }

}
