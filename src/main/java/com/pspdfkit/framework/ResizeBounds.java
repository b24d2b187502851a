/*
 * Gives the edges of an annotation being resized by adding the current per-edge offsets to the
 * starting bounds.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

/**
 * The bounds of an annotation being resized, in PDF coordinates: the bounds at the start of the
 * resize and the current change as offsets from them, edge by edge. Both rects are the caller's
 * own, so snapping that edits the current offsets reaches the caller's resize.
 */
final class ResizeBounds {

    private RectF original = new RectF();

    private RectF current = new RectF();

    void update(RectF original, RectF current) {
        // The rects are stored as passed, so later changes made by either side are seen by both.
        this.original = original;
        this.current = current;
    }

    RectF getOriginal() {
        return original;
    }

    RectF getCurrent() {
        return current;
    }

    float getLeft() {
        // Each edge is its start plus its offset: a left of 10 with an offset of -2 gives 8.
        return original.left + current.left;
    }

    float getTop() {
        return original.top + current.top;
    }

    float getRight() {
        return original.right + current.right;
    }

    float getBottom() {
        return original.bottom + current.bottom;
    }

    float getWidth() {
        // The absolute value keeps the width positive even when a drag pushes one edge past the
        // other, such as left 50 and right 30 giving 20.
        return Math.abs(getRight() - getLeft());
    }

    /** PDF coordinates grow upwards, so the top edge lies above the bottom one. */
    float getHeight() {
        return Math.abs(getTop() - getBottom());
    }
}
