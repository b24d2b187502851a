/*
 * Holds the drawing state of one polyline and turns it into annotation data. createAnnotation
 * builds a new PolylineAnnotation, and updateAnnotation writes changed points and style into an
 * existing one. Both read the points from the base shape using the page matrix and zoom, and both
 * do nothing while fewer than two points exist.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.List;

/**
 * The drawn shape of the polyline tool: a line through the drawn points, with line ends.
 */
public class PolylineProperties extends Shape<LineShapeConfig> {

    public PolylineProperties(int color, int fillColor, float thickness, float alpha, PickerItem borderStylePreset,
                              Pair<LineEndType, LineEndType> lineEnds) {
        super(new LineShapeConfig(color, fillColor, thickness, alpha, borderStylePreset, lineEnds));
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix pdfToViewMatrix, float zoom) {
        final List<PointF> points = getPoints(pdfToViewMatrix, zoom);
        // A polyline needs at least two points.
        if (points.size() < 2) {
            // Null tells the caller that no annotation is made yet.
            return null;
        }
        PolylineAnnotation annotation = new PolylineAnnotation(pageIndex, points);
        applyProperties(annotation);
        return annotation;
    }

    @Override
    public boolean updateAnnotation(@NonNull Annotation annotation, @NonNull Matrix pdfToViewMatrix, float zoom) {
        // Any other annotation type is a caller error and is rejected rather than ignored.
        if (!(annotation instanceof PolylineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a PolylineAnnotation to this shape.");
        }
        final List<PointF> points = getPoints(pdfToViewMatrix, zoom);
        if (points.size() < 2) {
            return false;
        }
        PolylineAnnotation polylineAnnotation = (PolylineAnnotation) annotation;
        boolean changed = false;
        // List equality compares the points in order, so setPoints is skipped when every point is
        // unchanged and is called as soon as one point moves or the count differs.
        if (!polylineAnnotation.getPoints().equals(points)) {
            polylineAnnotation.setPoints(points);
            changed = true;
        }
        // The non-short-circuit | makes applyProperties run even when the points have already
        // changed, so the style is always written; the result is true if either step changed
        // something.
        return changed | applyProperties(annotation);
    }
}
