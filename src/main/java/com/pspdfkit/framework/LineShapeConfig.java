/*
 * Draws a line or polyline annotation tool with optional decorations at both ends. onDraw gets
 * each end's adjusted position and angle from updateEndingPoints, which leaves its results in
 * shared scratch fields. It then builds the body path (plain or cloudy), scales it by inSize,
 * draws it, and finally draws each ending through drawLineEnding. endingSize starts at 12 and
 * follows the zoom only after onTransform has run. linePath, transformedPath and transformMatrix
 * are reused across draws and across both endings.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple line, which can have custom line ending styles.
 */
public class LineShapeConfig extends PointListAnnotationTool {

    /** Currently chosen line ending styles. */
    private androidx.core.util.Pair<LineEndType, LineEndType> lineEndings;

    /** Line width for the line endings. */
    private float endingStrokeWidth = 1.75f;
    /** Line endings size. */
    private float endingSize = 12;

    /** Path for the main body of the line. */
    protected final Path linePath = new Path();
    /** Temporary path for line ending transformations. */
    private final Path transformedPath = new Path();
    /** Temporary matrix for line ending transformations. */
    private final Matrix transformMatrix = new Matrix();

    /**
     * Scratch outputs of updateEndingPoints; each call overwrites them, so onDraw copies them into
     * locals before the next call.
     */
    private float lastX;
    private float lastY;
    private float endingAngle;

    /** Sets the line endings. */
    public void setLineEnds(androidx.core.util.Pair<LineEndType, LineEndType> lineEndings) {
        this.lineEndings = lineEndings;
    }

    /** Returns currently set line endings. */
    public androidx.core.util.Pair<LineEndType, LineEndType> getLineEndings() {
        return lineEndings;
    }

    public LineShapeConfig() {
        // The default tool has no offset, unit sizes, the default colour and no decoration at
        // either end.
        this(0, 0, 1.0f, 1.0f, PickerItem.DEFAULT, androidx.core.util.Pair.create(LineEndType.NONE, LineEndType.NONE));
    }

    public LineShapeConfig(int offsetX, int offsetY, float inSize, float outSize, PickerItem lineColor,
                           androidx.core.util.Pair<LineEndType, LineEndType> lineEndings) {
        super(offsetX, offsetY, inSize, outSize, lineColor);
        this.lineEndings = lineEndings;
    }

    /**
     * Sets lastX, lastY and endingAngle for one end. The vertex is firstPoint and secondPoint only
     * gives the direction; onDraw reads the results right after each call.
     */
    private void updateEndingPoints(LineEndType lineEndingType, PointF firstPoint,
                                    PointF secondPoint) {
        float lastLineEndingX = firstPoint.x;
        float lastLineEndingY = firstPoint.y;

        float secondPointX = secondPoint.x;
        float secondPointY = secondPoint.y;

        // The annotation ending points depend on the ending size.
        endingAngle = 0;
        // With no decoration the end stays on the vertex and the angle stays 0; that angle is
        // never used, because onDraw draws no ending for NONE.
        if (lineEndingType == LineEndType.NONE) {
            lastX = lastLineEndingX;
            lastY = lastLineEndingY;
            return;
        }

        // How far the line end is pulled back, computed by the path builder from both stroke
        // widths and endingSize.
        float segmentScale = AnnotationPathBuilder.computeSegmentScale(
                firstPoint, secondPoint, scaledStrokeWidth, endingStrokeWidth, endingSize);

        // Nudging equal coordinates keeps the direction vector and atan2 away from a zero
        // component; the shift is 0.01 page units.
        if (lastLineEndingX == secondPointX) {
            secondPointX += 0.01f;
        }

        if (lastLineEndingY == secondPointY) {
            secondPointY += 0.01f;
        }

        // Calculate the line direction.
        float distance = (float) Math.sqrt(Math.pow((secondPointX - lastLineEndingX), 2) +
                Math.pow((secondPointY - lastLineEndingY), 2));
        // Clamps the length so the division below cannot be by zero when both points coincide.
        if (distance <= 0.001f) {
            distance = 0.001f;
        }

        // Unit direction from the ending vertex toward its neighbour, e.g. (0,0)->(3,4) gives
        // distance 5 and direction (0.6, 0.8).
        final float xDirectionSpeed = (secondPointX - lastLineEndingX) / distance;
        final float yDirectionSpeed = (secondPointY - lastLineEndingY) / distance;

        // Calculate the angle of the line.
        endingAngle = (float)Math.atan2(lastLineEndingY - secondPointY, (secondPointX - lastLineEndingX));

        // Some ending styles keep the line at the vertex, the others move its end along the line direction.
        final int endingOrdinal = lineEndingType.ordinal();
        // These ordinals leave the line end on the vertex; every other style pulls it back by
        // segmentScale along the line so the stroke ends at the decoration.
        if (endingOrdinal == 0 || endingOrdinal == 4 || endingOrdinal == 6 || endingOrdinal == 9) {
            lastX = lastLineEndingX;
            lastY = lastLineEndingY;
        } else {
            // With direction (0.6, 0.8) and segmentScale 10 the line end moves to vertex + (6, 8).
            lastX = lastLineEndingX + xDirectionSpeed * segmentScale;
            lastY = lastLineEndingY + yDirectionSpeed * segmentScale;
        }
    }

