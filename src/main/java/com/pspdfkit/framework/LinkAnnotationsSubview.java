package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.ActionExecutor;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Render layer that loads a page's link annotations, draws them and handles taps, long presses and
 * press feedback on them.
 */
public final class LinkAnnotationsSubview extends PdfPageView.RenderLayer implements AnnotationProvider.AnnotationListener {
    private boolean linkAnnotationEnabled;
    /**
     * Guarded by its own monitor: it is read during drawing and hit-testing and replaced when a
     * load completes on the main thread.
     */
    final List<AnnotationView> pageAnnotationViews = new ArrayList<>();
    private Disposable annotationsSubscription;
    private ArrayList<AnnotationType> excludedTypes;
    /**
     * Null until the first load for the current page emits, so hit-testing is skipped while a load
     * is pending.
     */
    private List<Annotation> linkAnnotations;
    private final ActionExecutor sourceProvider;
    private final SingleTapListener tapListener;
    private final LongPressListener longPressListener;
    private final GestureHandler touchHandler = new LinkGestureListener();
    private GestureSettings hitTester;
    private final Matrix pageMatrix = new Matrix();

    public LinkAnnotationsSubview(PdfPageView owner,
                                  ActionExecutor sourceProvider,
                                  SingleTapListener singleTapListener,
                                  LongPressListener longPressListener,
                                  ViewerConfiguration viewerConfiguration,
                                  GestureSettings hitTester) {
        super(owner);

        this.sourceProvider = sourceProvider;
        this.tapListener = singleTapListener;
        this.longPressListener = longPressListener;
        this.linkAnnotationEnabled = viewerConfiguration.isLinkAnnotationEnabled();
        this.excludedTypes = new ArrayList<>(viewerConfiguration.getPageList());
        this.hitTester = hitTester;
    }

    @Override
    public void onAnnotationCreated(Annotation annotation) {
        // Do nothing.
    }

    @Override
    public void onAnnotationRemoved(Annotation annotation) {
        // Do nothing.
    }

    @Override
    public void onAnnotationUpdated(Annotation annotation) {
        // Reloads only for updates on the bound page; a null render config means the layer is not
        // bound.
        if (renderConfig != null && renderConfig.getPageIndex() == annotation.getPageIndex()) {
            loadAnnotations();
        }
    }

    @Override
    public void onAnnotationZOrderChanged(int oldIndex, List<Annotation> affectedAnnotations, List<Annotation> newAnnotationOrder) {
        // Do nothing
    }

    @Override
    public void recycle() {
        super.recycle();
        // Disposing before clearing stops a pending load from refilling the views after recycling.
        FrameworkUtilsKt.disposeQuietly(annotationsSubscription);
        annotationsSubscription = null;
        synchronized (pageAnnotationViews) {
            pageAnnotationViews.clear();
        }
    }

