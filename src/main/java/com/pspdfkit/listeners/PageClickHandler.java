package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

/**
 * Single-method interface, so it can be supplied as a lambda.
 */
public interface PageClickHandler {
    /**
     * This is called when user clicks on a PDF page.
     *
     * @param document PDF document instance.
     * @param pageIndex Index of page which was clicked.
     * @param event The MotionEvent from the page View.
     * @param clickPosition Page-relative coordinates of the click.
     * @param clickedAnnotation An Annotation instance if click hit an existing annotation, null otherwise.
     * @return Whether the click was consumed.
     */
    boolean onPageClick(@NonNull PdfDocument document, int pageIndex, MotionEvent event, @Nullable PointF clickPosition, @Nullable Annotation clickedAnnotation);
}
