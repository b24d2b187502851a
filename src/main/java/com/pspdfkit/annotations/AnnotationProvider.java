package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pspdfkit.annotations.authorstate.AnnotationAuthor;
import com.pspdfkit.annotations.authorstate.AuthorStateMapping;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * Interface for providing methods to modify annotations and listen for changes to such.
 */
public interface AnnotationProvider {

    /**
     * Set that contains all annotation types.
     */
    EnumSet<AnnotationType> ALL_TYPES = EnumSet.allOf(AnnotationType.class);

    /**
     * Returns a list of all annotations on the given page.
     *
     * @param pageIndex The index of the page to list the annotations for.
     * @return A list of annotations.
     */
    @Nullable
    List<Annotation> getAnnotations(int pageIndex);

    /**
     * Returns a list of all annotations on the given pages.
     *
     * @param pageObjectNums The collection of page indexes to list the annotations for.
     * @return A list of annotations.
     */
    @NonNull
    List<Annotation> getAnnotations(@NonNull Collection<Integer> pageObjectNums);

    /**
     * Returns an observable that will return a list of annotations for the given page index.
     *
     * @param pageIndex The index of the page to list the annotations for.
     * @return A list of annotations.
     */
    @NonNull
    Observable<List<Annotation>> getAnnotationsAsync(int pageIndex);

    /**
     * Returns an observable that will return a list of annotations for the given pages.
     *
     * @param pageObjectNums The collection containing Integer indexes of the pages to list the annotations for.
     * @return A list of annotations.
     */
    @NonNull
    Observable<List<Annotation>> getAnnotationsAsync(@NonNull Collection<Integer> pageObjectNums);

    /**
     * Returns the {@link Annotation} that has a given <code>objectNumber</code> from a given <code>pageIndex</code>, or null.
     *
     * @param pageIndex The page index to query.
     * @param objectNumber The object number to look for.
     * @return An annotation matching the given <code>objectNumber</code> or null.
     */
    @Nullable
    Annotation getAnnotation(int pageIndex, int objectNumber);

    /**
     * Returns a maybe that will contain the {@link Annotation} that has a given <code>objectNumber</code> from a given <code>pageIndex</code>.
     *
     * @param pageIndex The page index to query.
     * @param objectNumber The object number to look for.
     * @return The {@link Annotation} that has a given <code>objectNumber</code> from a given <code>pageIndex</code>.
     */
    @NonNull
    Maybe<Annotation> getAnnotationAsync(final int pageIndex, final int objectNumber);

