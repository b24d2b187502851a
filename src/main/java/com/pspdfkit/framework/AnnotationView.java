/*
 * Describes a view that shows one annotation. The host gets the Android view through getView,
 * moves it with transform, shows, hides and invalidates it, and hears of its changes through
 * listeners. Every default method hands this view to AnnotationViewDefaults, so an implementer
 * overrides only what differs.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.pspdfkit.annotations.Annotation;

/**
 * An overlay view that draws a single annotation above a page and can be reused for another
 * through setAnnotation.
 */
public interface AnnotationView<T extends Annotation> {

    interface AnnotationViewListener<T extends Annotation> {
        /**
         * Called with the view whose state changed.
         */
        void onAnnotationViewChanged(AnnotationView<T> annotationView);
    }

    void addListener(AnnotationViewListener<T> annotationViewListener);

    T getAnnotation();

    /**
     * Used to estimate memory cost, so the value is an approximation and not an exact byte count.
     */
    default int getApproximateMemoryUsage() {
        return AnnotationViewDefaults.$default$getApproximateMemoryUsage(this);
    }

    View getView();

    void hide();

    void invalidateView();

    default boolean intersects(RectF rectF) {
        return AnnotationViewDefaults.$default$intersects(this, rectF);
    }

    default boolean isModified() {
        return AnnotationViewDefaults.$default$isModified(this);
    }

    default boolean isValid() {
        return AnnotationViewDefaults.$default$isValid(this);
    }

    default void release() {
        AnnotationViewDefaults.$default$release(this);
    }

    default boolean setHighlighted(boolean z) {
        return AnnotationViewDefaults.$default$setHighlighted(this, z);
    }

    /**
     * Points this view at another annotation of the same type, so the view can be reused.
     */
    void setAnnotation(T t);

    default void show() {
        AnnotationViewDefaults.$default$show(this);
    }

    /**
     * The matrix maps the annotation into view coordinates. The float is passed along with it
     * unchanged.
     */
    default void transform(Matrix matrix, float f) {
        AnnotationViewDefaults.$default$transform(this, matrix, f);
    }
}
