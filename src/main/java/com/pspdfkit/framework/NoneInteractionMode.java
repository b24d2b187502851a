/*
 * Implements the creation mode for the state where no annotation tool is active. Starting it
 * registers it with its parent context. It draws nothing, ignores matrix updates and touches, and
 * reports the NONE tool and group. Cancel and finish only forward to the parent's single-tap and
 * double-tap handlers, and both return false. It is never recycled.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

public class NoneInteractionMode implements AnnotationCreationMode {

    private final AnnotationContext parent;

    public NoneInteractionMode(final AnnotationContext parent) {
        this.parent = parent;
    }


    @Override
    public void start(PdfView pdfView) {
        parent.setCreationMode(this);
    }


    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.NONE;
    }

    @Override
    public CreatorListener getToolType() {
        // An empty listener, since this mode creates nothing.
        return CreatorListener.empty();
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.NONE_ANNOTATIONS;
    }

    @Override
    public void drawMode(Canvas canvas) {
    }

    @Override
    public void transformMode(Matrix matrixToUpdate) {
    }

    @Override
    public boolean cancel() {
        parent.handleSingleTap(this);
        // Returns false after notifying the parent, the same as finish.
        return false;
    }

    @Override
    public boolean finish() {
        parent.handleDoubleTap(this);
        return false;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean shouldRecycle() {
        // Reports false, so this mode is not recycled.
        return false;
    }
}
