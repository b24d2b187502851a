/*
 * Keeps the annotation views of one page as children laid out over the page. The annotation layer
 * map is the single record of which annotation has which view, in insertion order. Views come from
 * AnnotationRenderingCoordinator.createAnnotationView and are handed back through
 * releaseAnnotationView when removed. During measure and layout, each annotation's bounding box is
 * mapped through the page view's PDF-to-view transform, so every child is sized and placed exactly
 * over its annotation. A refresh happens in two steps: prepareRefresh invalidates views and
 * requests layout, and onRefreshFinished reveals views that were added hidden.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The layer of a page view that shows annotations in views of their own instead of in the page
 * bitmap. Each view is placed over its annotation's bounding box; the views come from and go back
 * to the page's {@link AnnotationRenderingCoordinator}. Views added hidden stay invisible until the
 * page has been rendered again ({@link #onRefreshFinished()}), so an annotation never shows twice.
 */
@SuppressLint("ViewConstructor")
public class AnnotationLayer extends ViewGroup {
    /**
     * Source of the PDF-to-view transform and of the page state that gates measuring and layout.
     */
    @NonNull private final PageView pageView;
    /**
     * The coordinator that creates views for new annotations and takes back the views removed
     * here.
     */
    @NonNull private final AnnotationRenderingCoordinator owner;
    /** The views of the layer's annotations, in the order they were added. */
    @NonNull private final Map<Annotation, AnnotationView> annotationViews = new LinkedHashMap<>();
    /**
     * Views added invisible that still wait for onRefreshFinished; always a subset of the values
     * of annotationViews.
     */
    @NonNull private final List<AnnotationView> hiddenViews = new ArrayList<>();
    /**
     * Scratch objects reused on every measure and layout pass, so no allocation happens per child.
     */
    private final Matrix pdfToViewMatrix = new Matrix();
    private final RectF viewRect = new RectF();

    public AnnotationLayer(@NonNull PageView pageView, @NonNull AnnotationRenderingCoordinator owner) {
        super(pageView.getContext());
        this.pageView = pageView;
        this.owner = owner;
    }

    public void addAnnotation(@NonNull Annotation annotation) {
        addAnnotationView(annotation, false);
    }

    /**
     * A removed view is released to the coordinator. detachAnnotationView, by contrast, leaves
     * ownership with the caller.
     */
    public void removeAnnotation(@NonNull Annotation annotation) {
        final AnnotationView annotationView = detachAnnotationView(annotation);
        if (annotationView != null) {
            owner.releaseAnnotationView(annotationView);
        }
    }

    /** Adds views for the annotations that have none yet; hidden ones show after the next refresh. */
    public void addAnnotations(@NonNull List<? extends Annotation> annotations, boolean hidden) {
        for (Annotation annotation : annotations) {
            addAnnotationView(annotation, hidden);
        }
    }

    public void removeAnnotations(@NonNull List<? extends Annotation> annotations, boolean afterRefresh) {
        // Iterating a copy keeps the loop independent of any change to the caller's list while
        // views are released.
        for (Annotation annotation : new ArrayList<>(annotations)) {
            removeAnnotation(annotation);
        }
    }

    /** Makes the layer show exactly the given annotations. */
    public void setAnnotations(@NonNull List<? extends Annotation> annotations, boolean hidden) {
        // The keys are copied because removeAnnotation removes from annotationViews, and changing
        // the map while walking its key set would throw ConcurrentModificationException.
        for (Annotation annotation : new ArrayList<>(annotationViews.keySet())) {
            if (!annotations.contains(annotation)) {
                removeAnnotation(annotation);
            }
        }
        // Annotations that already have a view are skipped. The hidden flag therefore only applies
        // to annotations new to the layer; kept views keep their visibility.
        addAnnotations(annotations, hidden);
    }

    @NonNull
    public List<Annotation> getAnnotations() {
        // A copy, so callers can iterate while the layer changes.
        return new ArrayList<>(annotationViews.keySet());
    }

    @Nullable
    public AnnotationView getAnnotationView(@NonNull Annotation annotation) {
        return annotationViews.get(annotation);
    }

    /** Takes the annotation's view out of the layer without releasing it; null when it has none. */
    @Nullable
    public AnnotationView detachAnnotationView(@NonNull Annotation annotation) {
        final AnnotationView annotationView = annotationViews.remove(annotation);
        if (annotationView != null) {
            // Dropping it from hiddenViews too keeps onRefreshFinished from making a view visible
            // that no longer belongs to this layer.
            hiddenViews.remove(annotationView);
            removeView(annotationView.getView());
        }
        return annotationView;
    }

