package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Each method supplies the default result used when an AnnotationView4 does not override that
 * member.
 */
public final class AnnotationViewDefaults {
    public static boolean $default$isModified(AnnotationView4 $this) {
        // By default a view reports unmodified, invalid, unhighlighted, no intersection and zero
        // memory use.
        return false;
    }

    public static boolean $default$isValid(AnnotationView4 $this) {
        return false;
    }

    public static void $default$release(AnnotationView4 $this) {
    }

    public static boolean $default$setHighlighted(AnnotationView4 $this, boolean highlight) {
        return false;
    }

    public static boolean $default$intersects(AnnotationView4 $this, RectF rect) {
        return false;
    }

    public static int $default$getApproximateMemoryUsage(AnnotationView4 $this) {
        return 0;
    }

    public static void $default$transform(AnnotationView4 $this, Matrix matrix, float scale) {
    }

    public static void $default$show(AnnotationView4 $this) {
    }
}
