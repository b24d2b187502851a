/*
 * Hosts one document page as a frame layout that stacks the rendered page below the mode overlay.
 * It owns the helpers that work on that page: media annotations, the page and form editors, and
 * the annotation rendering coordinator. bind hands a PageRenderState to them and waits for the
 * first render before showing annotation views, and recycle clears the state so the view can be
 * bound again. renderPending tracks whether the page is out of date: binding and annotation
 * changes set it, and forceRender clears it as it asks the page view to refresh. The state's scale
 * also yields the PDF-to-view matrix.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.actions.ActionExecutor;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.render.RenderConfiguration;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The view of one page inside the document view: a container holding the rendered page
 * ({@link PdfPageView}), the special mode overlay ({@link PdfView}), the media views of the page,
 * and the page's editor. Its {@link PageRenderState} tells which page it shows and at which scale.
 */
@SuppressLint("ViewConstructor")
public class PageView extends FrameLayout {

    /** Taps and long presses on the page, with the point in PDF coordinates and the annotation hit, if any. */
    public interface PageGestureCallbacks {
        boolean onTap(@NonNull PdfPageView view, @Nullable MotionEvent event, @Nullable PointF pagePoint, @Nullable Annotation annotation);

        boolean onLongPress(@NonNull PdfPageView view, @Nullable MotionEvent event, @Nullable PointF pagePoint, @Nullable Annotation annotation);
    }

    /** What a page view shows: the document page, its size in PDF points and the scale it is drawn at. */
    public static class PageRenderState {
        @NonNull private final InternalPdfDocument document;
        private final int pageIndex;
        @NonNull private final Size pageSize;
        private final float scale;
        private final float zoom;
        @NonNull private final RenderConfiguration renderConfiguration;
        /**
         * The field is final but the list is mutable: hideAnnotation and showAnnotation edit it in
         * place, so every holder of this state sees the changes.
         */
        @NonNull private final List<Annotation> excludedAnnotations = new ArrayList<>();
        @NonNull private final EnumSet<AnnotationType> excludedAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
        /**
         * Starts true. disableInteraction only turns it off, and nothing here turns it back on.
         */
        private boolean interactionEnabled = true;

        public PageRenderState(@NonNull InternalPdfDocument document, int pageIndex, float scale, float zoom,
                               @NonNull RenderConfiguration renderConfiguration) {
            this.document = document;
            this.pageIndex = pageIndex;
            // Read once from the document when the state is built.
            this.pageSize = document.getPageSize(pageIndex);
            this.scale = scale;
            this.zoom = zoom;
            this.renderConfiguration = renderConfiguration;
        }

        @NonNull
        public InternalPdfDocument getDocument() {
            return document;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        /** Size of the page in PDF points. */
        @NonNull
        public Size getPageSize() {
            return pageSize;
        }

        /** View pixels per PDF point, zoom included. */
        public float getScale() {
            return scale;
        }

        public float getZoom() {
            return zoom;
        }

        @NonNull
        public RenderConfiguration getRenderConfiguration() {
            return renderConfiguration;
        }

        /** Annotations drawn by their own views, left out of the page rendering. */
        @NonNull
        public List<Annotation> getExcludedAnnotations() {
            return excludedAnnotations;
        }

        @NonNull
        public EnumSet<AnnotationType> getExcludedAnnotationTypes() {
            return excludedAnnotationTypes;
        }

        public boolean isAnnotationHidden(@NonNull Annotation annotation) {
            return excludedAnnotations.contains(annotation);
        }

        public void hideAnnotation(@NonNull Annotation annotation) {
            // Checked first so the list never holds an annotation twice, which lets the single
            // remove in showAnnotation fully unhide it.
            if (!excludedAnnotations.contains(annotation)) {
                excludedAnnotations.add(annotation);
            }
        }

        public void showAnnotation(@NonNull Annotation annotation) {
            excludedAnnotations.remove(annotation);
        }

        public void hideAnnotationType(@NonNull AnnotationType type) {
            // EnumSet add and remove are idempotent, so repeated hide or show calls have no
            // further effect.
            excludedAnnotationTypes.add(type);
        }

        public void showAnnotationType(@NonNull AnnotationType type) {
            excludedAnnotationTypes.remove(type);
        }

        public boolean isInteractionEnabled() {
            return interactionEnabled;
        }

        public void disableInteraction() {
            interactionEnabled = false;
        }
    }

    @NonNull private final DocumentView parentView;
    @NonNull private final PdfPageView pdfPageView;
    @NonNull private final PdfView pdfView;
    @NonNull private final MediaAnnotationManager mediaPlayer;
    @NonNull private final PageEditor pageEditor;
    @NonNull private final FormEditorHelper formEditor;
    @NonNull private final AnnotationRenderingCoordinator annotationRenderingCoordinator;
    @Nullable private PageRenderState state;
    /**
     * True at construction and after bind or an annotation change. forceRender clears it.
     */
    private boolean renderPending = true;

