/*
 * Works as an Rx Consumer: it receives the target z-index once the lookup emits it, then starts
 * moving the annotation in the document. Of the constructor's arguments, only the document and the
 * moved annotation are kept.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.functions.Consumer;

/**
 * Finishes a reorder in the annotation list: once the z-index of the annotation at the destination
 * is known, the moved annotation is moved to that z-index in the document. The list itself was
 * reordered by the {@link AnnotationListManager} already (the manager, the list items and the
 * number of steps are the reorder's, and need nothing more here).
 */
final class ZIndexResultHandler<T> implements Consumer<Integer> {

    @NonNull private final PdfDocument document;
    @NonNull private final Annotation movedAnnotation;

    ZIndexResultHandler(@NonNull PdfDocument document, @NonNull Annotation movedAnnotation, @NonNull AnnotationListManager manager,
                        @NonNull AnnotationListItem movedItem, @NonNull AnnotationListItem destinationItem, int steps) {
        this.document = document;
        this.movedAnnotation = movedAnnotation;
    }

    @Override
    public void accept(Integer targetZIndex) {
        // The move is only subscribed to, so accept returns before the move has finished.
        document.getAnnotationProvider().moveAnnotationAsync(movedAnnotation, targetZIndex).subscribe();
    }
}
