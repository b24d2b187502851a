package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Base class for actions that only interact with annotations.
 */
public abstract class AnnotationAction extends Action {

    private final int annotationNumber;

    /**
     * Creates new instance of this {@link Action}.
     *
     * @param annotationNumber the annotation number this action will target.
     */
    protected AnnotationAction(int annotationNumber, @NonNull List<Action> subActions) {
        super(subActions);

        this.annotationNumber = annotationNumber;
    }

    /**
     * @return the annotation number to build object reference from.
     */
    protected int getAnnotationNumber() {
        return annotationNumber;
    }

    /**
     * @param document the document to load annotations from.
     * @return a maybe that will contain the target (if available).
     */
    @NonNull
    protected Maybe<Annotation> loadAnnotations(@NonNull PdfDocument document) {
        // Only one annotation number is requested, and the maybe completes empty when the document
        // has no annotation with that number.
        return document.getAnnotationProvider().getAnnotationsAsync(
                Collections.singletonList(annotationNumber))
                .flatMapIterable((Function<List<Annotation>, Iterable<? extends Annotation>>) AnnotationAction::toIterable)
                .firstElement();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnotationAction)) {
            return false;
        }
        AnnotationAction that = (AnnotationAction) o;
        // Only the target number is compared; the action type and sub-actions are not.
        return annotationNumber == that.annotationNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotationNumber);
    }

    private static Iterable<Annotation> toIterable(List<Annotation> list) throws Exception {
        return list;
    }
}
