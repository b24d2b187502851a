/*
 * Turns a rectangle drawn in unzoomed view space by a ShapeAnnotationDrawer into a square or
 * circle annotation in page coordinates, and keeps an existing annotation and the drawer in step.
 * computeBounds maps the drawer rect back to page space for creating and updating annotations, and
 * then applyProperties copies the drawer's style. updateAnnotationAndNotify goes the other way and
 * moves the drawer rect to the annotation's box.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.CircleAnnotation;
import com.pspdfkit.annotations.AreaAnnotation;
import com.pspdfkit.annotations.SquareAnnotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;

/**
 * This class is used to create and update square and circle annotations from the drawn shape.
 */
public class ShapeAnnotationTool extends Shape<ShapeAnnotationDrawer> {

    public ShapeAnnotationTool(ShapeAnnotationDrawer.ShapeType shapeType) {
        // Starts at origin 0,0 with stroke width and corner radius 1 and the default picker style.
        super(new ShapeAnnotationDrawer(0, 0, 1.0f, 1.0f, PickerItem.DEFAULT, shapeType));
    }

    @Override
    public Annotation createAnnotation(int page, Matrix viewMatrix, float scale) {
        RectF rect = computeBounds(viewMatrix, scale);
        // A rect with zero or negative width or height yields no annotation.
        if (rect == null) {
            return null;
        }
        AreaAnnotation annotation = null;
        if (this.drawer.getShapeType() == ShapeAnnotationDrawer.ShapeType.SQUARE) {
            annotation = new SquareAnnotation(page, rect);
        } else if (this.drawer.getShapeType() == ShapeAnnotationDrawer.ShapeType.CIRCLE) {
            annotation = new CircleAnnotation(page, rect);
        } else {
            // Shape types other than square and circle return null, and no properties are applied.
            return annotation;
        }
        applyProperties(annotation);
        return annotation;
    }

    public ShapeAnnotationTool(int x, int y, float strokeWidth, float cornerRadius, PickerItem stylePreset, ShapeAnnotationDrawer.ShapeType shapeType) {
        super(new ShapeAnnotationDrawer(x, y, strokeWidth, cornerRadius, stylePreset, shapeType));
    }

    @Override
    public boolean updateAnnotation(Annotation annotation, Matrix viewMatrix, float scale) {
        if (this.drawer.getShapeType() == ShapeAnnotationDrawer.ShapeType.SQUARE
                && !(annotation instanceof SquareAnnotation)) {
            throw new IllegalArgumentException("You need to pass a SquareAnnotation to this shape.");
        }

        if (this.drawer.getShapeType() == ShapeAnnotationDrawer.ShapeType.CIRCLE
                && !(annotation instanceof CircleAnnotation)) {
            throw new IllegalArgumentException("You need to pass a CircleAnnotation to this shape.");
        }

        boolean isDirty = false;

        RectF newRect = computeBounds(viewMatrix, scale);
        // A null rect from computeBounds leaves the existing bounding box untouched.
        if (newRect != null && !newRect.equals(annotation.getBoundingBox())) {
            isDirty = true;
            annotation.setBoundingBox(newRect);
        }

        // The non-short-circuit | makes applyProperties run even when the bounds already changed.
        return isDirty | applyProperties(annotation);
    }

    @Override
    public boolean updateAnnotationAndNotify(Annotation annotation, Matrix viewMatrix, float scale, boolean notify) {
        // Remove the zoom scale from the view matrix.
        Matrix docToViewViewMatrix = new Matrix(viewMatrix);
        // Example: at scale 2 the matrix is post-scaled by 0.5, so a box that maps to 200 view
        // units wide becomes 100 in the drawer's space.
        final float pageZoomScaleFactor = 1 / scale;
        docToViewViewMatrix.postScale(pageZoomScaleFactor, pageZoomScaleFactor);
        boolean updatedRect = false;
        RectF newRect = new RectF();
        TransformUtils.transformRectTo(annotation.getBoundingBox(), newRect, docToViewViewMatrix);
        if (!newRect.equals(this.drawer.getRect())) {
            this.drawer.setRect(newRect);
            if (notify) {
                setState(RenderState.DONE);
            }
            updatedRect = true;
        }

        // The | again makes the superclass update run whether or not the rect moved.
        return super.updateAnnotationAndNotify(annotation, viewMatrix, scale, notify) | updatedRect;
    }

    private RectF computeBounds(Matrix matrix, float scale) {
        RectF viewRect = this.drawer.getRect();
        if (viewRect.width() <= 0 || viewRect.height() <= 0) {
            return null;
        }
        // Copy the rect so that scaling does not change the drawer's own rect.
        viewRect = new RectF(viewRect);

        // Multiplying by scale undoes the division made in updateAnnotationAndNotify before the
        // view matrix is inverted.
        viewRect.left *= scale;
        viewRect.right *= scale;
        viewRect.top *= scale;
        viewRect.bottom *= scale;

        RectF newRect = new RectF();
        TransformUtils.inverseTransformRectTo(viewRect, newRect, matrix);
        return newRect;
    }

    @Override
    public void setState(RenderState state) {
        this.drawer.setState(state);
    }
}
