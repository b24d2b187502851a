/*
 * Creates free text or callout annotations from single taps on a page. A gesture detector records
 * each down point. On a confirmed tap that stayed within touch slop, every free text mode held by
 * the host drops its current annotation, then a new annotation is built at the tap, styled from
 * the host settings, sized, and added to the document asynchronously. start must run first: it
 * binds the page view and document and registers setting, deselection and page listeners, which
 * finish, shouldRecycle and cancel remove again. While an annotation is current, touches go to the
 * page editor before the gesture detector.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.configuration.ResizableTextProperties;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.views.utils.FlingGestureDetector;
import com.pspdfkit.listeners.DefaultDocumentListener;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;
import com.pspdfkit.utils.FreeTextAnnotationUtils;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FreeTextToolHandler implements AnnotationCreationMode, AnnotationManager.AnnotationCreationModeListener,
        AnnotationManager.AnnotationDeselectedListener {
    // Current annotation that is being created.
    private QuadrilateralAnnotation currentAnnotation = null;

    // Listeners
    private DefaultDocumentListener documentListener;

    // Document and view
    private PdfDocument document;
    /**
     * Set only in start; it is used only after createAnnotation has passed its document check or
     * while an annotation is current.
     */
    PageView pageView;

    // Context
    final AnnotationContext host;
    /**
     * Returned by getToolType and used with tool as the key for looking up the resizable text
     * configuration.
     */
    private final CreatorListener variant;
    private final Context context;
    private final AnnotationTool tool;

    // Gesture input properties
    private final FlingGestureDetector gestureDetector;
    /**
     * Raw screen coordinates of the last down event; null once a confirmed tap has been handled,
     * so a confirmed tap without a preceding down is ignored.
     */
    private Point lastDownPoint;


    /**
     * Constructor for free text handler.
     *
     * @param host     Annotation config host for providing various configurations.
     * @param tool     Tool to handle, {@link AnnotationTool#FREETEXT_CALLOUT} creates callout annotations.
     * @param variant  Variant of the tool.
     */
    public FreeTextToolHandler(AnnotationContext host, AnnotationTool tool, CreatorListener variant) {
        this.host = host;
        this.variant = variant;
        this.context = host.getContext();
        this.tool = tool;

        // The listener is an inner class so its callbacks can read and clear lastDownPoint and
        // call createAnnotation on this handler.
        gestureDetector = new FlingGestureDetector(host.getContext(), new GestureListener());
    }

    @Override
    public AnnotationGroup getModeType() {
        // Only the callout tool maps to the callout group; any other tool falls back to the plain
        // free text group.
        if (tool == AnnotationTool.FREETEXT_CALLOUT) {
            return AnnotationGroup.FREETEXT_CALLOUT_ANNOTATIONS;
        }
        return AnnotationGroup.FREETEXT_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return tool;
    }

    @Override
    public CreatorListener getToolType() {
        return variant;
    }

    private class GestureListener extends FlingGestureDetector.GestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Raw screen coordinates, so they can be compared with the raw coordinates of the
            // confirm event.
            lastDownPoint = new Point((int)e.getRawX(), (int)e.getRawY());
            return true;
        }

        @Override
        public void onUp(MotionEvent e) {
            // The down point is kept until the confirmed single tap, which arrives after the up event.
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Point downPoint = lastDownPoint;
            // Cleared before the check, so one down event can lead to at most one created
            // annotation.
            lastDownPoint = null;
            // Example: if the slop is larger than 3 px, a down at (100, 200) confirmed at (103,
            // 201) creates an annotation, while a touch confirmed at (160, 200) returns false.
            if (downPoint != null && !ViewUtils.isMovedBeyondSlop(context, downPoint.x, downPoint.y, (int)e.getRawX(), (int)e.getRawY())) {
                // Handle the tap only if the touch didn't move: deselect all free text modes, then create a new annotation.
                for (AnnotationCreationMode mode : host.getModes()) {
                    // Only free text handlers are affected; animation is requested just for this
                    // handler, so other handlers drop their annotation without animating.
                    if (mode instanceof FreeTextToolHandler) {
                        ((FreeTextToolHandler)mode).deselect(mode == FreeTextToolHandler.this);
                    }
                }
                // View coordinates are passed because createAnnotation maps them into page space
                // through the page matrix.
                FreeTextToolHandler.this.createAnnotation(e.getX(), e.getY());
                return true;
            }
            return false;
        }
    }

    @Override
    public void start(PdfView pdfView) {
        this.pageView = pdfView.getParentView();
        this.document = pageView.getState().getDocument();

        // Add the necessary listeners
        host.getCreationController().getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        host.getCreationController().getAnnotationManager().addOnAnnotationDeselectedListener(this);
        // Registering with the host lets other free text handlers reach this one when they handle
        // a tap.
        host.addMode(this);
        documentListener = new DefaultDocumentListener() {
            @Override
            public void onPageChanged(PdfDocument document, int pageIndex) {
                int pageIndexOfView = pageView.getState().getPageIndex();
                // getLocalVisibleRect returns false only when no part of the view is on screen, so
                // a page change keeps the annotation while this page is still partly visible.
                if (pageIndex != pageIndexOfView && !pageView.getLocalVisibleRect(new Rect())) {
                    // Deselect when another page is shown and this page is out of view.
                    deselect(false);
                }
            }
        };
        host.getFragment().addDocumentListener(documentListener);

    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Evaluated as (annotation present && editor consumed) || detector: the editor only sees
        // events while an annotation is current, and the detector only gets events the editor
        // didn't consume.
        return currentAnnotation != null && pageView.getPageEditor().onTouchEvent(event) || gestureDetector.onTouchEvent(event);
    }

    @Override
    public void transformMode(Matrix matrix) {

    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        // With no current annotation, a settings change does nothing here; the next created
        // annotation reads the host values instead.
        if (currentAnnotation != null) {
            PageEditor pageEditor = pageView.getPageEditor();
            currentAnnotation.setColor(controller.getColor());
            currentAnnotation.setTextSize(controller.getTextSize());
            currentAnnotation.setFillColor(controller.getFillColor());
            currentAnnotation.setAlpha(controller.getAlpha());
            // Redraws the edited annotation so the new style shows at once.
            pageEditor.refresh();
        }
    }

    @Override
    public void onAnnotationDeselected(Annotation annotation, boolean b) {
        // Compared by identity, so only this handler's own annotation is forgotten; later setting
        // changes then no longer restyle it.
        if(annotation == currentAnnotation) {
            currentAnnotation = null;
        }
    }

    @Override
    public boolean finish() {
        unregisterListeners();
        // Unlike shouldRecycle, this also removes the handler from the host, so other handlers no
        // longer deselect it on their taps.
        host.removeMode(this);
        return false;
    }

    @Override
    public boolean shouldRecycle() {
        unregisterListeners();
        return false;
    }

    @Override
    public boolean cancel() {
        // Unregisters through shouldRecycle, then asks the host to dismiss this mode.
        shouldRecycle();
        host.dismissMode(this);
        return false;
    }

    @Override
    public void drawMode(Canvas canvas) {

    }

    /**
     * Removing listeners that were never added is expected to be harmless, since shouldRecycle may run
     * before or after attach.
     */
    private void unregisterListeners() {

        // These removals run even if start never registered the listeners.
        host.getCreationController().getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
        host.getCreationController().getAnnotationManager().removeOnAnnotationDeselectedListener(this);

        // Null until start has created the page listener.
        if (documentListener != null) {
            host.getFragment().removeDocumentListener(documentListener);
        }
    }

    private void createAnnotation(float x, float y) {
        // Taps that arrive before start has bound a document are ignored.
        if (document == null) {
            return;
        }

        // Find corner for the annotation.
        final Matrix inverseMatrix = pageView.getPageMatrix(null);

        // Side length in page units: the larger of the style's border size and 80 dp scaled by
        // zoom and mapped through the page matrix. Example: a border size of 20 and a mapped 80 dp
        // of 50 give 50.
        float borderSize = Math.max(CommonUtils.calculateBorderSize(host.getThickness(), host.getTextSize()), TransformUtils.inverseTransformLength(ViewUtils.dpToPx(pageView.getContext(), 80) * pageView.getState().getZoom(), inverseMatrix));
        PointF touchPoint = new PointF(x, y);
        TransformUtils.inverseTransformPoint(touchPoint, inverseMatrix);

        // Page coordinates with top above bottom, the same order as the page rect below: the box
        // reaches right of and below the tap by borderSize.
        RectF bb = new RectF(touchPoint.x, touchPoint.y, touchPoint.x + borderSize, touchPoint.y - borderSize);
        Size pageSize = document.getPageSize(pageView.getState().getPageIndex());
        // Shifts the box into the page bounds so a tap near an edge still gives a box fully on the
        // page.
        CommonUtils.fitRectInside(bb, new RectF(0, pageSize.height, pageSize.width, 0));

        // Scroll into view to make sure corner is on its position.
        pageView.getParentView().scrollToRect(bb, pageView.getState().getPageIndex(), 200, false);

        // Create an empty free text annotation for the area.
        currentAnnotation = new QuadrilateralAnnotation(pageView.getState().getPageIndex(), bb, "");
        // The annotation is registered with the host before its style is set; the styling below
        // changes the same object.
        host.addAnnotation(currentAnnotation);

        // Setup config based on current state.
        currentAnnotation.setColor(host.getColor());
        currentAnnotation.setTextSize(host.getTextSize());
        currentAnnotation.setFillColor(host.getFillColor());
        currentAnnotation.setAlpha(host.getAlpha());
        currentAnnotation.setStrokeWidth(host.getThickness());

        // Border style, effect, cloud intensity and dash pattern all come from one preset, so they
        // stay consistent with each other.
        final PickerItem stylePickerItem = host.getBorderStylePreset();
        currentAnnotation.setBorderStyle(stylePickerItem.getBorderStyle());
        currentAnnotation.setBorderEffect(stylePickerItem.getBorderEffect());
        currentAnnotation.setBorderIntensity(stylePickerItem.getCloudIntensity());
        currentAnnotation.setIndices(stylePickerItem.getDashPattern());
        currentAnnotation.setFontName(host.getFont().getName());
        // Callouts get a callout intent and a line end, and are sized to their text in both
        // directions before their points are set.
        if (tool == AnnotationTool.FREETEXT_CALLOUT) {
            currentAnnotation.setIntent(QuadrilateralAnnotation.Intent.FREE_TEXT_CALLOUT);
            currentAnnotation.setLineEnd(host.getLineEnds().first);

            // Callouts always scale in both directions.
            CommonUtils.resizeAnnotationToFitText(currentAnnotation,
                    pageSize,
                    FreeTextAnnotationUtils.ScaleMode.SCALE,
                    FreeTextAnnotationUtils.ScaleMode.SCALE,
                    null);

            RectF boundingBox = currentAnnotation.getBoundingBox(bb);
            List<PointF> points = new ArrayList<>();
            // Example: a box with left 60 and center y 30 gives (max(0, -40), max(0, -20)) = (0,
            // 0); both coordinates are clamped at zero.
            points.add(new PointF(Math.max(0f, boundingBox.left - 100f), Math.max(0, boundingBox.centerY() - 50f)));
            // The other two points are placeholders passed on to positionCallOutPoints.
            points.add(new PointF());
            points.add(new PointF());
            currentAnnotation.setCallOutPoints(points);

            CommonUtils.positionCallOutPoints(currentAnnotation);
        } else {

            // Resizing options come from the annotation configuration stored for this tool and
            // variant.
            ResizableTextProperties resizableAnnotationProperties = (ResizableTextProperties) host.getFragment()
                    .getAnnotationConfiguration().get(tool, variant, ResizableTextProperties.class);
            // Starts from the tapped box size with font size 0, which is what applies when no
            // resize option is enabled.
            currentAnnotation.setFontSizeAndBounds(0, new Size(bb.width(), bb.height()));
            if(resizableAnnotationProperties != null) {
                // Horizontal resizing takes precedence and scales both directions; vertical
                // resizing is checked only when horizontal is off.
                if(resizableAnnotationProperties.isHorizontalResizingEnabled()) {
                    CommonUtils.resizeAnnotationToFitText(currentAnnotation,
                            pageSize,
                            FreeTextAnnotationUtils.ScaleMode.SCALE,
                            FreeTextAnnotationUtils.ScaleMode.SCALE,
                            null);
                } else if (resizableAnnotationProperties.isVerticalResizingEnabled()) {
                    // First scale mode fixed, second scaled.
                    CommonUtils.resizeAnnotationToFitText(currentAnnotation,
                            pageSize,
                            FreeTextAnnotationUtils.ScaleMode.FIXED,
                            FreeTextAnnotationUtils.ScaleMode.SCALE,
                            null);
                }

            }
        }

        // Add the annotation to the page.
        document.getAnnotationProvider()
                .addAnnotationToPageAsync(currentAnnotation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateAnnotationCallback(this, currentAnnotation));
    }

    public void deselect(boolean animated) {
        // Calling it with nothing selected is a no-op, so every free text handler can be
        // deselected on each tap.
        if (currentAnnotation == null) {
            return;
        }
        // Editing ends before the reference is dropped, and the annotation stays in the document.
        pageView.getPageEditor().setEditing(false, animated);
        currentAnnotation = null;
    }
}
