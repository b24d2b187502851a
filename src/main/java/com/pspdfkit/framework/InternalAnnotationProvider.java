package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeAnnotationCache;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.ZOrderOperation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.authorstate.AnnotationAuthor;
import com.pspdfkit.annotations.authorstate.AuthorStateMapping;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationManager;
import com.pspdfkit.framework.jni.NativeResourceManager;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.OutputStream;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Internal extension of the public annotation provider, adding native-backed operations, caching
 * and review-state access.
 */
@KeepAllowObfuscation
public interface InternalAnnotationProvider extends AnnotationProvider {

    /**
     * Both constants are null; they name the meaning of a null argument to setAnnotationBounds.
     */
    Integer NO_STORED_VALUE = null;
    Integer NO_SET_VALUE = null;

    void dispose();

    /** The document's annotations grouped by their named style. */
    AnnotationStyleManager getStyleManager();

    /** Called before an annotation's properties are written to the native annotation. */
    void prepareForSync(Annotation annotation);

    /** Tells the listeners that an attached annotation changed. */
    void notifyAnnotationUpdated(Annotation annotation);

    void attachAnnotation(Annotation annotation);

    /**
     * Either bounds argument may be null, spelled NO_STORED_VALUE or NO_SET_VALUE, to leave that
     * value unspecified.
     */
    void setAnnotationBounds(Annotation annotation, Integer boundsStored, Integer boundsSet);

    /**
     * Loads annotation from given data source and attaches it to the model.
     */
    void attachAnnotationFromSource(Annotation annotation, DataProvider dataProvider, String mimeType);

    /**
     * Replaces annotations for page.
     */
    void replaceAnnotations(int pageIndex, List<Annotation> oldAnnotations, List<Annotation> newAnnotations);

    /**
     * Computes annotation bounds for a native annotation from two raw byte payloads.
     */
    RectF calculateBoundingBox(NativeAnnotation nativeAnnotation, byte[] firstData, byte[] secondData);

    /**
     * The annotation is looked up by page index together with the given irt string.
     */
    Annotation loadAnnotation(int pageIndex, String irt);

    /**
     * Maps a native annotation back to its Java annotation object.
     */
    Annotation findAnnotation(NativeAnnotation nativeAnnotation);

    /**
     * Writes the annotation's data to the stream and returns a String result.
     */
    String exportAnnotationData(Annotation annotation, OutputStream outputStream);

    /**
     * When recursive is true, replies to replies are included, not only direct replies.
     */
    List<Annotation> getReplies(Annotation annotation, boolean recursive);

    List<WidgetAnnotation> getWidgetAnnotations(FormField formField);

    List<Annotation> getAnnotationsForIds(Set<Integer> ids);

    void addAppearanceStreamGenerator(AppearanceStreamGenerator appearanceStreamGenerator);

    /**
     * highPriority selects whether this generator takes precedence over those registered without
     * it.
     */
    void addAppearanceStreamGenerator(AppearanceStreamGenerator appearanceStreamGenerator, boolean highPriority);

    void removeAppearanceStreamGenerator(AppearanceStreamGenerator appearanceStreamGenerator);

    @Override
    void addAnnotationToPage(Annotation annotation);

    /**
     * Adds the annotation at the given z-index instead of the default position on its page.
     */
    void addAnnotationToPage(Annotation annotation, int zIndex);

    @Override
    Completable addAnnotationToPageAsync(Annotation annotation);

    Completable addAnnotationToPageAsync(Annotation annotation, int zIndex);

    /** Appends a modification state to an annotation. */
    @Override
    void appendAnnotationState(Annotation annotation, AnnotationAuthor annotationAuthor);

    /** Asynchronously appends a modification state to an annotation. */
    Completable appendAnnotationStateAsync(Annotation annotation, AnnotationAuthor annotationAuthor);

    /**
     * Cache of native annotation objects used by this provider.
     */
    NativeAnnotationCache getNativeAnnotationCache();

    /**
     * Loads annotation with given page index and IRT.
     */
    io.reactivex.Maybe<Annotation> loadAnnotationAsync(int pageIndex, String irt);

    /**
     * @return {@code true} if the annotation is editable, {@code false} otherwise.
     */
    boolean isAnnotationEditable(Annotation annotation);

    /**
     * Internal removal path, separate from the public removeAnnotationFromPage.
     */
    void removeAnnotationInternal(final Annotation annotation);

    /**
     * Reports whether writes to the document are still outstanding.
     */
    boolean hasPendingWrites();

    Annotation createAnnotationFromInstantJson(String json);

    io.reactivex.Single<Annotation> createAnnotationFromInstantJsonAsync(String json);

    /**
     * Called before rendering so annotation state is ready to be drawn.
     */
    void prepareForRender();

    /**
     * Internal update path for an annotation that is already attached.
     */
    void updateAnnotationInternal(final Annotation annotation);

