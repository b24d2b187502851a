/*
 * Page lists live in a map keyed by page index, and every list change happens under this object's
 * monitor. Listener callbacks and native calls run after the lock is released. Adding creates a
 * native annotation through the document's native annotation manager and then inserts the
 * annotation into its page list. Removing takes replies out first, then the annotation, then its
 * native object. Each Async variant wraps its synchronous counterpart and subscribes on the
 * document scheduler with one fixed priority. The modified flag, together with each annotation's
 * own unsaved state, answers hasUnsavedChanges.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.ZOrderOperation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationCache;
import com.pspdfkit.framework.jni.NativeAnnotationManager;
import com.pspdfkit.framework.jni.NativeAnnotationType;
import com.pspdfkit.framework.jni.NativeResourceManager;
import com.pspdfkit.annotations.authorstate.AnnotationAuthor;
import com.pspdfkit.annotations.authorstate.AnnotationState;
import com.pspdfkit.annotations.authorstate.AuthorStateMapping;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The annotation provider of an opened document: keeps each page's annotations in z-order (index 0 is
 * the bottom), attaches added annotations to the document's native annotation manager, and tells the
 * registered listeners about additions, removals, updates and z-order changes.
 */
public class DocumentAnnotationProvider implements InternalAnnotationProvider {

    /**
     * The same value is passed to getScheduler by every async method, so all of them share one
     * scheduler.
     */
    private static final int PRIORITY = 5;

    @NonNull private final PdfDocument document;
    /**
     * Page lists are created on first access by page(), so even reading a page that has no
     * annotations leaves an empty list in the map.
     */
    @NonNull private final Map<Integer, List<Annotation>> annotationsByPage = new HashMap<>();
    /**
     * A copy-on-write list lets notification loops iterate outside the lock while listeners are
     * added or removed. Each loop sees the list as it was when the loop started.
     */
    @NonNull private final List<AnnotationProvider.AnnotationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Order matters: high-priority generators are inserted at the front.
     */
    @NonNull private final List<AppearanceStreamGenerator> appearanceStreamGenerators = new CopyOnWriteArrayList<>();
    /**
     * Keyed by annotation through equals and hashCode, and dropped when the annotation is removed.
     * The history is held only in memory here.
     */
    @NonNull private final Map<Annotation, List<AnnotationAuthor>> reviewHistory = new HashMap<>();
    /**
     * Built lazily by getNativeAnnotationCache; invalidateCache clears it so that the next call
     * builds a new one.
     */
    @Nullable private NativeAnnotationCache nativeAnnotationCache;
    /**
     * Set by every add, remove, move, update and appended review state. No method in this class
     * resets it.
     */
    private boolean modified;
    @NonNull private final AnnotationStyleManager styleManager = new AnnotationStyleManager();

    public DocumentAnnotationProvider(@NonNull PdfDocument document) {
        this.document = document;
    }

    @NonNull
    private InternalPdfDocument internalDocument() {
        return (InternalPdfDocument) document;
    }

    /**
     * Returns the live list. Callers must use it while holding the lock; the public readers copy
     * it before handing it out.
     */
    @NonNull
    private synchronized List<Annotation> page(int pageIndex) {
        List<Annotation> annotations = annotationsByPage.get(pageIndex);
        if (annotations == null) {
            annotations = new ArrayList<>();
            annotationsByPage.put(pageIndex, annotations);
        }
        return annotations;
    }

    //region Lifecycle

    @Override
    public synchronized void dispose() {
        // Only the in-memory state is cleared. The native annotations stay attached and no
        // listener is told.
        annotationsByPage.clear();
        listeners.clear();
        reviewHistory.clear();
    }

    @Override
    public void prepareForRender() {
        // Each page is copied under the lock, so the native sync runs without blocking writers.
        // Annotations added during the loop are not synced in this pass.
        for (List<Annotation> annotations : snapshotPages()) {
            for (Annotation annotation : annotations) {
                annotation.getAccessor().synchronizeToNativeObjectIfAttached(false);
            }
        }
    }

    @Override
    public synchronized void invalidateCache() {
        nativeAnnotationCache = null;
    }

