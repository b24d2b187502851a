/*
 * Declares a renderable item that can check and apply a matrix transform on an annotation, check
 * whether it can move, and look an annotation up by an int value.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;

import com.pspdfkit.annotations.Annotation;

public interface AnnotationTransformer extends RenderableItem {
    boolean applyTransform(Annotation annotation, Matrix matrix, float f, boolean z);

    boolean canApplyTransform(Annotation annotation, Matrix matrix, float f);

    boolean canMove(Annotation annotation, Matrix matrix, float f);

    Annotation getAnnotationAt(int i, Matrix matrix, float f);
}
