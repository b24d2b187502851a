package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.pspdfkit.annotations.Annotation;

/**
 * An overlay view that draws a single annotation above a page and can be reused for another
 * through setAnnotation.
 */
public interface AnnotationOverlayView<T extends Annotation> {

    interface AnnotationViewListener<T extends Annotation> {
        void onAnnotationViewChanged(AnnotationOverlayView<T> annotationView);
    }

    void addListener(AnnotationViewListener<T> annotationViewListener);

    T getAnnotation();

    /**
     * Used to estimate memory cost, so the value is an approximation and not an exact byte count.
     */
    int getApproximateMemoryUsage();

    View getView();

    void hide();

    void invalidateView();

    boolean intersects(RectF rectF);

    boolean isModified();

    boolean isValid();

    void release();

    boolean setHighlighted(boolean z);

    void setAnnotation(T t);

    void show();

    /**
     * The matrix maps the annotation into view coordinates. The float is passed along with it
     * unchanged.
     */
    void transform(Matrix matrix, float f);
}
