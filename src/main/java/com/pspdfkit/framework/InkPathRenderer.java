/*
 * Collects ink strokes as point lists and builds one shared Path from them, smoothing consecutive
 * points with quadratic curves, then draws that path plus a dot for every one-point stroke. Points
 * arrive one at a time through transformPoint, which extends the current stroke, or in bulk
 * through setStrokes. The drawing flag is raised by both and cleared only by endDrawing.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.pspdfkit.framework.utilities.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders ink annotation strokes as smoothed paths.
 */
public final class InkPathRenderer extends AbstractStrokeRenderer {

    private final List<List<PointF>> strokes = new ArrayList<>();
    private final Path scaledPath = new Path();
    private final Matrix scaleMatrix = new Matrix();
    private Path strokesPath;
    private boolean drawing;
    private List<PointF> currentStroke;

    public InkPathRenderer() {
        this(Color.TRANSPARENT, 1f, 1f);
    }

    public InkPathRenderer(int color, float thickness, float capThickness) {
        super(color, thickness, capThickness);
        // The first stroke list is created and registered here, so points passed to transformPoint
        // before any setStrokes call land in getStrokes().
        currentStroke = new ArrayList<>(500);
        strokesPath = new Path();
        strokes.add(currentStroke);
    }

    /**
     * Replaces all strokes and rebuilds strokesPath from scratch; with forceUpdateSplinePaths the
     * given lists themselves are kept and splined, otherwise each stroke is copied point by point
     * into a new list through transformPoint.
     */
    public void setStrokes(List<List<PointF>> strokes, Matrix matrix, float pageScale,
                           boolean forceUpdateSplinePaths) {
        this.strokes.clear();
        drawing = true;
        strokesPath.reset();
        if (forceUpdateSplinePaths) {
            // Take the strokes one by one and build the spline path for each of them.
            this.strokes.addAll(strokes);
            for (List<PointF> stroke : strokes) {
                if (stroke.size() < 2) {
                    // Not enough points for a spline; single points are drawn as dots.
                    continue;
                }
                AnnotationPathBuilder.buildSplinePath(strokesPath, stroke);
            }
        } else {
            // Rebuild the strokes point by point.
            List<PointF> path;
            for (List<PointF> stroke : strokes) {
                path = new ArrayList<>(500);
                currentStroke = path;
                // Each fresh list is empty, so the first replayed point of every stroke starts a
                // new subpath with moveTo instead of joining the previous stroke.
                this.strokes.add(path);
                for (PointF point : stroke) {
                    transformPoint(point, matrix, pageScale);
                }
            }
        }
    }

    /**
     * Call when drawing of splines on canvas was processed and no further changes will occur.
     */
    public void endDrawing() {
        drawing = false;
    }

    public List<List<PointF>> getStrokes() {
        return strokes;
    }

    public boolean isDrawing() {
        return drawing;
    }

    @Override
    public void transformPoint(PointF point, Matrix matrix, float pageScale) {
        drawing = true;

        // Smoothing example: after (0,0), a new point (10,4) gives quadTo(0,0, 5,2), so the curve
        // ends midway and bends through the previous point instead of joining raw points with
        // straight lines.
        if (currentStroke.isEmpty()) {
            strokesPath.moveTo(point.x, point.y);
        } else {
            final PointF lastPoint = currentStroke.get(currentStroke.size() - 1);

            strokesPath.quadTo(lastPoint.x, lastPoint.y,
                    (point.x + lastPoint.x) / 2,
                    (point.y + lastPoint.y) / 2);
        }
        currentStroke.add(point);
    }

    @Override
    protected void applyPaintStyle(Paint paint, Paint paintBorder, Matrix matrix, float pageScale) {
        super.applyPaintStyle(paint, paintBorder, matrix, pageScale);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(null);
    }

    @Override
    protected void onDraw(Canvas canvas, Paint paint, Paint borderPaint, float zoom) {
        // Draw a dot for each stroke that ended with a single point.
        for (List<PointF> stroke : strokes) {
            if (stroke.size() == 1) {
                PointF point = stroke.get(0);
                canvas.drawPoint(point.x * zoom, point.y * zoom, paint);
            }
        }

        if (!strokesPath.isEmpty()) {
            // At zoom 1 the stored path is drawn as is; otherwise it is scaled into the reused
            // scaledPath, so strokesPath keeps its unscaled coordinates.
            if (zoom == 1.f) {
                canvas.drawPath(strokesPath, paint);
            } else {
                scaleMatrix.setScale(zoom, zoom);
                CommonUtils.transformPath(strokesPath, scaledPath, scaleMatrix);
                canvas.drawPath(scaledPath, paint);
            }
        }
    }
}
