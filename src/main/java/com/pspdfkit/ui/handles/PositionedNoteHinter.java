/*
 * Note icon placed on its annotation's bounding box, at one of nine spots chosen by a horizontal
 * and a vertical alignment. `updateBounds` reads the annotation's bounding box, picks the anchor
 * from the two alignments, and passes on to `NoteHinter` to map it and redraw. `transform` stores
 * the new matrix and re-maps the stored anchor without reading the annotation again, so the
 * annotation must be re-read through `updateBounds` after it moves.
 */
package com.pspdfkit.ui.handles;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.utilities.TransformUtils;

/**
 * A note hinter placed on its annotation's bounding box, at the given horizontal and vertical
 * alignment (such as the middle of the right edge).
 */
public abstract class PositionedNoteHinter extends NoteHinter {

    /** Where on the bounding box's width the icon sits. */
    public enum HorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    /** Where on the bounding box's height the icon sits. */
    public enum VerticalAlignment {
        TOP,
        CENTER,
        BOTTOM
    }

    @NonNull private final HorizontalAlignment horizontalAlignment;
    @NonNull private final VerticalAlignment verticalAlignment;

    protected PositionedNoteHinter(@NonNull Drawable drawable, @NonNull Annotation annotation, @NonNull NoteHinterStyle noteHinterStyle,
                                   @NonNull HorizontalAlignment horizontalAlignment, @NonNull VerticalAlignment verticalAlignment) {
        super(drawable, annotation, noteHinterStyle);
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        // Runs after both alignments are assigned, because `updateBounds` switches on them. No
        // matrix has been handed in yet, so the first bounds are in PDF units.
        updateBounds();
    }

    @Override
    public void transform(@NonNull Matrix transformation) {
        super.transform(transformation);
        // Uses the stored anchor as it is, and unlike `updateBounds` does not call
        // `invalidateSelf`.
        TransformUtils.transformPointTo(anchorPoint, transformedPoint, transformation);
        bounds.set(transformedPoint.x - offsetX, transformedPoint.y + offsetY,
                transformedPoint.x - offsetX + width, transformedPoint.y + offsetY + height);
        bounds.round(roundedBounds);
    }

    @Override
    protected void updateBounds() {
        // Copied into the scratch rect so the anchor math reads one snapshot of the box.
        boundingRect.set(annotation.getBoundingBox());
        // PDF rects have top above bottom.
        final float x;
        switch (horizontalAlignment) {
            case LEFT:
                x = boundingRect.left;
                break;
            case RIGHT:
                x = boundingRect.right;
                break;
            default:
                // `CENTER` takes the horizontal midpoint.
                x = boundingRect.centerX();
        }
        final float y;
        switch (verticalAlignment) {
            case TOP:
                y = boundingRect.top;
                break;
            case BOTTOM:
                y = boundingRect.bottom;
                break;
            default:
                // Midway between top and bottom: with top 700, bottom 650, left 100, right 200,
                // `RIGHT`/`CENTER` gives anchor (200, 675).
                y = (boundingRect.top + boundingRect.bottom) / 2f;
        }
        anchorPoint.set(x, y);
        // Maps the new anchor, sets the bounds and asks for a redraw.
        super.updateBounds();
    }
}
