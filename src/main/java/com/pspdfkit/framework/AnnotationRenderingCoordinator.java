/*
 * Decides, for one page, whether each annotation is drawn into the flattened page render or shown
 * as a live view in an annotation layer, and keeps both sides in step. Annotations are tracked in
 * a pending list, two groups, a recent list and a set of enabled types; needsOwnView combines
 * these into one verdict, and updateSelection hides or shows the annotation in the page render
 * state to match. attachPage must run before most other calls, because requireState throws until a
 * page state is bound. Changes pass through applyAnnotations or the group helpers into
 * scheduleRefresh, which prepares the layer, can evict the cached page and re-render it, then runs
 * a callback. Every RxJava chain is kept in one CompositeDisposable that recycle clears.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnotationRenderingCoordinator implements AnnotationViewHost {
    /**
     * USER holds the list given to setUserAnnotations and INTERNAL holds annotations from
     * setAnnotation and clearAnnotation; being in either group makes needsOwnView return true
     * unless one of its earlier checks already returned false.
     */
    private enum AnnotationGroup {
        USER,
        INTERNAL
    }

    /**
     * Runs when a refresh chain or a reattachment completes; every caller here accepts null to
     * skip it.
     */
    public interface AnnotationCallback {
        void onFinished();
    }

    /** Hears when the page must be rendered again because its annotations changed. */
    public interface RenderListener {
        void onRenderRequired(int pageIndex);
    }

    private final AnnotationHandler viewFactory;
    private final PageView pageView;
    final AnnotationLayer annotationLayer;

    private RenderListener renderListener;
    private PageView.PageRenderState pageState;
    /**
     * Annotations registered through addAnnotation, kept free of duplicates; isExcluded treats
     * them as excluded, so updateSelection keeps them hidden in the page render.
     */
    private final List<Annotation> pendingAnnotations = new ArrayList<>();

    private Disposable renderSubscription;
    /**
     * Views handed out by createAnnotationView outside the layer; each goes back to viewFactory in
     * releaseAnnotationView or recycle.
     */
    private List<AnnotationView> annotationViews = new ArrayList<>();
    private final EnumSet<AnnotationType> enabledTypes = EnumSet.noneOf(AnnotationType.class);
    private final EnumSet<AnnotationType> excludedTypes;
    private final Map<AnnotationGroup, List<Annotation>> annotationsByGroup = new HashMap<>();
    /**
     * False until show(); while false, group additions keep the layer overlay hidden and their
     * refreshes request no page render.
     */
    private boolean visible = false;
    /**
     * Annotations that attachAnnotationView marked; while listed, needsOwnView returns false for
     * them, and createAnnotationView moves a touched one to index 0 so releaseAnnotationView finds
     * it first.
     */
    private final List<Annotation> recentAnnotations = new ArrayList<>();
    /**
     * Set when a pending annotation without its own view changes its hidden state, so the next
     * applyAnnotations asks for a page render; cleared in doFinally after a render refresh
     * completes, fails or is disposed.
     */
    private boolean dirty;
    private final CompositeDisposable disposables = new CompositeDisposable();

    AnnotationRenderingCoordinator(final PageView pageView, final ViewerConfiguration configuration) {
        this.pageView = pageView;
        // The configuration excludes no annotation types from rendering.
        this.excludedTypes = EnumSet.noneOf(AnnotationType.class);
        // The views come from the document view's annotation views factory.
        this.viewFactory = pageView.getParentView().getAnnotationHandler();
        this.enabledTypes.addAll(AnnotationTypeFilters.ALWAYS_ENABLED_TYPES);
        annotationLayer = new AnnotationLayer(pageView, this);
    }

    /**
     * Binds the page state and listener, then calls refreshSubscription, which needs the state
     * through requireState, so the assignments must come first. The layer stays invisible until
     * show().
     */
    void attachPage(final PageView.PageRenderState state, final RenderListener listener) {
        renderListener = listener;
        pageState = state;
        annotationLayer.setVisibility(View.INVISIBLE);
        // Android throws IllegalStateException when addView gets a view that still has a parent,
        // so the layer is detached from any earlier page first.
        if (annotationLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) annotationLayer.getParent()).removeView(annotationLayer);
        }

        // When the last child is a PdfView (the modes drawn over the page), the layer goes just
        // below it, above the page picture. Example: with 2 children it is inserted at index 1.
        if (pageView.getChildAt(pageView.getChildCount() - 1) instanceof PdfView) {
            // Insert the annotation layer below the last child.
            pageView.addView(annotationLayer, pageView.getChildCount() - 1);
        } else {
            pageView.addView(annotationLayer);
        }
        refreshSubscription();
    }

    private boolean isExcluded(final Annotation annotation) {
        return excludedTypes.contains(annotation.getAnnotationType()) || pendingAnnotations.contains(annotation);
    }

    /**
     * Returns true only when the hidden flag actually flipped, which callers use to decide whether
     * to schedule a render. Example: a shown annotation of an enabled type with a non-empty box
     * gets hidden and true is returned; a second call finds it hidden and returns false.
     */
    private boolean updateSelection(final Annotation annotation) {
        final PageView.PageRenderState state = requireState();
        if (isExcluded(annotation) || needsOwnView(annotation)) {
            if (!state.isAnnotationHidden(annotation)) {
                state.hideAnnotation(annotation);
                return true;
            }
        } else {
            if (state.isAnnotationHidden(annotation)) {
                state.showAnnotation(annotation);
                return true;
            }
        }
        return false;
    }

    /**
     * Lists are compared with List.equals, so the same annotations in another order still count as
     * a change. On a change the old USER members are removed without dispatch, the new ones added,
     * and at most one refresh runs.
     */
    public void setUserAnnotations(final List<Annotation> value, final boolean dispatch) {
        List<Annotation> oldAnnotations = annotationsFor(AnnotationGroup.USER);
        List<Annotation> newAnnotations = AnnotationTypeFilters.filterSupported(value);

        if (oldAnnotations.equals(newAnnotations)) {
            return;
        }

        if (!oldAnnotations.isEmpty()) {
            // Passing the group's own list makes removeFromGroup take its clear-all branch, since
            // current == annotations holds.
            removeFromGroup(AnnotationGroup.USER, oldAnnotations, false, null);
        }

        addToGroup(AnnotationGroup.USER, newAnnotations, !visible, false, null);

        if (dispatch) {
            scheduleRefresh(visible, false, true, null);
        }
    }

    /**
     * CompositeDisposable.clear disposes every chain, including renderSubscription, while keeping
     * the composite usable for the next attachPage.
     */
    @Override
    public void recycle() {
        visible = false;
        disposables.clear();
        pendingAnnotations.clear();
        dirty = false;
        recentAnnotations.clear();
        enabledTypes.clear();
        enabledTypes.addAll(AnnotationTypeFilters.ALWAYS_ENABLED_TYPES);
        annotationsByGroup.clear();

        annotationLayer.recycle();
        pageView.removeView(annotationLayer);
        for (final AnnotationView annotationView : annotationViews) {
            viewFactory.recycleView(annotationView);
        }
        annotationViews.clear();
    }

    /**
     * A type is shown in the page render when it is not excluded and is either not enabled or has
     * an annotation in recentAnnotations; otherwise it is hidden because its annotations appear as
     * views. Example: an enabled type with no recent annotation is hidden, and once one of its
     * annotations becomes recent the type is shown again.
     */
    private void refreshSubscription() {
        if (renderSubscription != null) {
            // CompositeDisposable.remove also disposes the removed subscription, so only one
            // annotation subscription is live at a time.
            disposables.remove(renderSubscription);
        }

        final EnumSet<AnnotationType> recentTypes = EnumSet.noneOf(AnnotationType.class);
        for (final Annotation a : recentAnnotations) {
            recentTypes.add(a.getAnnotationType());
        }

        final PageView.PageRenderState state = requireState();
        for (final AnnotationType type : EnumSet.allOf(AnnotationType.class)) {
            if (!excludedTypes.contains(type) && (!isTypeEnabled(type) || recentTypes.contains(type))) {
                state.showAnnotationType(type);
            } else {
                state.hideAnnotationType(type);
            }
        }

        // Each list emitted for the page runs updateRenderedAnnotations on the main thread.
        renderSubscription = annotationsObservable().doOnNext(updateConsumer()).subscribe();
        disposables.add(renderSubscription);
    }

    /**
     * Does nothing for an annotation already pending, so repeated calls do not double-hide or
     * double-add it.
     */
    public void addAnnotation(final Annotation annotation) {
        if (pendingAnnotations.contains(annotation)) {
            return;
        }
        pendingAnnotations.add(annotation);

        if (needsOwnView(annotation)) {
            annotationLayer.addAnnotation(annotation);
        } else {
            // The annotation stays in the page render path, so it is hidden there and dirty forces
            // the next applyAnnotations to request a render.
            requireState().hideAnnotation(annotation);
            dirty = true;
        }
    }

    public void addAnnotations(final List<? extends Annotation> annotations, final AnnotationCallback callback) {
        for (final Annotation annotation : annotations) {
            addAnnotation(annotation);
        }
        // attached is false here, so hasAttached stays false and no page eviction is requested for
        // memory.
        applyAnnotations(annotations, false, false, true, callback);
    }

    /**
     * Mirrors addAnnotation: ignored unless pending, and a page-render annotation is shown again
     * with dirty set.
     */
    public void removeAnnotation(final Annotation annotation) {
        if (!pendingAnnotations.contains(annotation)) {
            return;
        }
        pendingAnnotations.remove(annotation);

        if (needsOwnView(annotation)) {
            annotationLayer.removeAnnotation(annotation);
        } else {
            requireState().showAnnotation(annotation);
            dirty = true;
        }
    }

    /**
     * Searches the layer first, then the loose views by identity (==), not by equals.
     */
    public AnnotationView findAnnotationView(final Annotation annotation) {
        final AnnotationView layerView = annotationLayer.getAnnotationView(annotation);
        if (layerView != null) {
            return layerView;
        }
        for (final AnnotationView view : annotationViews) {
            if (annotation == view.getAnnotation()) {
                return view;
            }
        }
        return null;
    }

    public void setAnnotation(final Annotation annotation, final boolean dispatch, final AnnotationCallback callback) {
        // With dispatch false the overlay is added hidden and no refresh is scheduled.
        addToGroup(AnnotationGroup.INTERNAL, Collections.singletonList(annotation), !dispatch, dispatch, callback);
    }

    public void clearAnnotation(final Annotation annotation, final AnnotationCallback callback) {
        removeFromGroup(AnnotationGroup.INTERNAL, Collections.singletonList(annotation), true, callback);
    }

    /**
     * Unregisters each annotation from the pending list before applying, so isExcluded no longer
     * hides it.
     */
    public void replaceAnnotations(final List<? extends Annotation> value, final AnnotationCallback callback) {
        for (final Annotation annotation : value) {
            removeAnnotation(annotation);
        }
        applyAnnotations(value, false, false, true, callback);
    }

    public void setAnnotations(final List<? extends Annotation> annotations, final boolean update,
            final AnnotationCallback callback) {
        // dispatch is false, so the refresh that applyAnnotations schedules skips the forced
        // render in refreshRender.
        applyAnnotations(annotations, update, true, false, callback);
    }

    /**
     * Three cases: an annotation being edited is forwarded to the page editor, one with its own
     * view is hidden in the page render and refreshed in the layer, and any other one triggers a
     * page re-render.
     */
    void onAnnotationSelected(final Annotation annotation) {
        if (annotation.getPageIndex() != requireState().getPageIndex()) {
            return;
        }
        if (pageView.getPageEditor().getEditedAnnotations().contains(annotation)
                && PageEditor.isEditable(annotation)) {
            pageView.getPageEditor().updateAnnotation(annotation);
        } else if (needsOwnView(annotation)) {
            if (!requireState().isAnnotationHidden(annotation)) {
                requireState().hideAnnotation(annotation);
            }
            annotationLayer.refreshAnnotation(annotation, true);
            // Resubscribes only while a live subscription exists, so after recycle (which disposes
            // it) no new subscription starts.
            if (renderSubscription != null && !renderSubscription.isDisposed()) {
                refreshSubscription();
            }
        } else {
            pageView.updateRender((PdfPageView.RenderCallback) null);
        }
    }

    /**
     * Redraws an annotation of this page after it changed, as a selection does. Returns false when
     * no page is bound or the annotation is on another page.
     */
    public boolean updateAnnotation(final Annotation annotation) {
        if (pageState == null || annotation.getPageIndex() != pageState.getPageIndex()) {
            return false;
        }
        onAnnotationSelected(annotation);
        return true;
    }

    /**
     * Single.just with no scheduler emits during subscribe, so views are raised before
     * applyAnnotations runs.
     */
    public void refreshAnnotations(final List annotations) {
        disposables
                .add(io.reactivex.Single.just((List<Annotation>) annotations).doOnSuccess(bringToFrontConsumer()).subscribe());
        applyAnnotations(annotations, false, true, true, null);
    }

    public boolean isTypeEnabled(final AnnotationType type) {
        return enabledTypes.contains(type);
    }

    void show() {
        visible = true;
        annotationLayer.setVisibility(View.VISIBLE);
        annotationLayer.requestLayout();
    }

    /**
     * After returning a view, takes the first recent annotation the factory still has a view for,
     * removes it from recentAnnotations and puts it back into the layer.
     */
    void releaseAnnotationView(final AnnotationView annotationView) {
        viewFactory.recycleView(annotationView);
        annotationViews.remove(annotationView);

        if (!recentAnnotations.isEmpty()) {
            Annotation recentAnnotation = null;
            for (final Annotation annotation : recentAnnotations) {
                if (viewFactory.hasView(annotation)) {
                    recentAnnotation = annotation;
                    break;
                }
            }
            if (recentAnnotation != null && !needsOwnView(recentAnnotation)
                    && recentAnnotations.contains(recentAnnotation)) {
                recentAnnotations.remove(recentAnnotation);
                annotationLayer.addAnnotations(Collections.singletonList(recentAnnotation), false);
                // Once removed from recentAnnotations, needsOwnView is evaluated normally, so
                // updateSelection may hide it in the page render and trigger a render.
                if (updateSelection(recentAnnotation)) {
                    scheduleRefresh(true, false, true, null);
                }
            }
        }
    }

    /**
     * Checks run in order and the first match decides: a recent annotation, an empty box or
     * AutoCAD SHX text return false before type or group are looked at. Example: an enabled-type
     * annotation whose box has width 0 returns false.
     */
    public boolean needsOwnView(final Annotation annotation) {
        if (recentAnnotations.contains(annotation)) {
            return false;
        }

        // Annotations with an empty bounding box never get their own view.
        final RectF bbox = annotation.getBoundingBox();
        if (bbox.width() == 0 || bbox.height() == 0) {
            return false;
        }

        if (AnnotationUtils.isAutoCadShxText(annotation)) {
            return false;
        }

        // Annotations of enabled types always get their own view.
        if (isTypeEnabled(annotation.getAnnotationType())) {
            return true;
        }

        // Other annotations get their own view if they were added to one of the annotation groups.
        for (final List<Annotation> annotations : annotationsByGroup.values()) {
            if (annotations != null && annotations.contains(annotation)) {
                return true;
            }
        }
        return false;
    }

    public boolean needsReattach(final Annotation annotation) {
        // An annotation qualifies when it is not excluded and AnnotationUtils reports it visible.
        return !isExcluded(annotation) && AnnotationUtils.isVisible(annotation);
    }

    /**
     * Guards every access to the page state; attachPage is the method that binds it.
     */
    private PageView.PageRenderState requireState() {
        if (pageState == null) {
            throw new IllegalStateException(
                    "State can only be accessed after the page has been bound using bindPage().");
        }
        return pageState;
    }

    /**
     * First syncs each annotation's hidden flag, then compares the own-view subset with the layer.
     * Example: layer [A,B], update needs views for A, B, C: C is missing, so the layer is replaced
     * with [A,B,C] and a refresh runs. Layer [A,B,C], update needs [A,B]: sizes 2 and 3 differ, so
     * it is replaced. Layer [A,B], update needs [A,B]: only the page view is notified.
     */
    private void updateRenderedAnnotations(final List updated) throws Exception {
        for (final Object annotation : updated) {
            updateSelection((Annotation) annotation);
        }

        // Update which annotations are shown in the layer based on the new state.
        final List<Annotation> rendered = annotationLayer.getAnnotations();
        // This local shadows the visible field, which is why the field is read through
        // this.visible below.
        final List<Annotation> visible = new ArrayList<>();
        boolean isDifferent = false;
        for (final Object annotation : updated) {
            final Annotation a = (Annotation) annotation;
            if (needsOwnView(a)) {
                visible.add(a);
                isDifferent |= !rendered.contains(a);
            }
        }

        if (isDifferent || visible.size() != rendered.size()) {
            final boolean hideLayer = !this.visible;
            annotationLayer.setAnnotations(visible, hideLayer);
            // The page view is notified only after the refresh chain finishes.
            scheduleRefresh(this.visible, false, true, pageView::notifyAnnotationsUpdated);
        } else {
            // Nothing changed in the layer, only notify the page view.
            pageView.notifyAnnotationsUpdated();
        }
    }

    /**
     * Reuses the view the layer holds for this annotation when it can detach one, otherwise
     * obtains one from the factory, and records it once in annotationViews.
     */
    public AnnotationView createAnnotationView(final Annotation annotation) {
        AnnotationView annotationView = annotationLayer.detachAnnotationView(annotation);
        if (annotationView == null) {
            annotationView = viewFactory.obtainView(annotation);
        }
        if (!annotationViews.contains(annotationView)) {
            annotationViews.add(annotationView);
        }
        if (recentAnnotations.contains(annotation)) {
            recentAnnotations.remove(annotation);
            recentAnnotations.add(0, annotation);
        }
        return annotationView;
    }

    private void clearDirty() throws Exception {
        dirty = false;
    }

    /**
     * Errors turn into an empty completion, so subscribers get no list rather than an error;
     * results arrive on the main thread because the handlers change views.
     */
    private Observable<List<Annotation>> annotationsObservable() {
        return requireState()
                .getDocument()
                .getAnnotationProvider()
                .getAnnotationsAsync(requireState().getPageIndex())
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Consumer<? super List<Annotation>> updateConsumer() {
        return this::updateRenderedAnnotations;
    }

    /**
     * Takes back out of the layer the annotations that applyAnnotations added for the refresh,
     * then runs the caller's callback.
     */
    private void reattachAndNotify(final List reattach, final AnnotationCallback callback) {
        annotationLayer.removeAnnotations(reattach, true);
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Raises the layer view of every own-view annotation above its siblings;
     * AnnotationHighlightView instances keep their place.
     */
    private void bringViewsToFront(final List updated) throws Exception {
        for (final Object annotation : updated) {
            final Annotation a = (Annotation) annotation;
            if (needsOwnView(a)) {
                final AnnotationView view = annotationLayer.getAnnotationView(a);
                if (view != null && !(view instanceof AnnotationHighlightView)) {
                    view.getView().bringToFront();
                }
            }
        }
    }

    private static void completeEmitter(final CompletableEmitter emitter,
            final PdfPageView view, final PdfPageView.RenderQuality quality) {
        emitter.onComplete();
    }

    private void finishRefresh(final AnnotationCallback callback) throws Exception {
        annotationLayer.onRefreshFinished();
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * renderListener is set by attachPage, so this relies on a bound page like requireState does.
     */
    private void requestRender(final boolean requestViewRefresh) throws Exception {
        if (requestViewRefresh) {
            renderListener.onRenderRequired(requireState().getPageIndex());
        }
    }

    private Consumer<? super List<Annotation>> bringToFrontConsumer() {
        return this::bringViewsToFront;
    }

    /**
     * Refreshes the annotation layer and, if requested, the rendering of the current page.
     *
     * @param requestViewRefresh If true the page is re-rendered.
     * @param extraCallback      Callback that is called after the refresh is done, may be null.
     */
    private void scheduleRefresh(final boolean requestViewRefresh, final boolean checkMemory,
            final boolean attached, final AnnotationCallback extraCallback) {
        Completable observable = annotationLayer.prepareRefresh()
                .subscribeOn(AndroidSchedulers.mainThread());
        if (requestViewRefresh || checkMemory) {
            observable = observable.subscribeOn(AndroidSchedulers.mainThread())
                    .andThen(ServiceLocator.getPageCache()
                            .evictPage(requireState().getDocument(), requireState().getPageIndex())
                            .subscribeOn(ServiceLocator.getThreadHelper().getComputeScheduler())
                            .observeOn(AndroidSchedulers.mainThread()))
                    .andThen(Completable.fromAction(() -> requestRender(requestViewRefresh)));
        }
        if (requestViewRefresh) {
            observable = observable
                    .andThen(Completable.create(c -> refreshRender(attached, c)))
                    .doFinally(this::clearDirty);
        }
        final Completable annotations = observable;
        disposables.add(annotations.subscribe(() -> finishRefresh(extraCallback)));
    }

    /**
     * Every path completes the emitter, so the chain always continues. A page needing a render
     * takes precedence; otherwise forceRefresh (the attached flag) decides whether to force one.
     */
    private void refreshRender(final boolean forceRefresh, final CompletableEmitter emitter)
            throws Exception {
        try {
            if (pageView.needsRender()) {
                pageView.updateRender((view, quality) -> completeRenderEmitter(emitter, view, quality));
            } else if (forceRefresh) {
                pageView.forceRender(true, (view, quality) -> completeEmitter(emitter, view, quality));
            } else {
                emitter.onComplete();
            }
        } catch (final IllegalStateException e) {
            // The page may have been rebound in the meantime.
            PdfLog.w("PSPDFKit.PdfView",
                    "Attempted to refresh page render after rebinding...");
            emitter.onComplete();
        }
    }

    private static void completeRenderEmitter(final CompletableEmitter emitter,
            final PdfPageView view, final PdfPageView.RenderQuality quality) {
        emitter.onComplete();
    }

    /**
     * Filters the given set first, does nothing when the result equals the current set, and
     * otherwise replaces it and resubscribes, which needs a bound page.
     */
    public void setEnabledTypes(EnumSet<AnnotationType> types) {
        types = AnnotationTypeFilters.filterEnabledTypes(types);
        if (enabledTypes.equals(types)) {
            return;
        }
        enabledTypes.clear();
        enabledTypes.addAll(types);
        refreshSubscription();
    }

    /**
     * Returns the factory's existing view if there is one; otherwise returns null and, for an
     * annotation that needs its own view, marks it recent.
     */
    AnnotationView attachAnnotationView(final Annotation annotation) {
        if (viewFactory.hasView(annotation)) {
            return viewFactory.obtainView(annotation);
        }
        if (needsOwnView(annotation)) {
            if (!recentAnnotations.contains(annotation)) {
                recentAnnotations.add(annotation);
            }
            // refreshSubscription now shows this type in the page render, since it has a recent
            // annotation.
            if (enabledTypes.contains(annotation.getAnnotationType())) {
                // Annotations of enabled types are handled by refreshing the subscription.
                visible = true;
                refreshSubscription();
            } else {
                annotationLayer.removeAnnotations(Collections.singletonList(annotation), false);
                // Being recent now makes needsOwnView false, so updateSelection shows the
                // annotation in the page render and a render is scheduled.
                if (updateSelection(annotation)) {
                    scheduleRefresh(true, false, true, null);
                }
            }
        }
        return null;
    }

    /**
     * Each view is detached from its parent and dropped from annotationViews; it goes back into
     * the layer only when the layer accepts it, otherwise it is released to the factory.
     */
    public void reattachViews(final List<AnnotationView> viewsToReattach, final boolean resetState) {
        boolean overlayNeedsRefresh = false;
        for (final AnnotationView view : viewsToReattach) {
            final ViewGroup parent = (ViewGroup) view.getView().getParent();
            if (parent != null) {
                parent.removeView(view.getView());
            }
            annotationViews.remove(view);
            final Annotation annotation = view.getAnnotation();
            boolean overlay = false;

            // Views are only moved back into the layer if the state is not reset.
            if (annotation != null && annotation.isAttached()
                    && needsReattach(annotation) && needsOwnView(annotation) && !resetState) {
                overlay = annotationLayer.addAnnotationView(view);
            }

            if (!overlay) {
                releaseAnnotationView(view);
            }
            overlayNeedsRefresh |= overlay;
        }
        // One fresh page query raises all reattached views together, instead of one per view.
        if (overlayNeedsRefresh) {
            disposables.add(annotationsObservable().doOnNext(bringToFrontConsumer()).subscribe());
        }
    }

    /**
     * Creates and stores an empty list on first use, so the returned list is the live group and
     * changes to it persist.
     */
    private List<Annotation> annotationsFor(final AnnotationGroup which) {
        List<Annotation> result = annotationsByGroup.get(which);
        if (result == null) {
            result = new ArrayList<>();
            annotationsByGroup.put(which, result);
        }
        return result;
    }

    /**
     * Annotations are taken out of the group before needsOwnView is asked, so those that needed a
     * view only through group membership now return false and move back to the page render, while
     * enabled types keep their views.
     */
    private void removeFromGroup(final AnnotationGroup which, final List<? extends Annotation> annotations,
            final boolean dispatch, final AnnotationCallback callback) {
        final List<Annotation> current = annotationsFor(which);
        final List<Annotation> detachedAnnotations = new ArrayList<>();
        if (current == annotations) {
            // The copy is needed because the loop reads the members after the live list is
            // cleared.
            final List<Annotation> newAnnotations = new ArrayList<>(current);
            current.clear();

            // Remove annotations from internal lists and views.
            for (final Object object : newAnnotations) {
                final Annotation a = (Annotation) object;
                if (needsOwnView(a)) {
                    continue;
                }
                detachedAnnotations.add(a);
            }
        } else {
            for (final Annotation annotation : annotations) {
                if (!current.contains(annotation)) {
                    continue;
                }
                current.remove(annotation);
                if (needsOwnView(annotation)) {
                    continue;
                }

                detachedAnnotations.add(annotation);
            }
        }

        // A refresh is scheduled only when something moved back to the page render and dispatch is
        // set.
        if (!detachedAnnotations.isEmpty()) {
            for (final Annotation detachedAnnotation : detachedAnnotations) {
                requireState().showAnnotation(detachedAnnotation);
            }
            annotationLayer.removeAnnotations(detachedAnnotations, false);
            if (dispatch) {
                scheduleRefresh(true, false, true, callback);
            }
        }
    }

    /**
     * needsOwnView is asked before the annotation joins the group, so one that would need a view
     * only through membership still returns false and is hidden in the page render and added to
     * the layer. Example: a non-enabled type with a non-empty box goes into newAnnotations; an
     * enabled type joins the group but is not re-added.
     */
    private void addToGroup(final AnnotationGroup which, final List<? extends Annotation> annotations,
            final boolean hideOverlay, final boolean dispatch, final AnnotationCallback callback) {
        final List<Annotation> current = annotationsFor(which);
        if (current == annotations) {
            return;
        }
        final List<Annotation> newAnnotations = new ArrayList<>();
        for (final Object object : annotations) {
            final Annotation a = (Annotation) object;
            if (current.contains(a)) {
                continue;
            }
            if (!needsOwnView(a)) {
                newAnnotations.add(a);
            }
            current.add(a);
        }
        if (!newAnnotations.isEmpty()) {
            // Add the annotation to the internal lists and views.
            for (final Annotation newAnnotation : newAnnotations) {
                requireState().hideAnnotation(newAnnotation);
            }
            annotationLayer.addAnnotations(newAnnotations, hideOverlay);
            if (dispatch) {
                // The refresh requests a page render only while the coordinator is visible.
                scheduleRefresh(visible, false, true, callback);
            }
        }
    }

    /**
     * needsOverlay is true when any annotation without its own view is dirty or needs reattaching;
     * hasAttached is true when attached is set and some non-ignored annotation is attached. With
     * update set, page-render annotations are put into the layer hidden for the refresh and taken
     * out again by the completion callback.
     */
    private void applyAnnotations(final List<? extends Annotation> annotations,
            final boolean update,
            final boolean attached,
            final boolean dispatch,
            final AnnotationCallback callback) {

        // The capacity only presizes the list; it stays empty unless update is true.
        final List<Annotation> newAnnotations = new ArrayList<>(update ? annotations.size() : 0);

        boolean needsOverlay = false;
        boolean hasAttached = false;

        for (final Annotation annotation : annotations) {
            // Push pending changes to the native annotation object.
            annotation.getAccessor().synchronizeToNativeObjectIfAttached();

            if (attached && !AnnotationFilter.IGNORED_TYPES.contains(annotation.getAnnotationType())
                    && annotation.isAttached()) {
                hasAttached = true;
            }

            // Any annotation may decide that the page is re-rendered.
            final boolean ownView = needsOwnView(annotation);
            // Accumulated over every pass, so any annotation can request a render.
            needsOverlay |= !ownView && (dirty || needsReattach(annotation));
            if (update && !ownView && AnnotationTypeFilters.isSupported(annotation)) {
                newAnnotations.add(annotation);
            }
        }
        if (!newAnnotations.isEmpty()) {
            annotationLayer.addAnnotations(newAnnotations, true);
        }

        AnnotationCallback complete = callback;
        if (!newAnnotations.isEmpty()) {
            final AnnotationCallback previousCallback = callback;
            final List<Annotation> reattach = newAnnotations;
            complete = () -> reattachAndNotify(reattach, previousCallback);
        }

        scheduleRefresh(needsOverlay, hasAttached, dispatch, complete);
    }

}