    /**
     * Requires a bound render config; otherwise throws IllegalStateException.
     */
    private void loadAnnotations() {
        if (renderConfig == null) {
            throw new IllegalStateException("Trying to load the annotations in AnnotationsSubview while the State is not initialized, " +
                    "meaning that the view was never bound to the page, or already recycled.");
        }
        // Remove old annotations.
        linkAnnotations = null;

        // Request annotations for the current document and page and create drawers for them.
        FrameworkUtilsKt.disposeQuietly(annotationsSubscription);
        annotationsSubscription = renderConfig.getDocument()
                .getAnnotationProvider()
                .getAnnotationsAsync(renderConfig.getPageIndex())
                .doOnNext(this::setLinkAnnotations)
                .flatMap(Observable::fromIterable)
                .filter(this::isActionableLink)
                .map(this::createAnnotationView)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLinksLoaded, LinkAnnotationsSubview::logLoadError);
    }

    /**
     * Recomputes the page matrix and pushes it to every view, so call it whenever the page
     * transform changes.
     */
    public void updateMatrices() {
        synchronized (pageAnnotationViews) {
            owner.applyTransform(pageMatrix);
            for (AnnotationView view : pageAnnotationViews) {
                view.applyTransform(pageMatrix);
            }
        }
    }

    @Override
    public void setRenderConfig(PageView.PageRenderState renderConfig) {
        super.setRenderConfig(renderConfig);
        // Every rebind starts a fresh load for the new page.
        loadAnnotations();
    }

    public boolean draw(Canvas canvas) {
        synchronized (pageAnnotationViews) {
            // Returns false when nothing was drawn, letting the caller skip work for pages without
            // links.
            if (pageAnnotationViews.size() <= 0) {
                return false;
            }
            for (AnnotationView view : pageAnnotationViews) {
                view.draw(owner.getContext(), canvas);
            }
            return true;
        }
    }

    /**
     * A link is kept unless it is hidden or excluded, or a URI link parsed as media. With links
     * disabled, URI links skip the media check and are kept.
     */
    private boolean isActionableLink(Annotation annotation) throws Exception {
        // Do not load hidden annotations.
        if (!isInteractive(annotation)) {
            return false;
        }

        // Do not load non-link annotations.
        if (annotation.getAnnotationType() != AnnotationType.LINK) {
            return false;
        }

        LinkAnnotation link = (LinkAnnotation) annotation;

        // Unless link annotations are enabled, URI links are checked against the media URI parser.
        if (!linkAnnotationEnabled || !(link.getAction() instanceof UriAction)) {
            // Do not load URI links that are media links.
            if (link.getAction() instanceof UriAction) {
                final UriAction uriAction = (UriAction) link.getAction();
                if (uriAction.getUri() != null) {
                    final com.pspdfkit.media.MediaUri validator = com.pspdfkit.media.MediaUri.parse(uriAction.getUri());
                    if (validator.isMedia()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Stores the full page list before filtering, so the hit tester sees every annotation, not
     * only the actionable links.
     */
    private void setLinkAnnotations(List annotations) throws Exception {
        linkAnnotations = annotations;
    }

    private static void logLoadError(Throwable e) throws Exception {
        PdfLog.e("PSPDFKit.PdfView", e, "Exception while retrieving link annotations.");
    }

    private AnnotationView createAnnotationView(Annotation annotation) throws Exception {
        if (annotation.getAnnotationType() == AnnotationType.LINK) {
            return new FocusedAnnotationPainter((LinkAnnotation) annotation, sourceProvider);
        } else {
            return new AnnotationView(annotation);
        }
    }

    public GestureHandler getTouchHandler() {
        return touchHandler;
    }

    private boolean isInteractive(Annotation annotation) {
        return !excludedTypes.contains(annotation.getAnnotationType()) && AnnotationUtils.isVisible(annotation);
    }

    private void onLinksLoaded(List result) throws Exception {
        PdfLog.d("PSPDFKit.PdfView", "Link annotations retrieved.");
        synchronized (pageAnnotationViews) {
            // Replace annotations in one single operation in order to ensure proper synchronization of
            // `pageAnnotationViews` collection.
            pageAnnotationViews.clear();
            // Clear and add happen under one lock, so drawing never sees a half-filled list.
            pageAnnotationViews.addAll(result);
        }
        // Views are new, so they need the current matrix before the invalidate draws them.
        updateMatrices();
        owner.invalidate();
    }

    /**
     * Class used to handle interactions on annotations supported by the link view.
     */
    private class LinkGestureListener extends GestureListener {
        private AnnotationView selectedView;

        private Annotation findAnnotationAt(MotionEvent e) {
            // Hit-test the page annotations at the event position, once they have been loaded.

            Annotation nativeAnnotation = null;

            if (linkAnnotations != null) {
                owner.applyTransform(pageMatrix);
                nativeAnnotation = hitTester.hitTest(e, pageMatrix);
            }

            return nativeAnnotation;
        }

        /**
         * Views are checked in list order and the first match wins when padded rects overlap.
         */
        private AnnotationView findViewAt(MotionEvent e) {
            // Return the first annotation view whose screen rect, grown by a touch slop, contains the event position.
            synchronized (pageAnnotationViews) {
                for (AnnotationView view : pageAnnotationViews) {
                    RectF annotationScreenRect = view.getBounds().getScreenRect();
                    // The 10dp slop pads each side, so a 20×20 px link at 2x density accepts
                    // touches in a 60×60 px area.
                    final int slop = ViewUtils.dpToPx(owner.getContext(), 10);
                    Rect annotationRect = new Rect();
                    annotationScreenRect.roundOut(annotationRect);
                    annotationRect.left -= slop;
                    annotationRect.right += slop;
                    annotationRect.top -= slop;
                    annotationRect.bottom += slop;

                    if (annotationRect.contains((int)e.getX(), (int)e.getY())) {
                        return view;
                    }
                }
            }
            return null;
        }

        @Override
        public void onUp(MotionEvent e) {
            if (selectedView != null) {
                selectedView.onRelease();
                selectedView = null;
                owner.postInvalidate();
            }
        }

        @Override
        public void onCancel(MotionEvent e) {
            if (selectedView != null) {
                selectedView.onCancel();
                selectedView = null;
                owner.postInvalidate();
            }
        }

        @Override
        public boolean onTap(MotionEvent e) {
            // This local hides the pressed-view field; a tap does not change the press state.
            AnnotationView selectedView = findViewAt(e);
            // Falls back to the hit tester so taps on annotations without a view still reach the
            // listener.
            Annotation selectedAnnotation = (selectedView != null) ? selectedView.getAnnotation() : findAnnotationAt(e);

            if (selectedAnnotation != null) {
                // Annotation was tapped - notify listener.
                PointF viewCoordinate = new PointF(e.getX(), e.getY());
                PointF pdfCoordinate = new PointF(viewCoordinate.x, viewCoordinate.y);
                owner.applyTransform(pageMatrix);
                TransformUtils.inverseTransformPoint(pdfCoordinate, pageMatrix);

                // Check if the annotation is interactive.
                boolean isInteractive = isInteractive(selectedAnnotation);
                // Notify listeners about the annotation tap.
                boolean wasHandled = isInteractive && tapListener.onTap(LinkAnnotationsSubview.this, selectedAnnotation, e, pdfCoordinate, viewCoordinate);

                // Annotation was not handled, let's force a tap on it.
                if (!wasHandled && selectedView != null) {
                    selectedView.onTap();
                }
            }
            // Always false, so taps are not consumed here.
            return false;
        }

        @Override
        public boolean isSelecting(MotionEvent e) {
            return selectedView != null;
        }

        @Override
        public boolean shouldHandle(MotionEvent e) {
            // Uses only the hit tester, so before the first load emits this layer claims no
            // events.
            return findAnnotationAt(e) != null;
        }

        @Override
        public void onDown(MotionEvent e) {
            // A new down cancels any press left from a gesture that got no up or cancel.
            if (selectedView != null) {
                // Cancel the currently pressed annotation.
                selectedView.onCancel();
            }
            selectedView = findViewAt(e);
            if (selectedView != null) {
                selectedView.onPress();
                owner.applyTransform(pageMatrix);
                selectedView.getBounds().updatePageRect(pageMatrix);
                // Large links (over 64dp tall and 128dp wide) delay the pressed redraw by 100ms,
                // so a quick scroll over them does not flash the pressed state.
                boolean isLargeAnnotation = selectedView.getBounds().getScreenRect().height() > ViewUtils.dpToPx(owner.getContext(), 64) &&
                        selectedView.getBounds().getScreenRect().width() > ViewUtils.dpToPx(owner.getContext(), 128);
                owner.postInvalidateDelayed(isLargeAnnotation ? 100 : 0);
            }
        }

        @Override
        public boolean onLongPress(MotionEvent e) {
            AnnotationView selectedView = findViewAt(e);
            Annotation selectedAnnotation = (selectedView != null) ? selectedView.getAnnotation() : findAnnotationAt(e);

            if (selectedAnnotation != null) {
                PointF viewCoordinate = new PointF(e.getX(), e.getY());
                PointF pdfCoordinate = new PointF(viewCoordinate.x, viewCoordinate.y);
                owner.applyTransform(pageMatrix);
                TransformUtils.inverseTransformPoint(pdfCoordinate, pageMatrix);
                if (isInteractive(selectedAnnotation)) {
                    return longPressListener.onLongPress(LinkAnnotationsSubview.this, selectedAnnotation, e, pdfCoordinate, viewCoordinate);
                }
            }
            return false;
        }
    }

    /** Interface used when tapping on an annotation on the link subview. */
    public interface SingleTapListener {
        /**
         * Called when an annotation is tapped.
         *
         * @param subview The subview containing the annotation that was tapped.
         * @param annotation The annotation that was tapped.
         * @param event The MotionEvent that triggered the click.
         * @param pdfCoordinate coordinate of the tap in the PdfDocument coordinate system
         * @param viewCoordinates coordinate of the tap in view coordinates
         * @return true if the click was handled, false otherwise.
         */
        boolean onTap(LinkAnnotationsSubview subview, Annotation annotation, MotionEvent event, PointF pdfCoordinate, PointF viewCoordinates);
    }

    /** Interface used when long-pressing an annotation on the link subview. */
    public interface LongPressListener {
        /**
         * Called when an annotation is long-pressed.
         *
         * @param subview The subview containing the annotation that was long-pressed.
         * @param annotation The annotation that was long-pressed.
         * @param event The MotionEvent that triggered the long-press.
         * @param pdfCoordinate coordinate of the long-press in the PdfDocument coordinate system
         * @param viewCoordinates coordinate of the long-press in view coordinates
         * @return true if the long-press was handled, false otherwise.
         */
        boolean onLongPress(LinkAnnotationsSubview subview, Annotation annotation, MotionEvent event, PointF pdfCoordinate, PointF viewCoordinates);
    }

    /**
     * An annotation of the page as the link view knows it: its bounds on the page and on the screen,
     * used to find the annotation under a touch. It draws nothing itself (the page rendering shows it);
     * the link painter draws the link frame.
     */
    public static class AnnotationView {
        @NonNull protected final Annotation annotation;
        @NonNull protected final PageRect pageRect;

        public AnnotationView(@NonNull Annotation annotation) {
            this.annotation = annotation;
            this.pageRect = new PageRect(annotation.getBoundingBox());
        }

        @NonNull
        public Annotation getAnnotation() {
            return annotation;
        }

        @NonNull
        public PageRect getBounds() {
            return pageRect;
        }

        /** Maps the page bounds to the screen with the page's PDF-to-view matrix. */
        public void applyTransform(@NonNull Matrix pageMatrix) {
            final RectF screenRect = pageRect.getScreenRect();
            pageMatrix.mapRect(screenRect, pageRect.getPageRect());
            screenRect.sort();
        }

        public void draw(@NonNull android.content.Context context, @NonNull Canvas canvas) {
        }

        public boolean onTap() {
            return false;
        }

        public boolean onPress() {
            return false;
        }

        public boolean onCancel() {
            return false;
        }

        public boolean onRelease() {
            return false;
        }
    }
}
