/*
 * Answers hit-test questions for a touch on a page. findAnnotations lists every annotation under
 * the event, and hitTest takes the topmost one. isAnnotationSelectable is a separate check that a
 * caller applies to a hit.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/**
 * Says which of a page's annotations a touch hits, and which annotations the touch may select,
 * as the viewer's settings allow.
 */
public interface GestureSettings {

    /**
     * The annotations under the event, topmost first; the matrix maps PDF coordinates to the
     * view's.
     */
    @NonNull
    List<Annotation> findAnnotations(@NonNull MotionEvent event, @NonNull Matrix pdfToViewMatrix);

    /**
     * Answers from the viewer's settings alone; hitTest does not call it, so a hit may still be an
     * annotation that cannot be selected.
     */
    boolean isAnnotationSelectable(@NonNull Annotation annotation);

    /** The topmost annotation under the event, or null when the touch hits none. */
    @Nullable
    default Annotation hitTest(@NonNull MotionEvent event, @NonNull Matrix pdfToViewMatrix) {
        List<Annotation> annotations = findAnnotations(event, pdfToViewMatrix);
        // With an empty list hitTest returns null. Otherwise it returns the first entry, which by
        // the findAnnotations contract is the topmost.
        return annotations.isEmpty() ? null : annotations.get(0);
    }
}
