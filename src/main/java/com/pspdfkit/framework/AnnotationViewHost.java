/*
 * Declares the single recycle method that reusable views and helpers implement.
 */
package com.pspdfkit.framework;

/**
 * A view or view helper that can be recycled: it drops its state and its subscriptions so it can be reused.
 */
public interface AnnotationViewHost {
    void recycle();
}
