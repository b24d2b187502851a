package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Creation mode with no tool: draws nothing, never consumes touches, and only forwards taps to the
 * context.
 */
public class NoneInteractionMode implements AnnotationCreationMode {

    private final AnnotationContext parent;

    public NoneInteractionMode(final AnnotationContext parent) {
        this.parent = parent;
    }


    @Override
    public void notifyAttached(PdfView pdfView) {
        // Registers itself as the active creation mode as soon as it is attached to a view.
        parent.setCreationMode(this);
    }


    @Override
    public AnnotationTool getTool() {
        return AnnotationTool.NONE;
    }

    @Override
    public CreatorListener getToolSettings() {
        return CreatorListener.empty();
    }

    @Override
    public AnnotationGroup getAnnotationTypes() {
        return AnnotationGroup.NONE_ANNOTATIONS;
    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }

    @Override
    public void applyTransform(Matrix matrixToUpdate) {
    }

    @Override
    public boolean onSingleTap() {
        parent.handleSingleTap(this);
        // Returns false so the tap is not reported as consumed by this mode.
        return false;
    }

    @Override
    public boolean onDoubleTap() {
        parent.handleDoubleTap(this);
        return false;
    }

    @Override
    public boolean consumeTouch(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean isEditing() {
        return false;
    }
}
