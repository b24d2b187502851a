/*
 * Shows one PDF page as a View that stacks several renderers sharing one PageRenderState and
 * routes touch gestures to page callbacks. onDraw paints the page renderer first and, only if it
 * reports success, the tile subview, link annotations and drawables on top. Refresh requests pass
 * through a relay debounced by 50 ms and observed on the main thread, then refresh the page
 * renderer and the tiles. Taps and long presses go through a GestureMux whose handlers map the
 * touch point into PDF coordinates with the inverse of the parent's PDF-to-page matrix and forward
 * it to the callbacks, with flags letting an annotation hit swallow the page-level event that
 * follows.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.actions.ActionExecutor;
import com.pspdfkit.framework.PageView.PageRenderState;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.utilities.ValueRelay;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.drawable.DrawableProvider;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("ViewConstructor")
public class PdfPageView extends View implements AnnotationViewHost, AnnotationProvider.AnnotationListener {

    /**
     * Only marks that a refresh was requested; onRefresh ignores the value.
     */
    private static final Integer REFRESH_TOKEN = 1;

    public interface ViewCallbacks extends RenderListener {

    }

    public enum RenderQuality {
        LowRes,
        Detail
    }

    public interface RenderListener {
        void onRender(PdfPageView pdfPageView, RenderQuality quality);
    }

    /** Hears once when a requested rendering of the page is drawn. */
    public interface RenderCallback {
        void onRender(PdfPageView pdfPageView, RenderQuality quality);
    }

    /**
     * Base for layers drawn for an owning page view; the shared render config arrives through
     * setRenderConfig and is dropped on recycle.
     */
    public abstract static class RenderLayer implements AnnotationViewHost {
        protected PageRenderState renderConfig;
        protected final PdfPageView owner;

        public RenderLayer(PdfPageView owner) {
            this.owner = owner;
        }

        public void setRenderConfig(PageRenderState renderConfig) {
            this.renderConfig = renderConfig;
        }

        @Override
        public void recycle() {
            this.renderConfig = null;
        }
    }

    private final PageView parentView;

    // Renderers
    private PageRenderer pageRenderer;
    private TileSubview backgroundRenderer;
    LinkAnnotationsSubview linkAnnotationsSubview;
    private DrawableRenderer drawableRenderer;

    // State stuff
    private final List<RenderListener> listeners = new ArrayList<>();
    /**
     * Must also implement PageView.PageGestureCallbacks, since taps, clicks and long presses cast
     * it to that type and would throw ClassCastException otherwise. It stays registered as a
     * render listener through recycle.
     */
    private final ViewCallbacks callbacks;

    /**
     * Set by the annotation listeners below so that the page-level tap or long press handler skips
     * its next event once and then clears the flag.
     */
    private boolean suppressTap = false;
    private boolean suppressLongPress = false;

    private final GestureListener.GestureMux gestureMux;

    private PageRenderState renderConfig;

    /**
     * Carries refresh requests; subscribeToRefresh turns them into debounced onRefresh calls while
     * the view is attached.
     */
    private ValueRelay<Integer> refreshRelay =
        new ValueRelay<>();

    private Disposable refreshSubscription = null;

    public PdfPageView(
        PageView parent,
        ViewCallbacks callbacks,
        ViewerConfiguration configuration,
        ActionExecutor actionExecutor,
        GestureSettings gestureSettings) {

        super(parent.getContext());
        this.parentView = parent;
        this.callbacks = callbacks;
        // Registers callbacks as the first render listener; recycle restores this same
        // single-listener state.
        addListener(callbacks);

        pageRenderer = new PageRenderer(this, configuration);
        backgroundRenderer = new TileSubview(this, getContext().getResources().getDisplayMetrics());
        linkAnnotationsSubview = new LinkAnnotationsSubview(this, actionExecutor, new AnnotationPressListener(),
                new AnnotationTouchListener(), configuration, gestureSettings);
        drawableRenderer = new DrawableRenderer(this);

        gestureMux = new GestureListener.GestureMux(Arrays.<GestureHandler>asList(
                linkAnnotationsSubview.getTouchHandler(),
                new TapHandler(),
                new LongPressHandler()));

        setFocusable(true);
        // Disable the platform's default focus highlight, which exists since API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }
    }

    public GestureHandler getGestureReceiver() {
        return gestureMux;
    }

    public Rect getLocalVisibleRect() {
        return parentView.getLocalVisibleRect();
    }

    public PageView getParentView() {
        return parentView;
    }

    public Matrix getPdfToPageViewTransformation() {
        return parentView.getPdfToPageTransformation((Matrix) null);
    }

    @Override
    public void onAnnotationUpdated(Annotation annotation) {
        linkAnnotationsSubview.onAnnotationUpdated(annotation);
    }

    @Override
    public void onAnnotationCreated(final Annotation annotation) {}

    @Override
    public void onAnnotationRemoved(final Annotation annotation) {}

    @Override
    public void onAnnotationZOrderChanged(
            int pageIndex,
            List<Annotation> oldOrder,
            List<Annotation> newOrder) {}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a new debounced subscription. The immediate refresh runs only once
        // the view has a non-zero size; otherwise the first refresh waits for a later request.
        subscribeToRefresh();

        if (getWidth() > 0 && getHeight() > 0) {
            pageRenderer.refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        refreshRelay.complete();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Later layers paint over earlier ones. When the page renderer reports it could not draw,
        // none of the overlays are drawn either, so they never appear without the page under them.
        if (!pageRenderer.draw(canvas))
            return;

        backgroundRenderer.draw(canvas);
        linkAnnotationsSubview.draw(canvas);
        drawableRenderer.draw(canvas);
    }

    @Override
    public boolean performClick() {
        // Clicks are dispatched as a tap without an event or position.
        ((PageView.PageGestureCallbacks) callbacks).onTap(this, null, null, null);
        // Reports the click as handled whatever the tap callback returns.
        return true;
    }

    @Override
    public void recycle() {
        // Drops the refresh subscription so no debounced refresh reaches the renderers after they
        // are recycled.
        FrameworkUtilsKt.disposeQuietly(refreshSubscription);
        refreshSubscription = null;

        synchronized (listeners) {
            // Clearing and re-adding callbacks returns the listener list to its state right after
            // construction.
            listeners.clear();
            listeners.add(callbacks);
        }

        pageRenderer.recycle();
        backgroundRenderer.recycle();
        linkAnnotationsSubview.recycle();
        drawableRenderer.recycle();
    }

    public void setDrawableProviders(List<DrawableProvider> drawableProviders) {
        drawableRenderer.setDrawableProviders(drawableProviders);
    }

    public void setRedactionAnnotationPreviewEnabled(boolean previewEnabled) {
        backgroundRenderer.setRedactionAnnotationPreviewEnabled(previewEnabled);
        pageRenderer.setRedactionAnnotationPreviewEnabled(previewEnabled);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return drawableRenderer.verifyDrawable(who) || super.verifyDrawable(who);
    }

    private void subscribeToRefresh() {
        // Bursts collapse into one refresh: with requests 10 ms apart, onRefresh runs once, 50 ms
        // after the last. An error is logged and, as with any RxJava stream, ends the
        // subscription.
        refreshSubscription = refreshRelay.toFlowable()
            .debounce(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(i -> onRefresh(i), PdfPageView::logRenderError);
    }

    /**
     * config must be non-null, since it is dereferenced for the accessibility delegate. The tile
     * and drawable renderers take it as a plain field while the others use setters.
     */
    public void setRenderConfig(PageRenderState config) {
        this.renderConfig = config;

        pageRenderer.setRenderConfig(config);
        backgroundRenderer.renderConfig = config;
        linkAnnotationsSubview.setRenderConfig(config);
        drawableRenderer.renderConfig = config;

        // Setup accessibility text for this page
        androidx.core.view.ViewCompat.setAccessibilityDelegate(this,
                new PageTextAccessibilityDelegate(config.getDocument(), config.getPageIndex()));
    }

    public void removeListener(RenderListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners(RenderQuality quality) {
        synchronized (listeners) {
            // Iterates over a copy so a listener can add or remove listeners from within onRender.
            // The lock is reentrant, so such calls on the same thread do not block.
            for (RenderListener listener : new ArrayList<>(listeners)) {
                listener.onRender(this, quality);
            }
        }
    }

    private void onRefresh(Integer __) throws Exception {
        // The relay value is ignored; every debounced request refreshes the page rendering and
        // notifies the tile subview.
        pageRenderer.refresh();
        backgroundRenderer.onVisibleAreaChanged();
    }

    private static void logRenderError(Throwable e) throws Exception {
        PdfLog.e("PSPDFKit.PdfView", e, "Exception in rendering queue!");
    }

    public void dispatchRender(RenderQuality quality) {
        notifyListeners(quality);
    }

    public void setScrolling(boolean flag) {
        // Only the tile subview receives the scrolling flag; the other two layers are updated the
        // same way whether scrolling starts or stops.
        backgroundRenderer.updateTiles(flag);
        linkAnnotationsSubview.updateMatrices();
        drawableRenderer.updateDrawables();
    }

    public void addListener(RenderListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void requestRefresh(boolean force) {
        // This is View's own getLocalVisibleRect(Rect), not the parent-delegating overload above.
        // It is true when any part of this view is visible, so off-screen pages refresh only when
        // forced.
        if (force || getLocalVisibleRect(new Rect()))
            refreshRelay.emit(REFRESH_TOKEN);
    }

    public void applyTransform(Matrix matrix) {
        parentView.getPdfToPageTransformation(matrix);
    }

    public boolean isTransforming() {
        return parentView.isTransforming();
    }

    public RectF getHitRect(int x, int y) {
        // Without a render config there is no document to query, so an empty rectangle is
        // returned; with one, the result is null when no text lies near the point.
        if (renderConfig == null) return new RectF();

        final Matrix mat = getPdfToPageViewTransformation();
        PointF point = new PointF(x, y);

        TransformUtils.inverseTransformPoint(point, mat);
        // The point is mapped into page coordinates for the text lookup, and the found rectangle
        // is mapped back into view coordinates and then grown by the tolerance on every side. With
        // 4 dp at density 2, that is 8 px, so a 100 by 20 rectangle becomes 116 by 36.
        final int touchSloppinessPixels = ViewUtils.dpToPx(getContext(), 4);
        RectF localHit = renderConfig.getDocument().getTextRectAt(
            renderConfig.getPageIndex(),
            point,
            touchSloppinessPixels);
        if (localHit != null) {
            mat.mapRect(localHit);
            localHit.inset(-touchSloppinessPixels, -touchSloppinessPixels);
        }
        return localHit;
    }

    private class TapHandler extends GestureListener {
        @Override
        public boolean onTap(MotionEvent ev) {
            // A tap already handled by an annotation is swallowed here once and the flag is reset,
            // so the following tap goes through again.
            if (suppressTap) {
                suppressTap = false;
                return false;
            } else {
                if (!ViewUtils.isEventInsideView(PdfPageView.this, ev)) {
                    return false;
                }
                PointF tapPoint = new PointF(ev.getX(), ev.getY());
                // Converts the view position into PDF page coordinates before handing it on; the
                // annotation argument is null because no annotation was hit.
                TransformUtils.inverseTransformPoint(tapPoint, getPdfToPageViewTransformation());
                return ((PageView.PageGestureCallbacks) callbacks).onTap(PdfPageView.this, ev, tapPoint, null);
            }
        }

        @Override
        public boolean onTapDown(MotionEvent event) {
            // Always accept the start of the gesture.
            return true;
        }
    }

    private class LongPressHandler extends GestureListener {
        @Override
        public boolean onLongPress(MotionEvent ev) {
            // Consumes the flag left by AnnotationTouchListener when the callbacks rejected an
            // annotation long press.
            if (suppressLongPress) {
                suppressLongPress = false;
                return false;
            } else {
                if (!ViewUtils.isEventInsideView(PdfPageView.this, ev)) {
                    return false;
                }

                PointF longPressPoint = new PointF(ev.getX(), ev.getY());
                TransformUtils.inverseTransformPoint(longPressPoint, getPdfToPageViewTransformation());
                return ((PageView.PageGestureCallbacks) callbacks).onLongPress(PdfPageView.this, ev, longPressPoint, null);
            }
        }

        @Override
        public boolean onLongPressDown(MotionEvent event) {
            // Always accept the start of the gesture.
            return true;
        }
    }

    private class AnnotationPressListener implements LinkAnnotationsSubview.SingleTapListener {
        @Override
        public boolean onTap(LinkAnnotationsSubview annotationsSubview, Annotation annotation,
                MotionEvent ev, PointF tapPoint, PointF annotationsSpaceTapPoint) {
            // Suppress the next onTap event of the page, since we've handled a Single Tap in
            // annotationsSubview#onTap.
            suppressTap = true;
            // Passes the annotation along with both the raw event and the page-space point, and
            // returns whatever the callbacks decide.
            return ((PageView.PageGestureCallbacks) callbacks).onTap(PdfPageView.this, ev, tapPoint, annotation);
        }
    }

    private class AnnotationTouchListener implements LinkAnnotationsSubview.LongPressListener {
        @Override
        public boolean onLongPress(LinkAnnotationsSubview annotationsSubview, Annotation annotation,
                MotionEvent ev, PointF longPointInPageSpace, PointF longPointInAnnotationSpace) {
            // If the long press was not handled, the next long press on the page is suppressed.
            suppressLongPress = !((PageView.PageGestureCallbacks) callbacks).onLongPress(PdfPageView.this, ev, longPointInPageSpace, annotation);
            // Returns the callbacks' own result, read back from the flag just set.
            return !suppressLongPress;
        }
    }
}