    public PageView(@NonNull DocumentView parentView,
                    @NonNull InternalPdfDocument document,
                    @NonNull ViewerConfiguration configuration,
                    @NonNull ActionExecutor actionExecutor,
                    @NonNull GestureSettings gestureSettings,
                    @NonNull PdfPageView.ViewCallbacks callbacks) {
        super(parentView.getContext());
        this.parentView = parentView;
        // Added first, so the PdfView overlay added next draws above the rendered page and
        // receives touches before it.
        pdfPageView = new PdfPageView(this, callbacks, configuration, actionExecutor, gestureSettings);
        addView(pdfPageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pdfView = new PdfView(getContext(), gestureSettings);
        addView(pdfView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer = new MediaAnnotationManager(this, document, configuration, actionExecutor, gestureSettings);
        pageEditor = new PageEditor(this);
        formEditor = new FormEditorHelper(this);
        annotationRenderingCoordinator = new AnnotationRenderingCoordinator(this, configuration);
    }

    /** Shows the page of the given state. */
    public void bind(@NonNull PageRenderState state) {
        this.state = state;
        // The new page has not been drawn yet.
        renderPending = true;
        pdfPageView.setRenderConfig(state);
        mediaPlayer.loadAnnotations(state);
        // The page's annotation views come up once the page has been drawn.
        annotationRenderingCoordinator.attachPage(state, pageIndex -> notifyAnnotationsUpdated());
        // One-shot listener: it removes itself on the first render of any quality, so annotation
        // views are shown once per bind.
        pdfPageView.addListener(new PdfPageView.RenderListener() {
            @Override
            public void onRender(PdfPageView view, PdfPageView.RenderQuality quality) {
                pdfPageView.removeListener(this);
                annotationRenderingCoordinator.show();
            }
        });
        requestLayout();
    }

    /** Whether the view shows a page. */
    public boolean isAttached() {
        return state != null;
    }

    @NonNull
    public PageRenderState getState() {
        // Throws before bind or after recycle, so check isAttached first.
        if (state == null) {
            throw new IllegalStateException("The page view shows no page.");
        }
        return state;
    }

    @NonNull
    public DocumentView getParentView() {
        return parentView;
    }

    @NonNull
    public PdfPageView getPdfPageView() {
        return pdfPageView;
    }

    @NonNull
    public PdfView getPdfView() {
        return pdfView;
    }

    @NonNull
    public PageEditor getPageEditor() {
        return pageEditor;
    }

    @NonNull
    public FormEditorHelper getFormEditor() {
        return formEditor;
    }

    @NonNull
    public AnnotationRenderingCoordinator getAnnotationRenderingCoordinator() {
        return annotationRenderingCoordinator;
    }

    @NonNull
    public MediaAnnotationManager getMediaPlayer() {
        return mediaPlayer;
    }

    /** The part of this view visible on screen, in its own coordinates. */
    @NonNull
    public Rect getLocalVisibleRect() {
        final Rect rect = new Rect();
        getLocalVisibleRect(rect);
        return rect;
    }

    /** Whether the document view is being scaled right now. */
    public boolean isTransforming() {
        return parentView.isScaling();
    }

    /**
     * The transformation from PDF coordinates (origin at the page's bottom left) to this view's
     * coordinates, written into the given matrix or a new one.
     */
    @NonNull
    public Matrix getPdfToPageTransformation(@Nullable Matrix matrix) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        final PageRenderState state = getState();
        final float scale = state.getScale();
        // Flips y. Example: with scale 2 and page height 792, PDF (100, 0) at the bottom edge
        // scales to (200, 0) and, after the 1584 translate, lands at (200, 1584), the view's
        // bottom. PDF (100, 792) ends at (200, 0).
        matrix.setScale(scale, -scale);
        matrix.postTranslate(0, state.getPageSize().height * scale);
        return matrix;
    }

    /**
     * Gives the same matrix as getPdfToPageTransformation. Passing a matrix reuses it instead of
     * allocating one.
     */
    @NonNull
    public Matrix getTransform(@Nullable Matrix matrix) {
        return getPdfToPageTransformation(matrix);
    }

    @NonNull
    public Matrix getPageMatrix(@Nullable Matrix matrix) {
        return getPdfToPageTransformation(matrix);
    }

    /** Whether the page has not been drawn since it was bound or its annotations changed. */
    public boolean needsRender() {
        return renderPending;
    }

    /** Renders the page again; the callback hears when it is drawn. */
    public void updateRender(@Nullable PdfPageView.RenderCallback callback) {
        forceRender(false, callback);
    }

    public void forceRender(boolean force, @Nullable PdfPageView.RenderCallback callback) {
        // The listener removes itself after the first render, so the callback fires once, for
        // whichever quality arrives first.
        if (callback != null) {
            pdfPageView.addListener(new PdfPageView.RenderListener() {
                @Override
                public void onRender(PdfPageView view, PdfPageView.RenderQuality quality) {
                    pdfPageView.removeListener(this);
                    callback.onRender(view, quality);
                }
            });
        }
        // Cleared when the refresh is requested, not when it finishes, so needsRender is already
        // false while the render is still running.
        renderPending = false;
        pdfPageView.requestRefresh(force);
    }

    /** Renders the page again at its current scale, e.g. after zooming. */
    public void refreshRendering() {
        // Differs from updateRender only in passing force = true and having no callback.
        forceRender(true, null);
    }

    /** The page's annotations changed: its rendering is out of date. */
    public void notifyAnnotationsUpdated() {
        // Requests a non-forced refresh, and needsRender stays true until forceRender runs.
        renderPending = true;
        pdfPageView.requestRefresh(false);
    }

    public void recycle() {
        // Clearing state first makes isAttached false and getState throw. Each child is then
        // recycled in turn.
        state = null;
        pdfPageView.recycle();
        pdfView.recycle();
        mediaPlayer.recycle();
        annotationRenderingCoordinator.recycle();
    }
}