    /**
     * Method for selecting an annotation.
     *
     * @param annotation - the annotation to select.
     */
    void selectAnnotation(Annotation annotation);

    List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types);

    /**
     * Restricts the search to the page range given by fromPage and toPage.
     */
    List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types, int fromPage, int toPage);

    /** {@inheritDoc} */
    @Override
    Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types);

    /** {@inheritDoc} */
    @Override
    Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int fromPage, int toPage);

    /** {@inheritDoc} */
    @Override
    Annotation getAnnotation(int pageIndex, int zIndex);

    /** {@inheritDoc} */
    @Override
    io.reactivex.Maybe<Annotation> getAnnotationAsync(final int pageIndex, final int zIndex);

    List<Annotation> getAnnotationReplies(Annotation annotation);

    io.reactivex.Single<List<Annotation>> getAnnotationRepliesAsync(Annotation annotation);

    /**
     * Returns the list of annotations on a page.
     *
     * @param pageIndex Index of the page to get the annotations from.
     * @return The list of annotations on the page.
     */
    @Override
    List<Annotation> getAnnotations(int pageIndex);

    /**
     * Returns a list of annotations that correspond to the list of
     * ids.
     *
     * @param ids The ids of the annotations to return.
     * @return The annotations that correspond to the ids.
     */
    @Override
    List<Annotation> getAnnotations(Collection<Integer> ids);

    /**
     * Returns a list of all annotations on a page.
     *
     * @param pageIndex Index of the page to get the annotations from.
     * @return The list of annotations on the page.
     */
    @Override
    Observable<List<Annotation>> getAnnotationsAsync(int pageIndex);

    @Override
    Observable<List<Annotation>> getAnnotationsAsync(Collection<Integer> ids);

    /**
     * Synchronous form of getFlattenedAnnotationRepliesAsync: all replies at every depth in one
     * list.
     */
    List<Annotation> getFlattenedAnnotationReplies(Annotation annotation);

    /**
     * Returns all the annotations that are children of this annotation and their children so on.
     *
     * @param annotation The original annotation get all replies from.
     * @return List of annotations.
     */
    @Override
    io.reactivex.Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(final Annotation annotation);

    /** Returns the native realization of the annotation manager. */
    NativeAnnotationManager getNativeAnnotationManager();

    /**
     * Native resource manager backing this provider.
     */
    NativeResourceManager getNativeResourceManager();

    /** Returns all review (modification) states for the specified annotation. */
    List<AnnotationAuthor> getReviewHistory(Annotation annotation);

    /** Asynchronously returns all review (modification) states for the specified annotation. */
    io.reactivex.Single<List<AnnotationAuthor>> getReviewHistoryAsync(Annotation annotation);

    /** {@inheritDoc} */
    @Override
    AuthorStateMapping getReviewSummary(Annotation annotation, String localAuthor);

    /** Asynchronously collapses all review (modification) states for the specified annotation. */
    io.reactivex.Maybe<AuthorStateMapping> getReviewSummaryAsync(Annotation annotation,
                                                             String author);

    /** {@inheritDoc} */
    @Override
    int getZIndex(Annotation annotation);

    /** {@inheritDoc} */
    @Override
    io.reactivex.Single<Integer> getZIndexAsync(final Annotation annotation);

    /** {@inheritDoc} */
    @Override
    boolean hasUnsavedChanges();

    /**
     * Discards all the cached annotations.
     */
    void invalidateCache();

    /** {@inheritDoc} */
    @Override
    void moveAnnotation(int sourceIndex, int targetIndex, int pageIndex);

    /**
     * Moves annotation to the given index on the same page.
     */
    void moveAnnotation(Annotation annotation, int postion);

    /**
     * Given this annotation, move it in the z order.
     *
     * @param annotation The annotation to move.
     * @param zOrderOperation The operation to perform.
     */
    void moveAnnotation(Annotation annotation, ZOrderOperation zOrderOperation);

    /**
     * Moves the annotation at sourceIndex on the page to targetZIndex, completing when the move is
     * done.
     */
    Completable moveAnnotationAsync(final int sourceIndex, final int targetZIndex, final int pageIndex);

    /** {@inheritDoc} */
    @Override
    Completable moveAnnotationAsync(final Annotation annotation, final int newIndex);

    /** {@inheritDoc} */
    @Override
    Completable moveAnnotationAsync(final Annotation annotation, final ZOrderOperation zOrderOperation);

    /** {@inheritDoc} */
    @Override
    void removeAnnotationFromPage(final Annotation annotation);

    /**
     * Asynchronously removes annotation from a given page.
     *
     * @param annotation Annotation to remove.
     *
     * @return {@link Completable} stream that basically sends a notification about finished work.
     */
    @Override
    Completable removeAnnotationFromPageAsync(final Annotation annotation);

    /** {@inheritDoc} */
    @Override
    void addOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener listener);

    /** {@inheritDoc} */
    @Override
    void removeOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener listener);
}