    /**
     * Builds the ending's shape for the style, scales, rotates and moves it onto the vertex, then
     * draws the optional fill and the outline with the line paint set undashed and square-capped
     * for the duration.
     */
    private void drawLineEnding(Canvas canvas, Paint linePaint, Paint fillPaint,
                                float inSize, LineEndType lineEndingType,
                                PointF vertex, float endingScale, float endingAngle) {
        // A single point has no direction, so no ending can be oriented.
        if (points.size() < 2) {
            return;
        }

        // Create a line ending style path for the current ending style with the corresponding size.
        Path lineEndingPath = AnnotationPathBuilder.createLineEndPath(lineEndingType, scaledStrokeWidth,
                endingScale, linePath, transformMatrix);

        // Transform the ending style path to the right position and with a correct rotation matching the
        // annotation points.
        transformMatrix.setScale(inSize, inSize);
        // Rotation is applied after scaling and before translation, so the ending turns about its
        // own origin and is then placed on the scaled vertex.
        transformMatrix.postRotate((float)Math.toDegrees(endingAngle));
        // The vertex is in unscaled coordinates, so it gets the same inSize scale as the body
        // path.
        final float vertexX = vertex.x * inSize;
        final float vertexY = vertex.y * inSize;
        transformMatrix.postTranslate(vertexX, vertexY);
        // The result goes into transformedPath, the scratch path the body may have used, which is
        // free again because the body is already drawn.
        CommonUtils.transformPath(lineEndingPath, transformedPath, transformMatrix);

        // Draw the new ending path.
        final PathEffect oldPathEffect = linePaint.getPathEffect();
        // The caller's dash effect and cap are saved here and restored after drawing, so the main
        // line keeps its own style on later draws.
        final Paint.Cap oldLinePaintCap = linePaint.getStrokeCap();
        // Disable dashing for ending styles.
        linePaint.setPathEffect(null);
        // Switch to square caps for ending styles.
        linePaint.setStrokeCap(Paint.Cap.SQUARE);

        // Fill the ending if filled styles are supported.
        if (fillPaint != null) {
            final int endingOrdinal = lineEndingType.ordinal();
            // Only these ordinals are filled, and only when the fill colour is not fully
            // transparent; the outline is always drawn over the fill.
            if ((endingOrdinal == 1 || endingOrdinal == 2 || endingOrdinal == 3 || endingOrdinal == 5
                    || endingOrdinal == 8) && fillPaint.getColor() != Color.TRANSPARENT) {
                // The fill is drawn first, so the outline drawn next stays visible on top of it.
                canvas.drawPath(transformedPath, fillPaint);
            }
        }

        // Draw the outline of the ending.
        canvas.drawPath(transformedPath, linePaint);

        // Restore the old paint settings.
        linePaint.setPathEffect(oldPathEffect);
        linePaint.setStrokeCap(oldLinePaintCap);
    }

    @Override
    protected void onTransform(Matrix screenMatrix, float pageToScreenScale) {
        super.onTransform(screenMatrix, pageToScreenScale);
        // Converts the fixed 12-unit ending size from screen into page units, so endings keep a
        // constant on-screen size at any zoom.
        endingSize = TransformUtils.transformLength(12, screenMatrix) / pageToScreenScale;
    }