    @Override
    public synchronized boolean hasUnsavedChanges() {
        // The flag covers structural changes such as adds, removes, moves and review states. The
        // loop below covers edits made on annotation objects themselves.
        if (modified) {
            return true;
        }
        for (List<Annotation> annotations : annotationsByPage.values()) {
            for (Annotation annotation : annotations) {
                if (annotation.hasUnsavedChanges()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingWrites() {
        // Always false: every write happens synchronously in the calling method, so nothing is
        // queued.
        return false;
    }

    @NonNull
    private synchronized List<List<Annotation>> snapshotPages() {
        final List<List<Annotation>> pages = new ArrayList<>();
        for (List<Annotation> annotations : annotationsByPage.values()) {
            pages.add(new ArrayList<>(annotations));
        }
        return pages;
    }

    //endregion

    //region Native access

    @Override
    public NativeAnnotationManager getNativeAnnotationManager() {
        return internalDocument().getNativeDocument().getAnnotationManager();
    }

    @Override
    public NativeResourceManager getNativeResourceManager() {
        return internalDocument().getNativeDocument().getResourceManager();
    }

    @Override
    public synchronized NativeAnnotationCache getNativeAnnotationCache() {
        // Lazily built from the current native manager and reused until invalidateCache clears it.
        if (nativeAnnotationCache == null) {
            nativeAnnotationCache = new NativeAnnotationCache(getNativeAnnotationManager());
        }
        return nativeAnnotationCache;
    }

    @Override
    public RectF calculateBoundingBox(NativeAnnotation nativeAnnotation, byte[] firstData, byte[] secondData) {
        // The two byte arrays are not used. An unknown native annotation gives an empty RectF
        // instead of null.
        final Annotation annotation = findAnnotation(nativeAnnotation);
        return annotation != null ? annotation.getBoundingBox() : new RectF();
    }

    @Override
    public synchronized Annotation findAnnotation(NativeAnnotation nativeAnnotation) {
        for (List<Annotation> annotations : annotationsByPage.values()) {
            for (Annotation annotation : annotations) {
                // Compared by reference, so only the exact native object attached to an annotation
                // matches.
                if (annotation.getAccessor().getNativeAnnotation() == nativeAnnotation) {
                    return annotation;
                }
            }
        }
        return null;
    }

    //endregion

    //region Reading

    @Override
    public List<Annotation> getAnnotations(int pageIndex) {
        synchronized (this) {
            // The copy is taken under the lock and wrapped read-only. Later changes never show
            // through, and callers cannot change the page.
            return Collections.unmodifiableList(new ArrayList<>(page(pageIndex)));
        }
    }

    @Override
    public synchronized List<Annotation> getAnnotations(Collection<Integer> ids) {
        // Scans every page. The result follows HashMap iteration, which is not guaranteed to be
        // page order. Within a page, the result follows z-order.
        final List<Annotation> result = new ArrayList<>();
        for (List<Annotation> annotations : annotationsByPage.values()) {
            for (Annotation annotation : annotations) {
                if (ids.contains(annotation.getAnnotationId())) {
                    result.add(annotation);
                }
            }
        }
        return result;
    }

    @Override
    public List<Annotation> getAnnotationsForIds(Set<Integer> ids) {
        // The same lookup as getAnnotations(Collection), since a Set is a Collection.
        return getAnnotations(ids);
    }

    @Override
    public Observable<List<Annotation>> getAnnotationsAsync(int pageIndex) {
        // fromCallable defers the read until subscription, so it runs on the document scheduler
        // and sees the page as it is then.
        return Observable.fromCallable(() -> getAnnotations(pageIndex)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public Observable<List<Annotation>> getAnnotationsAsync(Collection<Integer> ids) {
        return Observable.fromCallable(() -> getAnnotations(ids)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public synchronized Annotation getAnnotation(int pageIndex, int objectNumber) {
        // Looks up by annotation id within one page only. The same id on another page is not
        // found.
        for (Annotation annotation : page(pageIndex)) {
            if (annotation.getAnnotationId() == objectNumber) {
                return annotation;
            }
        }
        return null;
    }

    @Override
    public Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber) {
        return Maybe.fromCallable(() -> getAnnotation(pageIndex, objectNumber)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public Annotation loadAnnotation(int pageIndex, String irt) {
        for (Annotation annotation : getAnnotations(pageIndex)) {
            // Matches either the internal UUID or the annotation name. The first match in z-order
            // wins, and null is returned when nothing matches.
            if (irt.equals(annotation.getAccessor().getUuid()) || irt.equals(annotation.getName())) {
                return annotation;
            }
        }
        return null;
    }

    @Override
    public Maybe<Annotation> loadAnnotationAsync(int pageIndex, String irt) {
        return Maybe.fromCallable(() -> loadAnnotation(pageIndex, irt)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        return getAllAnnotationsOfType(types, 0, document.getPageCount());
    }

    @Override
    public List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types, int fromPage, int toPage) {
        final List<Annotation> result = new ArrayList<>();
        // toPage is added to fromPage, so it acts as a page count, capped at the page count. For
        // example, with 10 pages, fromPage 2 and toPage 3 scan pages 2, 3 and 4, while fromPage 8
        // and toPage 5 scan pages 8 and 9.
        final int end = Math.min(document.getPageCount(), fromPage + toPage);
        for (int pageIndex = fromPage; pageIndex < end; pageIndex++) {
            for (Annotation annotation : getAnnotations(pageIndex)) {
                if (types.contains(annotation.getAnnotationType())) {
                    result.add(annotation);
                }
            }
        }
        return result;
    }

    @Override
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types) {
        return getAllAnnotationsOfTypeAsync(types, 0, document.getPageCount());
    }

    @Override
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int fromPage, int toPage) {
        // defer builds the list only at subscription time, on the scheduler, and then emits its
        // annotations one by one.
        return Observable.defer(() -> Observable.fromIterable(getAllAnnotationsOfType(types, fromPage, toPage)))
                .subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public List<WidgetAnnotation> getWidgetAnnotations(FormField formField) {
        final List<WidgetAnnotation> result = new ArrayList<>();
        for (Annotation annotation : getAllAnnotationsOfType(EnumSet.of(AnnotationType.WIDGET))) {
            final WidgetAnnotation widget = (WidgetAnnotation) annotation;
            // Form fields are compared by reference. Widgets without a form element are skipped.
            if (widget.getFormElement() != null && widget.getFormElement().getFormField() == formField) {
                result.add(widget);
            }
        }
        return result;
    }

    @Override
    public String exportAnnotationData(Annotation annotation, OutputStream outputStream) {
        // Writes nothing to the stream and always returns null.
        return null;
    }

    //endregion

    //region Replies and review state

    @Override
    public List<Annotation> getReplies(Annotation annotation, boolean recursive) {
        // Replies are searched only on the annotation's own page. A reply is a candidate whose
        // in-reply-to UUID equals this annotation's UUID.
        final String uuid = annotation.getAccessor().getUuid();
        final List<Annotation> result = new ArrayList<>();
        for (Annotation candidate : getAnnotations(annotation.getPageIndex())) {
            if (uuid.equals(candidate.getAccessor().getInReplyToUuid())) {
                result.add(candidate);
                if (recursive) {
                    // Depth first, with each reply followed by its own replies. For example, if A
                    // has replies B and C and B has reply D, the recursive result is [B, D, C].
                    result.addAll(getReplies(candidate, true));
                }
            }
        }
        return result;
    }

    @Override
    public List<Annotation> getAnnotationReplies(Annotation annotation) {
        return getReplies(annotation, false);
    }

    @Override
    public Single<List<Annotation>> getAnnotationRepliesAsync(Annotation annotation) {
        return Single.fromCallable(() -> getAnnotationReplies(annotation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public List<Annotation> getFlattenedAnnotationReplies(Annotation annotation) {
        return getReplies(annotation, true);
    }

    @Override
    public Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(Annotation annotation) {
        return Single.fromCallable(() -> getFlattenedAnnotationReplies(annotation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public void appendAnnotationState(Annotation annotation, AnnotationAuthor annotationAuthor) {
        synchronized (this) {
            // Each entry is appended, never replaced, so the list keeps the full order of state
            // changes.
            List<AnnotationAuthor> history = reviewHistory.get(annotation);
            if (history == null) {
                history = new ArrayList<>();
                reviewHistory.put(annotation, history);
            }
            history.add(annotationAuthor);
            modified = true;
        }
        // The update is reported after the lock is released, so listeners may call back into the
        // provider.
        notifyUpdated(annotation);
    }

    @Override
    public Completable appendAnnotationStateAsync(Annotation annotation, AnnotationAuthor annotationAuthor) {
        return Completable.fromAction(() -> appendAnnotationState(annotation, annotationAuthor)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public synchronized List<AnnotationAuthor> getReviewHistory(Annotation annotation) {
        final List<AnnotationAuthor> history = reviewHistory.get(annotation);
        return history != null ? new ArrayList<>(history) : new ArrayList<AnnotationAuthor>();
    }

    @Override
    public Single<List<AnnotationAuthor>> getReviewHistoryAsync(Annotation annotation) {
        return Single.fromCallable(() -> getReviewHistory(annotation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    /** Each author's latest state, grouped by state; the local author's own latest state beside it. */
    @Override
    public AuthorStateMapping getReviewSummary(Annotation annotation, String localAuthor) {
        // Later entries overwrite earlier ones, so each author keeps only the last state.
        // LinkedHashMap keeps the order in which authors first appear. For example, history alice
        // ACCEPTED, bob REJECTED, alice COMPLETED gives alice COMPLETED and bob REJECTED.
        final Map<String, AnnotationState> latestByAuthor = new LinkedHashMap<>();
        for (AnnotationAuthor author : getReviewHistory(annotation)) {
            latestByAuthor.put(author.getName(), author.getState());
        }
        if (latestByAuthor.isEmpty()) {
            // An annotation with no review history gives null, not an empty mapping.
            return null;
        }
        final Map<AnnotationState, List<String>> usersByState = new HashMap<>();
        for (Map.Entry<String, AnnotationState> entry : latestByAuthor.entrySet()) {
            List<String> users = usersByState.get(entry.getValue());
            if (users == null) {
                users = new ArrayList<>();
                usersByState.put(entry.getValue(), users);
            }
            users.add(entry.getKey());
        }
        final AnnotationState ownState = latestByAuthor.get(localAuthor);
        // A local author who has no entry gets NONE as their own state.
        return new AuthorStateMapping(usersByState, ownState != null ? ownState : AnnotationState.NONE);
    }

    @Override
    public Maybe<AuthorStateMapping> getReviewSummaryAsync(Annotation annotation, String author) {
        return Maybe.fromCallable(() -> getReviewSummary(annotation, author)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    //endregion

    //region Adding and removing

    @Override
    public void attachAnnotation(Annotation annotation) {
        final int pageIndex = annotation.getPageIndex();
        // The native type is chosen by matching the enum constant name. A type with no same-named
        // native constant makes valueOf throw IllegalArgumentException before anything is created.
        final NativeAnnotation nativeAnnotation = getNativeAnnotationManager()
                .createAnnotation(pageIndex, NativeAnnotationType.valueOf(annotation.getAnnotationType().name()));
        // The annotation is bound to the new native object on its page before the caller inserts
        // it into a page list.
        annotation.getAccessor().attachToDocument(document, nativeAnnotation, pageIndex, null, true);
    }

    @Override
    public void attachAnnotationFromSource(Annotation annotation, DataProvider dataProvider, String mimeType) {
        // The data provider and MIME type are not used. The annotation is added on top of its page
        // like any other.
        addAnnotationToPage(annotation);
    }

    @Override
    public void addAnnotationToPage(Annotation annotation) {
        // -1 means append, which puts the annotation on top of the z-order.
        addAnnotationToPage(annotation, -1);
    }

    @Override
    public void addAnnotationToPage(Annotation annotation, int zIndex) {
        // The check comes before any native object is created, so a rejected annotation leaves
        // nothing behind natively or in the page list.
        annotation.getAccessor().ensureAnnotationCanBeAttachedToDocument(document);
        attachAnnotation(annotation);
        synchronized (this) {
            final List<Annotation> annotations = page(annotation.getPageIndex());
            // A negative or too-large index appends and any other index inserts there. For
            // example, with 3 annotations, zIndex 5 lands at 3 (the top) and zIndex 0 lands at the
            // bottom.
            if (zIndex < 0 || zIndex > annotations.size()) {
                annotations.add(annotation);
            } else {
                annotations.add(zIndex, annotation);
            }
            modified = true;
        }
        // Listeners run outside the lock, after the list already contains the annotation.
        for (AnnotationProvider.AnnotationListener listener : listeners) {
            listener.onAnnotationCreated(annotation);
        }
        annotation.getAccessor().notifyAnnotationCreated();
    }

    @Override
    public Completable addAnnotationToPageAsync(Annotation annotation) {
        return Completable.fromAction(() -> addAnnotationToPage(annotation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public Completable addAnnotationToPageAsync(Annotation annotation, int zIndex) {
        return Completable.fromAction(() -> addAnnotationToPage(annotation, zIndex)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public Annotation createAnnotationFromInstantJson(String json) {
        // Always throws. The async variant emits this error on the subscriber's thread because it
        // has no subscribeOn.
        throw new UnsupportedOperationException("Instant JSON is not supported by this document.");
    }

    @Override
    public Single<Annotation> createAnnotationFromInstantJsonAsync(String json) {
        return Single.fromCallable(() -> createAnnotationFromInstantJson(json));
    }

    @Override
    public void removeAnnotationFromPage(Annotation annotation) {
        // Replies go with the annotation they answer.
        for (Annotation reply : getReplies(annotation, false)) {
            // Recursion removes each reply's own replies first, and every removed reply gets its
            // own onAnnotationRemoved.
            removeAnnotationFromPage(reply);
        }
        removeAnnotationInternal(annotation);
        for (AnnotationProvider.AnnotationListener listener : listeners) {
            listener.onAnnotationRemoved(annotation);
        }
    }

    @Override
    public void removeAnnotationInternal(Annotation annotation) {
        synchronized (this) {
            // An annotation that is not in its page list returns here. A second removal then
            // touches neither the native object nor the listeners of this method.
            if (!page(annotation.getPageIndex()).remove(annotation)) {
                return;
            }
            reviewHistory.remove(annotation);
            modified = true;
        }
        // The native removal and the detach calls run after the lock is released, in this order:
        // native object, removal notice, then detach from the document.
        final NativeAnnotation nativeAnnotation = annotation.getAccessor().getNativeAnnotation();
        if (nativeAnnotation != null) {
            getNativeAnnotationManager().removeAnnotation(nativeAnnotation);
        }
        annotation.getAccessor().notifyAnnotationRemoved();
        annotation.getAccessor().removeFromDocument();
    }

    @Override
    public Completable removeAnnotationFromPageAsync(Annotation annotation) {
        return Completable.fromAction(() -> removeAnnotationFromPage(annotation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public void replaceAnnotations(int pageIndex, List<Annotation> oldAnnotations, List<Annotation> newAnnotations) {
        // pageIndex is not used. Each old annotation is removed with its replies, then each new
        // one is appended on top of its own page, in list order.
        for (Annotation annotation : oldAnnotations) {
            removeAnnotationFromPage(annotation);
        }
        for (Annotation annotation : newAnnotations) {
            addAnnotationToPage(annotation);
        }
    }

    @Override
    public void setAnnotationBounds(Annotation annotation, Integer boundsStored, Integer boundsSet) {
        // The stored and set bounds values are not used. Only the regular update path runs.
        updateAnnotationInternal(annotation);
    }

    @Override
    public void updateAnnotationInternal(Annotation annotation) {
        synchronized (this) {
            modified = true;
        }
        // Pushes the annotation's current values to its native object, if attached, before
        // listeners hear of the update.
        annotation.getAccessor().synchronizeToNativeObjectIfAttached(false);
        notifyUpdated(annotation);
    }

    @Override
    public AnnotationStyleManager getStyleManager() {
        return styleManager;
    }

    /** A styled annotation joins its style's group before it is written. */
    @Override
    public void prepareForSync(Annotation annotation) {
        if (annotation.getStyle() != null) {
            // Annotations without a style are left out of the style manager.
            styleManager.attach(annotation);
        }
    }

    @Override
    public void notifyAnnotationUpdated(Annotation annotation) {
        notifyUpdated(annotation);
    }

    private void notifyUpdated(@NonNull Annotation annotation) {
        for (AnnotationProvider.AnnotationListener listener : listeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    @Override
    public boolean isAnnotationEditable(Annotation annotation) {
        return annotation.isEditable();
    }

    @Override
    public void selectAnnotation(Annotation annotation) {
        // Selection changes nothing here. Listeners only get an update for the annotation.
        notifyUpdated(annotation);
    }

    //endregion

    //region Appearance streams

    @Override
    public void addAppearanceStreamGenerator(AppearanceStreamGenerator appearanceStreamGenerator) {
        addAppearanceStreamGenerator(appearanceStreamGenerator, false);
    }

    @Override
    public void addAppearanceStreamGenerator(AppearanceStreamGenerator appearanceStreamGenerator, boolean highPriority) {
        if (highPriority) {
            // Index 0 puts the newest high-priority generator ahead of every earlier one.
            appearanceStreamGenerators.add(0, appearanceStreamGenerator);
        } else {
            appearanceStreamGenerators.add(appearanceStreamGenerator);
        }
    }

    @Override
    public void removeAppearanceStreamGenerator(AppearanceStreamGenerator appearanceStreamGenerator) {
        appearanceStreamGenerators.remove(appearanceStreamGenerator);
    }

    //endregion

    //region Z-order
    // moveAnnotation(int, int, int) takes the page index first, then the source and target z-index (as undo calls it).

    @Override
    public synchronized int getZIndex(Annotation annotation) {
        // Returns -1 when the annotation is not in its page's list.
        return page(annotation.getPageIndex()).indexOf(annotation);
    }

    @Override
    public Single<Integer> getZIndexAsync(Annotation annotation) {
        return Single.fromCallable(() -> getZIndex(annotation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public void moveAnnotation(int pageIndex, int sourceIndex, int targetIndex) {
        final List<Annotation> oldOrder;
        final List<Annotation> newOrder;
        synchronized (this) {
            final List<Annotation> annotations = page(pageIndex);
            // Both indices must point at existing entries, so a target equal to the size is
            // rejected even though add would accept it.
            if (sourceIndex < 0 || sourceIndex >= annotations.size() || targetIndex < 0 || targetIndex >= annotations.size()) {
                throw new IndexOutOfBoundsException("Z-index out of range: " + sourceIndex + " -> " + targetIndex);
            }
            if (sourceIndex == targetIndex) {
                return;
            }
            oldOrder = new ArrayList<>(annotations);
            // The item is removed first and then inserted, so the target is its position in the
            // final list. For example, [A, B, C] moved from 0 to 2 gives [B, C, A].
            annotations.add(targetIndex, annotations.remove(sourceIndex));
            // Both orders are copied under the lock, so listeners receive lists that later moves
            // cannot change.
            newOrder = new ArrayList<>(annotations);
            modified = true;
        }
        for (AnnotationProvider.AnnotationListener listener : listeners) {
            listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
        }
    }

    @Override
    public void moveAnnotation(Annotation annotation, int position) {
        // An annotation that is not on its page has z-index -1, which makes the move throw
        // IndexOutOfBoundsException.
        moveAnnotation(annotation.getPageIndex(), getZIndex(annotation), position);
    }

    @Override
    public void moveAnnotation(Annotation annotation, ZOrderOperation zOrderOperation) {
        final int current = getZIndex(annotation);
        // The top index comes from a separate snapshot taken after getZIndex, so both reads lock
        // separately.
        final int top = getAnnotations(annotation.getPageIndex()).size() - 1;
        final int target;
        switch (zOrderOperation) {
            case MOVE_TO_FRONT:
                target = top;
                break;
            case MOVE_FORWARD:
                // Clamped at the top. For example, with 3 annotations, one at index 2 stays at 2,
                // and the move returns early because source equals target.
                target = Math.min(current + 1, top);
                break;
            case MOVE_BACKWARD:
                target = Math.max(current - 1, 0);
                break;
            default:
                // Any other operation sends the annotation to index 0, the bottom.
                target = 0;
                break;
        }
        moveAnnotation(annotation.getPageIndex(), current, target);
    }

    @Override
    public Completable moveAnnotationAsync(int pageIndex, int sourceIndex, int targetZIndex) {
        return Completable.fromAction(() -> moveAnnotation(pageIndex, sourceIndex, targetZIndex)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public Completable moveAnnotationAsync(Annotation annotation, int newIndex) {
        return Completable.fromAction(() -> moveAnnotation(annotation, newIndex)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    @Override
    public Completable moveAnnotationAsync(Annotation annotation, ZOrderOperation zOrderOperation) {
        return Completable.fromAction(() -> moveAnnotation(annotation, zOrderOperation)).subscribeOn(internalDocument().getScheduler(PRIORITY));
    }

    //endregion

    //region Listeners

    @Override
    public void addOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener listener) {
        // Adding a listener that is already registered is ignored, so each listener gets a
        // callback only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener listener) {
        listeners.remove(listener);
    }

    //endregion
}
