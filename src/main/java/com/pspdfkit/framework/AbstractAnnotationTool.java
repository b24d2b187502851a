/*
 * Base for annotation creation modes that place stamp annotations by tapping a page. The
 * constructor wires an InputHandler to a tap listener, so touches passed to onTouch reach
 * DeselectOnTapListener. When the page editor does not consume a short tap, the listener marks
 * this tool selected and the host's other AbstractAnnotationTool modes unselected, then passes the
 * tap point to onTouchAt. start must run before taps arrive, because it sets parentView, document
 * and pageIndex, which the listener and subclasses read. Subclasses call addAnnotation, which adds
 * the stamp through the host fragment and reports the addition to the host's modification tracker
 * from the completion callback.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.Iterator;

public abstract class AbstractAnnotationTool implements AnnotationCreationMode {
    protected Context context;
    protected PdfDocument document;

    private LoadingDialog loadingDialog;
    protected final AnnotationContext host;
    protected int pageIndex;
    protected PageView parentView;
    private final InputHandler inputHandler;
    private final CreatorListener tool;

    protected class DeselectOnTapListener extends GestureListener {

        /**
         * Raw screen position of the last down event. It is null before any down and after a
         * cancel or a handled tap, so onTap ignores a tap that has no matching down.
         */
        private Point downPoint;

        protected DeselectOnTapListener() {
        }

        @Override
        public boolean shouldHandle(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onCancel(MotionEvent motionEvent) {
            this.downPoint = null;
        }

        @Override
        public void onDown(MotionEvent motionEvent) {
            this.downPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        }

        @Override
        public boolean onTap(MotionEvent motionEvent) {
            // A tap counts only if it ends within the touch slop of its down point, measured in
            // raw screen coordinates, and the page editor did not handle it.
            if (this.downPoint != null && !ViewUtils.isMovedBeyondSlop(AbstractAnnotationTool.this.context, this.downPoint.x, this.downPoint.y, (int) motionEvent.getRawX(), (int) motionEvent.getRawY()) && !AbstractAnnotationTool.this.parentView.getPageEditor().handleTap(motionEvent)) {
                Iterator<AnnotationCreationMode> it = AbstractAnnotationTool.this.host.getModes().iterator();
                while (it.hasNext()) {
                    AnnotationCreationMode next = it.next();
                    // Modes that are not AbstractAnnotationTool instances are skipped, and among
                    // the rest only the one that received the tap ends up selected.
                    if (next instanceof AbstractAnnotationTool) {
                        ((AbstractAnnotationTool) next).setSelected(next == AbstractAnnotationTool.this);
                    }
                }
                // Unlike the slop check, the tap point is passed in view-local coordinates from
                // getX and getY.
                AbstractAnnotationTool.this.onTouchAt(motionEvent.getX(), motionEvent.getY());
                this.downPoint = null;
                return true;
            }
            return false;
        }
    }

    private void onAnnotationAdded(StampAnnotation stampAnnotation) {
        this.host.getModificationTracker().dispatch(AnnotationChange.createAdd(stampAnnotation));
    }

    protected abstract void onTouchAt(float x, float y);

    /**
     * Has no effect here. Subclasses override it to show selection, and cancel calls it with
     * false.
     */
    protected void setSelected(boolean selected) {
    }

    protected void showLoadingDialog() {
        // The null check stops a second call from opening another dialog while one is already
        // showing.
        if (this.loadingDialog == null) {
            LoadingDialog loadingDialog = new LoadingDialog(this.context);
            this.loadingDialog = loadingDialog;
            loadingDialog.setIndeterminate(true);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.setProgressStyle(0);
            this.loadingDialog.setMessage(LocalizationUtils.getString(this.context, R.string.pspdf__loading));
            this.loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        // Clearing the field lets the next showLoadingDialog call create a fresh dialog.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public AbstractAnnotationTool(AnnotationContext annotationContext, CreatorListener creatorListener) {
        this.host = annotationContext;
        this.tool = creatorListener;
        Context hostContext = annotationContext.getContext();
        this.context = hostContext;
        this.inputHandler = new InputHandler(hostContext);
        // Only a tap listener is registered here.
        this.inputHandler.addListener(GestureType.Tap, new DeselectOnTapListener());
    }

    @Override
    public void start(PdfView pdfView) {
        // Page state is read from the parent view here, so these fields stay null or zero until
        // start runs.
        this.parentView = pdfView.getParentView();
        this.document = this.parentView.getState().getDocument();
        this.pageIndex = this.parentView.getState().getPageIndex();
        this.host.onModeEntered(this);
    }

    @Override
    public CreatorListener getToolType() {
        return this.tool;
    }

    @Override
    public void drawMode(Canvas canvas) {
    }

    @Override
    public void transformMode(Matrix matrix) {
    }

    @Override
    public boolean cancel() {
        setSelected(false);
        return false;
    }

    @Override
    public boolean finish() {
        // Clears selection through cancel before telling the host that the mode exited.
        cancel();
        this.host.onModeExited(this);
        return false;
    }

    @Override
    public boolean shouldRecycle() {
        // Notifies the host on every call but always answers false.
        this.host.onModeRecycled(this);
        return false;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        return this.inputHandler.onTouchEvent(motionEvent);
    }

    protected void addAnnotation(final StampAnnotation stampAnnotation) {
        // The lambda runs as the fragment's completion callback and records an add change for this
        // stamp.
        this.host.getFragment().addAnnotationToPage(stampAnnotation, true, () -> onAnnotationAdded(stampAnnotation));
    }
}
