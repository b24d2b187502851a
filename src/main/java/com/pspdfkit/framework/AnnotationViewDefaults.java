/*
 * Static helpers, each taking an AnnotationView as $this and giving a fixed answer: false for
 * every boolean query, 0 for memory usage, and no action for release, transform and show.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Each method supplies the default result used when an AnnotationView does not override that
 * member.
 */
public final class AnnotationViewDefaults {
    public static boolean $default$isModified(AnnotationView $this) {
        return false;
    }

    public static boolean $default$isValid(AnnotationView $this) {
        return false;
    }

    public static void $default$release(AnnotationView $this) {
    }

    /**
     * Returns false whatever highlight is passed; the argument is never read.
     */
    public static boolean $default$setHighlighted(AnnotationView $this, boolean highlight) {
        return false;
    }

    /**
     * The rect is never read, so no rectangle counts as intersecting.
     */
    public static boolean $default$intersects(AnnotationView $this, RectF rect) {
        return false;
    }

    public static int $default$getApproximateMemoryUsage(AnnotationView $this) {
        return 0;
    }

    public static void $default$transform(AnnotationView $this, Matrix matrix, float scale) {
    }

    public static void $default$show(AnnotationView $this) {
    }
}
