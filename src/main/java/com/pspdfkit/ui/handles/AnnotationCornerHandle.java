package com.pspdfkit.ui.handles;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.AnnotationPropertyListener;
import com.pspdfkit.framework.utilities.TransformUtils;

/**
 * A handle anchored at the center of the right edge of an annotation's bounding box.
 */
public class AnnotationCornerHandle extends AnnotationHandle implements AnnotationPropertyListener {

    /** The horizontal offset added to the transformed anchor point. */
    private final int offsetX;

    /**
     * Registers itself as a property listener on the annotation's accessor; release must run to
     * unregister it, or the annotation keeps this handle reachable.
     */
    public AnnotationCornerHandle(Drawable drawable, Annotation annotation, NoteHinterStyle handleStyle) {
        super(drawable, annotation, handleStyle);
        offsetX = handleStyle.textMarkupLeftPadding;
        annotation.getAccessor().addOnAnnotationPropertyChangeListener(this);
        // Computes the anchor once at construction, after the offset is set, so the first
        // transform has a valid point.
        updateBounds();
    }

    @Override
    public void transform(Matrix matrix) {
        // The base transform runs first; the bounds are then recomputed here from the anchor, so
        // this positioning wins.
        super.transform(matrix);
        // Transform the anchor point.
        TransformUtils.transformPointTo(anchorPoint, transformedPoint, matrix);
        // Add the horizontal offset.
        transformedPoint.x += offsetX;
        // Position the bounds.
        bounds.top = transformedPoint.y - halfHeight;
        // Bounds are centered on the shifted point: a point at x 100 with offsetX 8 and halfWidth
        // 10 gives left 98 and right 118.
        bounds.bottom = transformedPoint.y + halfHeight;
        bounds.left = transformedPoint.x - halfWidth;
        bounds.right = transformedPoint.x + halfWidth;
        // The rounded copy is refreshed on every transform, so it always matches the float bounds.
        bounds.round(roundedBounds);
    }

    @Override
    public void release() {
        super.release();
        // Matches the listener registration in the constructor.
        annotation.getAccessor().removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    protected void updateBounds() {
        // Get the bounding rectangle of the annotation.
        boundingRect.set(annotation.getBoundingBox());
        // Anchor a point at the center of the right edge of the bounding rectangle.
        anchorPoint.set(boundingRect.right, boundingRect.top - ((boundingRect.top - boundingRect.bottom) * 0.5f));
        // The anchor is set before calling the base class, which reads it when updating.
        super.updateBounds();
    }

    @Override
    public void onAnnotationPropertyChange(Annotation annotation, int propertyType, Object oldValue, Object newValue) {
        // Recompute the anchor point for property type 9.
        if (propertyType == 9) {
            // Other property changes leave the anchor as it is; only type 9 moves it.
            updateBounds();
        }
    }
}
