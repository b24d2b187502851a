/*
 * Erases ink by dragging over the page. A down loads every ink annotation on the page into a
 * presenter in view coordinates at zoom 1. Each down, move and up point erases within half the
 * host's thickness. Any annotation that changes has its new lines written back in PDF coordinates
 * at once. An up or cancel then removes annotations left with no points and records each removal
 * for undo. start() must run first, because it sets the page view, document and page index.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mode of the eraser tool: dragging over the page erases the parts of the page's ink annotations
 * under the finger (InkAnnotationPresenter.eraseAt); an ink annotation erased completely is
 * removed from the page.
 */
public class InkEraserMode implements AnnotationCreationMode {

    @NonNull private final AnnotationContext host;
    @NonNull private final CreatorListener variant;
    /**
     * Set by transformMode; used both to load annotation lines into view space and to write erased
     * lines back to PDF space.
     */
    private final Matrix pdfToViewMatrix = new Matrix();

    private PageView parentView;
    private PdfDocument document;
    private int pageIndex;
    /** The page's ink annotations, each with its lines in view coordinates at zoom 1, while erasing. */
    private final Map<InkAnnotation, InkAnnotationPresenter> inkAnnotations = new LinkedHashMap<>();
    /**
     * Each annotation touched during the current gesture, listed once. finishErasing checks only
     * these for removal.
     */
    private final List<InkAnnotation> erasedAnnotations = new ArrayList<>();

    public InkEraserMode(@NonNull AnnotationContext host, @NonNull CreatorListener variant) {
        this.host = host;
        this.variant = variant;
    }

    @Override
    public void start(PdfView pdfView) {
        this.parentView = pdfView.getParentView();
        this.document = parentView.getState().getDocument();
        this.pageIndex = parentView.getState().getPageIndex();
        host.onModeEntered(this);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.ERASER;
    }

    @NonNull
    @Override
    public CreatorListener getToolType() {
        return variant;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.ERASER_ANNOTATIONS;
    }

    @Override
    public void transformMode(Matrix matrix) {
        pdfToViewMatrix.set(matrix);
    }

    @Override
    public void drawMode(Canvas canvas) {
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        final float zoom = getZoom();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The annotations are reloaded on every down, so ink added or changed between
                // gestures is picked up.
                loadInkAnnotations(zoom);
                eraseAt(event.getX() / zoom, event.getY() / zoom, zoom);
                return true;
            case MotionEvent.ACTION_MOVE:
                eraseAt(event.getX() / zoom, event.getY() / zoom, zoom);
                return true;
            case MotionEvent.ACTION_UP:
                eraseAt(event.getX() / zoom, event.getY() / zoom, zoom);
                // The up point is erased first, then emptied annotations are removed.
                finishErasing();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps what has been erased so far and still removes annotations left
                // empty.
                finishErasing();
                return true;
            default:
                return false;
        }
    }

    private void loadInkAnnotations(float zoom) {
        // Clearing both collections makes a down start fresh even if the last gesture never got an
        // up or cancel.
        inkAnnotations.clear();
        erasedAnnotations.clear();
        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
            if (annotation instanceof InkAnnotation) {
                InkAnnotationPresenter presenter = new InkAnnotationPresenter();
                // Loads the annotation's lines into the presenter through pdfToViewMatrix at the
                // current zoom; the false argument is passed straight through.
                presenter.updateAnnotationAndNotify(annotation, pdfToViewMatrix, zoom, false);
                inkAnnotations.put((InkAnnotation) annotation, presenter);
            }
        }
    }

    private void eraseAt(float x, float y, float zoom) {
        // The eraser's radius is half the host's thickness, in zoom-1 view units. A thickness of
        // 10 erases points within 5 units, which at zoom 2 is 10 screen pixels.
        final float radius = host.getThickness() / 2;
        for (Map.Entry<InkAnnotation, InkAnnotationPresenter> entry : inkAnnotations.entrySet()) {
            final InkAnnotationPresenter presenter = entry.getValue();
            if (presenter.eraseAt(x, y, radius)) {
                final InkAnnotation annotation = entry.getKey();
                // Lines are written back after every hit, not at the end, so the page redraws the
                // erased ink while the finger is still moving.
                annotation.setLines(presenter.getScaledLines(pdfToViewMatrix, zoom));
                // The contains check keeps an annotation hit on many moves from being listed more
                // than once, so it is removed and recorded at most once.
                if (!erasedAnnotations.contains(annotation)) {
                    erasedAnnotations.add(annotation);
                }
                host.getFragment().notifyAnnotationHasChanged(annotation);
            }
        }
    }

    /** Ink annotations with no line left are removed from the page (recorded for undo). */
    private void finishErasing() {
        for (InkAnnotation annotation : erasedAnnotations) {
            // Annotations that still have points keep their new lines. Only annotations with
            // nothing left are removed from the page.
            if (isEmpty(annotation.getLines())) {
                document.getAnnotationProvider().removeAnnotationFromPage(annotation);
                host.getModificationTracker().dispatch(AnnotationChange.createRemove(annotation));
            }
        }
        // Clearing here means a stray move after an up or cancel finds no annotations and erases
        // nothing.
        inkAnnotations.clear();
        erasedAnnotations.clear();
    }

    /**
     * True for null or for lines that are all empty. [[], []] counts as empty; [[], [p]] does not.
     */
    private static boolean isEmpty(List<List<android.graphics.PointF>> lines) {
        if (lines == null) {
            return true;
        }
        for (List<android.graphics.PointF> line : lines) {
            if (!line.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private float getZoom() {
        return parentView != null && parentView.isAttached() ? parentView.getState().getZoom() : 1f;
    }

    @Override
    public boolean cancel() {
        finishErasing();
        host.onModeExited(this);
        // Always answers false, even if something was erased, once pending removals have been
        // made.
        return false;
    }

    @Override
    public boolean shouldRecycle() {
        host.onModeRecycled(this);
        return false;
    }

    @Override
    public boolean finish() {
        // Finishing does the same as cancelling: removes emptied annotations, clears state and
        // exits the mode.
        return cancel();
    }
}