    /** Puts a view that was shown elsewhere back into the layer; false when it can't be. */
    public boolean addAnnotationView(@NonNull AnnotationView annotationView) {
        final Annotation annotation = annotationView.getAnnotation();
        // A view without an annotation has nothing to be placed over. An annotation that already
        // has a view would otherwise get a second child that the map no longer tracks.
        if (annotation == null || annotationViews.containsKey(annotation)) {
            return false;
        }
        showView(annotation, annotationView, false);
        return true;
    }

    /** Updates the annotation's view after the annotation changed. */
    public void refreshAnnotation(@NonNull Annotation annotation, boolean relayout) {
        final AnnotationView annotationView = annotationViews.get(annotation);
        if (annotationView == null) {
            return;
        }
        // The view is redrawn without a new layout, unless relayout is set, for example when the
        // bounding box moved.
        annotationView.invalidateView();
        if (relayout) {
            requestLayout();
        }
    }

    /** Brings every view up to date with its annotation before the page is rendered again. */
    @NonNull
    public Completable prepareRefresh() {
        // Nothing runs until subscription. The work is then done on the main thread because it
        // touches views.
        return Completable.fromAction(() -> {
            for (AnnotationView annotationView : annotationViews.values()) {
                annotationView.invalidateView();
            }
            requestLayout();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** The page shows its new rendering: the views added hidden can show now. */
    public void onRefreshFinished() {
        // Every view still hidden becomes visible here, including any added since prepareRefresh.
        for (AnnotationView annotationView : hiddenViews) {
            annotationView.getView().setVisibility(View.VISIBLE);
        }
        hiddenViews.clear();
    }

    /** Drops every view; the coordinator recycles them. */
    public void recycle() {
        // Views are only dropped from the layer, not released. The coordinator returns its own
        // list of handed-out views to the factory.
        annotationViews.clear();
        hiddenViews.clear();
        removeAllViews();
    }

    private void addAnnotationView(@NonNull Annotation annotation, boolean hidden) {
        // Adding an annotation twice is a no-op, so the existing view and its visibility stay.
        if (annotationViews.containsKey(annotation)) {
            return;
        }
        // The coordinator may return null, and then the annotation simply gets no view.
        final AnnotationView annotationView = owner.createAnnotationView(annotation);
        if (annotationView != null) {
            showView(annotation, annotationView, hidden);
        }
    }

    private void showView(@NonNull Annotation annotation, @NonNull AnnotationView annotationView, boolean hidden) {
        annotationViews.put(annotation, annotationView);
        final View view = annotationView.getView();
        // An Android view can have only one parent. addView would throw IllegalStateException if
        // the view were still attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (hidden) {
            // INVISIBLE rather than GONE, so the view is still measured and laid out and appears
            // in place when revealed.
            view.setVisibility(View.INVISIBLE);
            hiddenViews.add(annotationView);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layer fills whatever space its parent offers; only the children depend on annotation
        // bounds.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Without page state there is no transform to use, so children are not measured.
        if (pageView.getState() == null) {
            return;
        }
        pageView.getTransform(pdfToViewMatrix);
        for (AnnotationView annotationView : annotationViews.values()) {
            if (annotationRect(annotationView)) {
                // The mapped rect is truncated to whole pixels. For example, 40.8 by 12.3 becomes
                // exact specs of 40 by 12.
                annotationView.getView().measure(MeasureSpec.makeMeasureSpec((int) viewRect.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) viewRect.height(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (pageView.getState() == null) {
            return;
        }
        pageView.getTransform(pdfToViewMatrix);
        for (AnnotationView annotationView : annotationViews.values()) {
            if (annotationRect(annotationView)) {
                // The right and bottom edges come from the measured size, so position and size use
                // the same truncation as onMeasure.
                annotationView.getView().layout((int) viewRect.left, (int) viewRect.top,
                        (int) viewRect.left + annotationView.getView().getMeasuredWidth(),
                        (int) viewRect.top + annotationView.getView().getMeasuredHeight());
            }
        }
    }

    /** The view's annotation bounds in this layer's coordinates, in viewRect; false without an annotation. */
    private boolean annotationRect(@NonNull AnnotationView annotationView) {
        final Annotation annotation = annotationView.getAnnotation();
        if (annotation == null) {
            return false;
        }
        // The bounding box is in PDF page coordinates; mapRect turns it into the axis-aligned
        // bounds in layer coordinates.
        viewRect.set(annotation.getBoundingBox());
        pdfToViewMatrix.mapRect(viewRect);
        // Sorting guarantees left <= right and top <= bottom before width, height, left and top
        // are used as pixel values.
        viewRect.sort();
        return true;
    }
}