    @Override
    protected void onDraw(Canvas canvas, Paint linePaint, Paint fillPaint, float inSize) {
        // With fewer than two points there is no direction, so nothing is drawn at all, not even a
        // dot.
        if (points.size() < 2) {
            return;
        }

        final PointF firstPoint = points.get(0);
        final PointF secondPoint = points.get(1);
        final PointF prelastPoint = points.get(points.size() - 2);
        final PointF lastPoint = points.get(points.size() - 1);

        // Calculate the position of the line ending for the first point.
        updateEndingPoints(lineEndings.first, firstPoint, secondPoint);
        // These are copied now because the next updateEndingPoints call overwrites lastX, lastY
        // and endingAngle.
        final float firstLineEndingX = lastX;
        final float firstLineEndingY = lastY;
        final float firstEndingAngle = endingAngle;

        // Calculate the position of the line ending for the last point.
        updateEndingPoints(lineEndings.second, lastPoint, prelastPoint);
        final float lastLineEndingX = lastX;
        final float lastLineEndingY = lastY;
        final float lastEndingAngle = endingAngle;

        if (!hasCloudyEffect()) {
            // Create a path for the actual line.
            linePath.reset();
            // The body starts at the adjusted first end, not at the first point, so the line stops
            // at the decoration.
            linePath.moveTo(firstLineEndingX, firstLineEndingY);

            // For a two-point line the second point is the last one, so the line goes straight to
            // the adjusted last ending position.
            if (secondPoint == lastPoint) {
                linePath.lineTo(lastLineEndingX, lastLineEndingY);
            } else {
                linePath.lineTo(secondPoint.x, secondPoint.y);
            }

            // Interior points from index 2 to size-2 are added unchanged; only the two end
            // vertices are moved by the ending styles.
            if (points.size() > 3) {
                for (int index = 2; index < points.size() - 1; index++) {
                    linePath.lineTo(points.get(index).x, points.get(index).y);
                }
            }

            if (secondPoint != lastPoint) {
                // For a polyline the body ends at the adjusted last position, after the interior
                // points.
                linePath.lineTo(lastLineEndingX, lastLineEndingY);
            }
        } else {
            // If cloudyness is enabled use a collection of points instead.
            List<PointF> points = new ArrayList<>(this.points.size());
            // A copy of the point list with the adjusted ends, so this.points is left unchanged.
            points.add(new PointF(firstLineEndingX, firstLineEndingY));

            if (secondPoint == lastPoint) {
                points.add(new PointF(lastLineEndingX, lastLineEndingY));
            } else {
                points.add(new PointF(secondPoint.x, secondPoint.y));
            }

            if (this.points.size() > 3) {
                for (int index = 2; index < this.points.size() - 1; index++) {
                    // Interior points are the same objects as in this.points and are not copied;
                    // only the two ends are new PointF objects.
                    points.add(this.points.get(index));
                }
            }

            if (secondPoint != lastPoint) {
                points.add(new PointF(lastLineEndingX, lastLineEndingY));
            }

            // The cloudy outline is written into linePath, so both branches leave the body in the
            // same field for the drawing step below.
            AnnotationPathBuilder.createPolygonPath(points, scaledCloudIntensity, linePath, false);
        }

        // Draw the line to the canvas using the linePaint.
        if (inSize != 1.0f) {
            transformMatrix.setScale(inSize, inSize);
            CommonUtils.transformPath(linePath, transformedPath, transformMatrix);
            canvas.drawPath(transformedPath, linePaint);
        } else {
            canvas.drawPath(linePath, linePaint);
        }

        // Draw the line endings.
        if (lineEndings.first != LineEndType.NONE) {
            // These are the same inputs updateEndingPoints used for this end, so the size of the
            // decoration and the pull-back of the line start come from one scale.
            final float firstVertexLineEndingScale = AnnotationPathBuilder.computeSegmentScale(
                    firstPoint, secondPoint, scaledStrokeWidth, endingStrokeWidth, endingSize);
            // The ending is drawn at the original vertex, not at the adjusted end, rotated by π
            // minus the stored angle; in the (0,0) to (3,4) example that is π + 0.93, about 4.07
            // radians or 233 degrees.
            drawLineEnding(canvas, linePaint, fillPaint, inSize, lineEndings.first, firstPoint,
                    firstVertexLineEndingScale, (float) (Math.PI - firstEndingAngle));
        }
        if (lineEndings.second != LineEndType.NONE) {
            // Here the points go in segment order, prelast then last, the reverse of the order
            // updateEndingPoints received for this end.
            final float lastVertexLineEndingScale = AnnotationPathBuilder.computeSegmentScale(
                    prelastPoint, lastPoint, scaledStrokeWidth, endingStrokeWidth, endingSize);
            drawLineEnding(canvas, linePaint, fillPaint, inSize, lineEndings.second, lastPoint,
                    lastVertexLineEndingScale, (float) (Math.PI - lastEndingAngle));
        }
    }
}
