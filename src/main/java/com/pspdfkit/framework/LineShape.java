/*
 * Turns the points drawn for a line shape into a LineAnnotation, either creating one on a page or
 * updating an existing one. Both paths map the shape's points through the given matrix and zoom,
 * take the first as the start and the second as the end, then apply the configured properties.
 * With fewer than two points nothing is created or changed.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.List;
import java.util.Objects;

public class LineShape extends Shape<LineShapeConfig> {

    public LineShape() {
        super(new LineShapeConfig());
    }

    /**
     * Every style value, including the pair of line end types, goes into the LineShapeConfig the
     * base Shape is built with.
     */
    public LineShape(int color, int alpha, float fontSize, float thickness, PickerItem pickerItem, Pair<LineEndType, LineEndType> edgeMode) {
        super(new LineShapeConfig(color, alpha, fontSize, thickness, pickerItem, edgeMode));
    }

    @Override
    public boolean updateAnnotation(@NonNull Annotation annotation, @NonNull Matrix matrix, float zoom) {
        if ( !(annotation instanceof LineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a LineAnnotation to this shape.");
        }
        final PointF start = getStartPoint(matrix, zoom);
        final PointF end = getEndPoint(matrix, zoom);
        if (start == null || end == null) {
            return false;
        }
        LineAnnotation lineAnnotation = (LineAnnotation) annotation;

        boolean annotationChanged = false;
        Pair<PointF, PointF> points = lineAnnotation.getLinePoints();
        // Points are written only when either end differs, so an unchanged line does not count as
        // a change.
        if (!Objects.equals(points.first, start) || !Objects.equals(points.second, end)) {
            lineAnnotation.setLinePoints(start, end);
            annotationChanged = true;
        }
        // The non-short-circuit | makes applyProperties run even when the points already changed;
        // the result is true if either step changed something.
        return annotationChanged | applyProperties(annotation);
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int page, @NonNull Matrix matrix, float zoom) {
        final PointF start = getStartPoint(matrix, zoom);
        final PointF end = getEndPoint(matrix, zoom);
        if (start == null || end == null) {
            return null;
        }

        LineAnnotation lineAnnotation = new LineAnnotation(page, start, end);
        applyProperties(lineAnnotation);
        return lineAnnotation;
    }

    @Nullable
    private PointF getStartPoint(@NonNull Matrix matrix, float zoom) {
        final List<PointF> points = getPoints(matrix, zoom);
        // Points beyond the second are ignored, and each helper computes the full list again.
        if (points.size() < 2) {
            return null;
        }
        return points.get(0);
    }

    @Nullable
    private PointF getEndPoint(@NonNull Matrix matrix, float zoom) {
        final List<PointF> points = getPoints(matrix, zoom);
        if (points.size() < 2) {
            return null;
        }
        return points.get(1);
    }
}