    /**
     * Returns annotations of the requested types for a range of pages.
     *
     * @param types          The subset of annotation types that are requested.
     * @param startPageIndex The first page index to search.
     * @param pageCount      The number of pages from <code>startPageIndex</code> that will be scanned for annotations.
     * @return An observable that provides the annotations.
     */
    @NonNull
    Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types, int startPageIndex, int pageCount);

    /**
     * Returns annotations of the requested types.
     *
     * @param types The subset of annotation types that are requested.
     * @return An observable that provides the annotations.
     */
    @NonNull
    Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types);

    /**
     * Add an annotation to a page.
     *
     * @param annotation The annotation to add.
     */
    @WorkerThread
    void addAnnotationToPage(@NonNull Annotation annotation);

    /**
     * Add an annotation to a page.
     *
     * @param annotation The annotation to add.
     * @return A Completable that completes when the annotation was added.
     */
    @NonNull
    Completable addAnnotationToPageAsync(@NonNull Annotation annotation);

    /**
     * Remove an annotation from a page.
     *
     * @param annotation The annotation to remove.
     */
    @WorkerThread
    void removeAnnotationFromPage(@NonNull Annotation annotation);

    /**
     * Remove an annotation from a page.
     *
     * @param annotation The annotation to remove.
     * @return A Completable that completes when the annotation is removed.
     */
    @NonNull
    Completable removeAnnotationFromPageAsync(@NonNull Annotation annotation);

    /**
     * Add an AnnotationListener to the annotation provider to receive notifications if the annotations change.
     *
     * @param annotationListener A listener that is notified whenever the annotations change.
     */
    void addOnAnnotationUpdatedListener(@NonNull AnnotationListener annotationListener);

    /**
     * Remove a listener you previously added via addOnAnnotationUpdatedListener(AnnotationListener)
     *
     * @param annotationListener The listener that was previously added.
     */
    void removeOnAnnotationUpdatedListener(@NonNull AnnotationListener annotationListener);

    /**
     * Moves an annotation according to the requested {@link ZOrderOperation}.
     *
     * @param annotation        The annotation to move.
     * @param zOrderOperation   The type of move operation to execute.
     * @return Complete or error.
     */
    @NonNull
    Completable moveAnnotationAsync(@NonNull Annotation annotation, @NonNull ZOrderOperation zOrderOperation);

    /**
     * Moves an annotation to a given z index.
     *
     * @param annotation   The annotation to move.
     * @param newZIndex     The new z index.
     * @return Complete or error.
     */
    @NonNull
    Completable moveAnnotationAsync(@NonNull Annotation annotation, int newZIndex);

    /**
     * Retrieve the z-axis index of an annotation.
     *
     * @param annotation The annotation to check.
     * @return The annotation's z-index.
     */
    int getZIndex(@NonNull Annotation annotation);

    /**
     * Retrieve the z-axis index of an annotation asynchronously.
     *
     * @param annotation The annotation to check.
     * @return A single containing the z-index position of the annotation.
     */
    @NonNull Single<Integer> getZIndexAsync(@NonNull Annotation annotation);

    /**
     * Move an annotation to a new index
     *
     * @param pageIndex     Page index of the annotation.
     * @param objectNumber  Object number of the annotation.
     * @param index         The new index to move the annotation to.
     */
    void moveAnnotation(int pageIndex, int objectNumber, int index);

    /**
     * Returns whether or not unsaved changes are present.
     *
     * @return True if there are unsaved changes, false otherwise.
     */
    boolean hasUnsavedChanges();

    /**
     * Writes the pending property changes of the annotations (contents, color, icon ...) into the
     * document; the listeners are told about each annotation that changed.
     */
    @WorkerThread
    default void commitChanges() {
        for (Annotation annotation : getAllAnnotationsOfTypeAsync(ALL_TYPES).toList().blockingGet()) {
            if (annotation.hasUnsavedChanges()) {
                annotation.getAccessor().synchronizeToNativeObjectIfAttached();
            }
        }
    }

    /**
     * Adds a state to the annotation under the associated author.
     *
     * @param annotation  an annotation that is being reviewed.
     * @param author      the author of the state.
     */
    void appendAnnotationState(@NonNull Annotation annotation, @NonNull AnnotationAuthor author);

    /**
     * Returns the review summary of the annotation for the given author.
     */
    @Nullable AuthorStateMapping getReviewSummary(@NonNull Annotation annotation, @NonNull String author);

    /**
     * Returns the replies to the given annotation as a single flat list, delivered asynchronously.
     */
    @NonNull Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(@NonNull Annotation annotation);

    /**
     * Implement this listener and register it with an {@link AnnotationProvider} to be notified about
     * newly added or removed annotations.
     */
    interface AnnotationListener {

        /**
         * Fired when an annotation was created.
         *
         * @param annotation The newly created annotation.
         */
        void onAnnotationCreated(@NonNull Annotation annotation);

        /**
         * Fired when an annotation has been removed.
         *
         * @param annotation The annotation that was removed.
         */
        void onAnnotationRemoved(@NonNull Annotation annotation);

        /**
         * Fired when an annotation has been updated.
         *
         * @param annotation The annotation that was updated.
         */
        void onAnnotationUpdated(@NonNull Annotation annotation);

        /**
         * Fired when an annotation z order has been changed.
         *
         * @param pageIndex                   The page index of the annotation that moved.
         * @param oldAnnotationOrder        The old annotation order.
         * @param newAnnotationOrder        The new annotation order.
         */
        void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldAnnotationOrder, @NonNull List<Annotation> newAnnotationOrder);
    }
}
