package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

/**
 * Annotation that draws a circle on the page.
 */
public class CircleAnnotation extends AreaAnnotation {

    /**
     * Creates a Circle annotation.
     *
     * @param pageIndex index of the page
     * @param boundingBox bounding box of the annotation
     */
    public CircleAnnotation(int pageIndex, RectF boundingBox) {
        super(pageIndex);

        // The bounding box is checked before it is stored, so a null box throws here.
        Preconditions.checkNotNull(boundingBox, "rect");

        properties.set(9, boundingBox);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.CIRCLE;
    }

    @Override
    CircleAnnotation copy() {
        // The copy is built from the same properties object, then its accessor is readied so it
        // can be added as a separate annotation.
        CircleAnnotation annotation = new CircleAnnotation(properties);

        annotation.getAccessor().prepareForCopy();

        return annotation;
    }

    public CircleAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
    }

    public CircleAnnotation(AnnotationSource properties) {
        super(properties);
    }

}
