/*
 * Shape tool that renders with a PolyPathRenderer and turns the points it collects into a
 * PolygonAnnotation. Creating and updating both obtain points through getPoints with a matrix and
 * a float, and both give up when fewer than two points result.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.List;

public class PolygonShapeTool extends Shape<PolyPathRenderer> {
    public PolygonShapeTool() {
        super(new PolyPathRenderer( 0, 0, 1.0F, 1.0F, PickerItem.DEFAULT));
    }

    @Override
    public Annotation createAnnotation(int pageIndex, Matrix matrix, float paddingRatio) {
        List<PointF> points = this.getPoints(matrix, paddingRatio);
        // With fewer than two points no annotation is made and null is returned.
        if (points.size() < 2) {
            return null;
        } else {
            PolygonAnnotation pathAnnotation = new PolygonAnnotation(pageIndex, points);
            this.applyProperties(pathAnnotation);
            return pathAnnotation;
        }
    }

    public PolygonShapeTool(int strokeColor, int strokeWidth, float alpha, float borderWidth, PickerItem fallbackFillColor) {
        super(new PolyPathRenderer(strokeColor, strokeWidth, alpha, borderWidth, fallbackFillColor));
    }

    @Override
    public boolean updateAnnotation(Annotation annotation, Matrix inverseMatrix, float edgeThreshold) {
        if (!(annotation instanceof PolygonAnnotation)) {
            throw new IllegalArgumentException("You need to pass a PolygonAnnotation to this shape.");
        } else {
            List<PointF> points = this.getPoints(inverseMatrix, edgeThreshold);
            // Too few points leaves the annotation untouched and reports no change.
            if (points.size() < 2) {
                return false;
            } else {
                PolygonAnnotation polygonAnnotation = (PolygonAnnotation)annotation;
                // Points are written only when they differ from the current ones.
                boolean changed = false
                        | !polygonAnnotation.getPoints().equals(points);
                if (changed) {
                    polygonAnnotation.setPoints(points);
                }

                // Properties are applied whatever the point result; the return is true if either
                // points or properties changed.
                changed |= this.applyProperties(annotation);
                return changed;
            }
        }
    }
}
