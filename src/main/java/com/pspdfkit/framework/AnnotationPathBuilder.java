/*
 * Builds Android Path geometry for drawing annotations: line-end decorations placed at a segment's
 * start point, the bounds of those decorations, stroke insets, smooth cubic splines through ink
 * points, and "cloudy" outlines made of overlapping arcs. Line ends are drawn by createLineEndPath
 * in a local frame with the tip at the origin, and getLineEndBounds rotates and moves that frame
 * onto the segment. The cloud paths work in two stages: createCloudPath samples an ellipse and
 * createPolygonPath subdivides polygon edges, and both hand evenly spaced points to appendArcs.
 * appendArcs uses getArcAngle to find where neighbouring circles meet, then draws each arc with
 * Path.arcTo or addArcBeziers. The methods are static and keep no state of their own; they write
 * into the Path, Matrix and RectF objects the caller passes in.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.LineEndType;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class AnnotationPathBuilder {
    /**
     * Worked example: lineWidth 2, factor 1.75 and minimum 12 give a scale of 2 * 1.75 + 12 =
     * 15.5.
     */
    static float computeSegmentScale(PointF startPoint, PointF endPoint, float lineWidth, float factor, float minimum) {
        // Identical start and end points yield a scale of 0, since no direction can be derived from them.
        return startPoint.equals(endPoint) ? 0 : lineWidth * factor + minimum;
    }

    /**
     * Reuses the given path after reset() and allocates one only when null, so callers can pass
     * the same path on every call. Each shape lies behind the origin on the negative x axis, with
     * its tip at the origin. Ordinal 0 and unknown ordinals leave the path empty.
     */
    static Path createLineEndPath(LineEndType lineEndType, float lineWidth, float scale, Path lineEndPath, Matrix tempTransform) {
        if (lineEndPath == null) {
            lineEndPath = new Path();
        } else {
            lineEndPath.reset();
        }

        // The arrow tips and the slash are pushed halfWidth ahead of the origin.
        final float halfWidth = lineWidth * 0.5f;
        final float halfScale = scale * 0.5f;

        // Cases are the ordinals of the line end type.
        switch (lineEndType.ordinal()) {
            case 1: {
                // Square
                final RectF rect = new RectF(-scale, -halfScale, 0.0f, -halfScale + scale);
                lineEndPath.moveTo(rect.left, rect.top);
                lineEndPath.lineTo(rect.right, rect.top);
                lineEndPath.lineTo(rect.right, rect.bottom);
                lineEndPath.lineTo(rect.left, rect.bottom);
                lineEndPath.close();
            }
            break;
            case 2: {
                // Circle
                final RectF rect = new RectF(-scale, -halfScale, 0.0f, -halfScale + scale);
                // Setting the corner radii to half the width and half the height turns the rounded
                // rect into a full circle with diameter scale.
                lineEndPath.addRoundRect(rect, rect.width() / 2, rect.height() / 2, Path.Direction.CW);
            }
            break;
            case 3: {
                // Diamond
                lineEndPath.moveTo(-scale, 0.0f);
                lineEndPath.lineTo(-halfScale, -halfScale + scale);
                lineEndPath.lineTo(0.0f, 0.0f);
                lineEndPath.lineTo(-halfScale, -halfScale);
                lineEndPath.close();
            }
            break;
            case 4: {
                // Open arrow head
                lineEndPath.moveTo(-scale, halfScale);
                lineEndPath.lineTo(halfWidth, 0);
                lineEndPath.lineTo(-scale, -halfScale);
                lineEndPath.lineTo(halfWidth, 0);
                lineEndPath.close();
            }
            break;
            case 5: {
                // Closed arrow head
                lineEndPath.moveTo(-scale, halfScale);
                lineEndPath.lineTo(halfWidth, 0);
                lineEndPath.lineTo(-scale, -halfScale);
                lineEndPath.close();
            }
            break;
            case 6:
                // Butt
                lineEndPath.moveTo(0.0f, halfScale);
                lineEndPath.lineTo(0.0f, -halfScale);
                break;
            case 7: {
                // Mirrored open arrow head
                lineEndPath.moveTo(scale, halfScale);
                lineEndPath.lineTo(halfWidth, 0);
                lineEndPath.lineTo(scale, -halfScale);
                lineEndPath.lineTo(halfWidth, 0);
                lineEndPath.close();
            }
            break;
            case 8: {
                // Mirrored closed arrow head
                lineEndPath.moveTo(0.0f, 0.0f);
                lineEndPath.lineTo(scale, halfScale);
                lineEndPath.lineTo(scale, -halfScale);
                lineEndPath.close();
            }
            break;
            case 9: {
                // Slash
                lineEndPath.moveTo(0.0f, -halfScale);
                lineEndPath.lineTo(0.0f, halfScale);
                // The caller's matrix is reused when one is given. setRotate replaces its previous
                // contents, so any old values do not matter.
                if (tempTransform == null) {
                    tempTransform = new Matrix();
                }
                // The vertical line of length scale through the origin is tilted by 30 degrees and
                // then moved halfWidth forward.
                tempTransform.setRotate(30.0f);
                tempTransform.postTranslate(halfWidth, 0.0f);
                lineEndPath.transform(tempTransform);
            }
            break;
            default:
                break;
        }

        // For the two reverse types the whole path moves by -scale along x, so geometry built
        // between 0 and scale ends up between -scale and 0 like the other shapes. setTranslate
        // overwrites any rotation left in the matrix.
        if (lineEndType == LineEndType.REVERSE_OPEN_ARROW || lineEndType == LineEndType.REVERSE_CLOSED_ARROW) {
            if (tempTransform == null) {
                tempTransform = new Matrix();
            }
            tempTransform.setTranslate(-scale, 0.0f);
            lineEndPath.transform(tempTransform);
        }

        return lineEndPath;
    }

    /**
     * Returns the stroke-padded bounds of the line end drawn at startPoint. When the shape is
     * empty (ordinal 0 or unknown), it returns an all-zero RectF.
     */
    public static RectF getLineEndBounds(PointF startPoint, PointF endPoint, LineEndType lineEndType, float lineWidth) {
        float dx = endPoint.x - startPoint.x;
        // The y difference is negated because screen y grows downward. For start (0,0) and end
        // (10,0), atan2 gives 0, so the rotation is PI, which is 180 degrees. That rotation flips
        // the shape from negative x onto the segment, pointing toward endPoint.
        float dy = startPoint.y - endPoint.y;
        double angle = Math.atan2(dy, dx);
        angle = Math.PI - angle;

        final Matrix lineEndTransformMatrix = new Matrix();
        lineEndTransformMatrix.setRotate((float) Math.toDegrees(angle));
        lineEndTransformMatrix.postTranslate(startPoint.x, startPoint.y);

        final RectF lineEndRect = new RectF();
        // Uses the scale from computeSegmentScale with factor 1.75 and minimum 12, e.g. 15.5 for a
        // line width of 2.
        final Path lineEndPath = AnnotationPathBuilder.createLineEndPath(lineEndType, lineWidth, AnnotationPathBuilder.computeSegmentScale(startPoint, endPoint, lineWidth, 1.75f, 12.0f), null, null);
        if (!lineEndPath.isEmpty()) {
            lineEndPath.transform(lineEndTransformMatrix);
            lineEndPath.computeBounds(lineEndRect, true);

            // Grow the bounds by half the diagonal of the line width.
            final float inset = (float)(-(lineWidth * Math.sqrt(2.0f)) / 2.0f);
            // The negative inset widens the rect. For lineWidth 2 each side grows by about 1.41.
            lineEndRect.inset(inset, inset);
        }
        return lineEndRect;
    }

    /**
     * Returns how far the drawn content can reach past the annotation's geometry. By default that
     * is one stroke width.
     */
    public static float getAnnotationInset(final Annotation annotation) {
        final AnnotationType annotationType = annotation.getAnnotationType();
        final float lineWidth = annotation.getStrokeWidth();
        float inset = lineWidth;
        // A cloudy border with intensity 1 and stroke 2 gives cloudInset 4.25, so the inset is (2
        // + 4.25) * 2 = 12.5. Every other border effect gives 0 here and falls through to the
        // switch.
        final float cloudInset = annotation.getBorderEffect() == BorderEffect.CLOUDY ? (annotation.getBorderIntensity() * 4.25f) : 0.0f;
        if (cloudInset > 0.0f) {
            inset = (lineWidth + cloudInset) * 2.0f;
        } else {
            // Cases are the ordinals of the annotation type.
            switch (annotationType.ordinal()) {
                // Cases are ordinals of the annotation type. For stroke 2, ordinal 11 gives about
                // 2.83.
                case 11:
                    inset = (float) (Math.sqrt(2) * lineWidth);
                    break;
                case 20:
                case 21:
                    // For any positive width, 5 * lineWidth is larger than sqrt(2) * lineWidth, so
                    // these two ordinals get 10 for stroke 2.
                    inset = Math.max((float) Math.sqrt(2) * lineWidth, lineWidth * 10.0f / 2.0f);
                    break;
            }
        }
        return inset;
    }

    static final private float CIRCLE_ARCS_Q = 4.0f / 3.0f; // Factor for the Bezier handle length approximating a circular arc.

    /**
     * Appends to the path; it does not reset it. Fewer than two points throw. Each segment's
     * second control point mirrors the next segment's first control point around their shared
     * knot, which keeps the tangent continuous.
     */
    static void buildSplinePath(Path path, List<PointF> points) {
        if (points.size() < 2) {
            throw new IllegalArgumentException("Error building spline for ink annotation. At least two knot points required.");
        }

        // Computes the control points of a cubic Bezier spline running through all knots.

        final int numberKnots = points.size() -1;
        path.moveTo(points.get(0).x, points.get(0).y);

        // Special case: Bezier curve should be a straight line.
        if (numberKnots == 1) {
            // The controls sit one third and two thirds along the segment. For (0,0) to (3,6) they
            // are (1,2) and (2,4), so the curve is a straight line.
            float controlPointX1 = (2.0f * points.get(0).x + points.get(1).x) / 3.0f;
            float controlPointY1 = (2.0f * points.get(0).y + points.get(1).y) / 3.0f;
            float controlPointX2 = 2.0f * controlPointX1 - points.get(0).x;
            float controlPointY2 = 2.0f * controlPointY1 - points.get(0).y;
            path.cubicTo(controlPointX1, controlPointY1, controlPointX2, controlPointY2, points.get(1).x, points.get(1).y);
            return;
        }

        // Calculate first Bezier control points
        // Right hand side vector
        double[] rhs = new double[numberKnots];
        // This scratch array is shared by both solves. solveTridiagonal writes every index it
        // reads, so the x solve leaves nothing stale for the y solve.
        double[] scratch = new double[numberKnots];

        // Set free variables
        for (int j = 1; j < numberKnots - 1; j++) {
            // With only two segments this loop is empty. The boundary rows below then fill the
            // whole vector, and the y pass overwrites every entry again.
            rhs[j] = 4 * points.get(j).x + 2 * points.get(j+1).x;
        }
        rhs[0] = points.get(0).x + 2 * points.get(1).x;
        // Trace for x knots 0, 3, 6: the right-hand side is [6, 15], and the solver returns first
        // controls [1, 4].
        rhs[numberKnots - 1] = (8 * points.get(numberKnots - 1).x + points.get(numberKnots).x) / 2.0;

        // Solve with TDMA
        final double[] controlX0 = solveTridiagonal(rhs, scratch);

        // Set free variables
        for (int j = 1; j < numberKnots - 1; j++) {
            rhs[j] = 4 * points.get(j).y + 2 * points.get(j+1).y;
        }
        rhs[0] = points.get(0).y + 2 * points.get(1).y;
        rhs[numberKnots - 1] = (8 * points.get(numberKnots - 1).y + points.get(numberKnots).y) / 2.0;

        // Solve with TDMA
        final double[] controlY0 = solveTridiagonal(rhs, scratch);


        // Generate the spline path
        float controlX1;
        float controlY1;
        float controlX2;
        float controlY2;
        // With x knots 0, 3, 6 the segments get controls 1, 2 and 4, 5: evenly spaced, as a
        // straight line needs.
        for (int j = 0; j < numberKnots; j++) {
            controlX1 = (float) controlX0[j];
            controlY1 = (float) controlY0[j];

            if (j < numberKnots - 1) {
                controlX2 = (float) (2.0f * points.get(j+1).x - controlX0[j+1]);
                controlY2 = (float) (2.0f * points.get(j+1).y - controlY0[j+1]);
            } else {
                // The last segment has no next knot to mirror around. Its second control is
                // instead the midpoint of the final knot and its own first control.
                controlX2 = (float) (points.get(numberKnots).x + controlX0[numberKnots - 1]) / 2.0f;
                controlY2 = (float) (points.get(numberKnots).y + controlY0[numberKnots - 1]) / 2.0f;
            }
            path.cubicTo(controlX1, controlY1, controlX2, controlY2, points.get(j + 1).x, points.get(j + 1).y);
        }
    }

    /**
     * Builds a cloud shaped path along the ellipse inside the given rect.
     *
     * @param rect The rect to fit the cloud into; it gets inset by the cloud radius.
     * @return The cloud path.
     */
    public static final Path createCloudPath(RectF rect, float strokeWidth, Path targetPath) {

        Intrinsics.checkNotNullParameter(rect, "rect");
        // When targetPath is given, it is reset only in the degenerate case, so the cloud is
        // appended to whatever the path already holds.
        final Path path = targetPath != null ? targetPath : new Path();
        float CLOUD_RADIUS_MODIFIER = 4.25f;

        final float radius = strokeWidth * CLOUD_RADIUS_MODIFIER;

        final float outerInset = radius;
        // Changes the caller's rect: it shrinks by the radius on every side. For example, stroke 2
        // gives a radius of 8.5.
        rect.inset(outerInset, outerInset);
        final float width = rect.width();
        final float height = rect.height();
        final float X = rect.left;
        final float Y = rect.top;
        final float X2 = width / 2f;
        final float Y2 = height / 2;


        // If the inset rect has zero width or height, there is no ellipse to follow, so the result
        // is an empty path.
        if (X2 == 0f || Y2 == 0f) {
            path.reset();
           return path;
        }

        // Arcs are never larger than the smaller half-axis. This keeps them from swamping a narrow
        // ellipse.
        final float maxRadiusAdjust = Math.min(radius, Math.min(X2, Y2));

        // 361 samples over 0 to 2π, so the last sample repeats the first.
        final int pointsCount = 361;

        final ArrayList<PointF> points = new ArrayList<>(pointsCount);

        // Step 1: Generate circle points using the parametric equation of the ellipse.
        {
            final float degToRadian = (float) (Math.PI * 2) / (pointsCount-1);
            float delta = 0f;
            float centerX = X + X2;
            float centerY = Y + Y2;

            for (int i = 0; i < pointsCount; i++) {
                float x = (float) Math.cos(delta) * X2 + centerX;
                float y = (float) Math.sin(delta) * Y2 + centerY;
                points.add(new PointF(x, y));
                delta += degToRadian;
            }
        }

        // Step 2: Calculate the length of the complete path.
        final float length;
        {
            PointF pt0 = points.isEmpty() ? null : points.get(0);
            float len = 0f;
            // Also adds the closing segment from the last sample back to the first. It has zero
            // length because those two samples coincide.
            for (int i = 1; i <= points.size(); i++) {
                PointF pt2 = i == points.size() ? points.get(0) : points.get(i);
                len += getDistance(pt0, pt2);
                pt0 = pt2;
            }
            length = len;
        }

        // Step 3: Figure out how to break up the path into effective segments.
        final float MaxStepScale = 1.75f;
        final float maxStepLength = MaxStepScale * maxRadiusAdjust;
        // Example: length 100 and maxStepLength 14.875 (1.75 * 8.5) give 6 steps. The remainder
        // 10.75 spread over 6 steps makes stepLength about 16.67, which is exactly 100 / 6.
        int maxStep = (int) (length / maxStepLength);

        // Spread the remainder over all steps so the path length is a multiple of the step length.
        float maxStepValue = maxStep > 0 ? (length % maxStepLength / maxStep) : 0;
        final float stepLength = maxStepLength + maxStepValue;

        // Step 4: Draw the shape.
        float d = 0.0f;

        // Walk along the ellipse and place points at equal distances.
        final ArrayList<PointF> cloudPoints = new ArrayList<>(pointsCount - 1);
        for (int i = 1; i <= pointsCount - 1; i++) {
            PointF p = points.get(i - 1);
            // At i = 360 the modulo wraps to sample 0, which is where the last sample also lies.
            PointF p2 = points.get(i % (pointsCount - 1));
            float steps = getDistance(p, p2) / stepLength;
            float dx = (p2.x - p.x) / steps;
            float dy = (p2.y - p.y) / steps;
            // dx and dy are one step along the segment. dx / stepLength is the unit direction, so
            // the first point starts d units into this segment, where d is the overshoot carried
            // over from the previous one.
            float rx = p.x + ((dx / stepLength) * d);
            float ry = p.y + ((dy / stepLength) * d);

            // Collect the points on the current segment.
            while (((dx <= 0 && rx >= p2.x) || (dx >= 0 && rx <= p2.x)) && ((dy <= 0 && ry >= p2.y) || (dy >= 0 && ry <= p2.y))) {
                cloudPoints.add(new PointF(rx, ry));
                rx += dx;
                ry += dy;
            }
            // rx has gone past p2 here. The overshoot, turned into a distance along the segment,
            // becomes the start offset on the next segment, so spacing stays even across sample
            // boundaries.
            d = Math.abs(p2.x - rx) * (stepLength / Math.abs(dx));
        }
        // Clockwise arcs around a closed loop.
        return appendArcs(cloudPoints, maxRadiusAdjust, true, true, path);
    }

    public static final Path createPolygonPath(List<? extends PointF> points, float strokeWidth, Path targetPath, boolean cloudy) {
        Intrinsics.checkNotNullParameter(points, "points");
        Path path = targetPath != null ? targetPath : new Path();
        // Unlike createCloudPath, this method always clears the target path first.
        path.reset();
        float CLOUD_RADIUS_MODIFIER = 4.25f;
        final float radius = strokeWidth * CLOUD_RADIUS_MODIFIER;

        final float step = 1.75f * radius;
        // Only cloudy outlines with at least three points join the last vertex back to the first.
        final boolean close = cloudy && points.size() >= 3;

        boolean inverted;

        {
            // Shoelace sum over all edges, including the closing one. Its sign gives the winding
            // and picks the arc direction. An empty list skips the loop, leaving the area 0 and
            // the winding inverted.
            float area = 0.0f;
            PointF previous = points.isEmpty() ? null : points.get(0);
            for (int i = 1, count = points.size() + 1; i < count; i++) {
                PointF p = i == points.size() ? points.get(0) : points.get(i);
                area += previous.x * p.y - previous.y * p.x;
                previous = p;
            }
            inverted = area >= 0;
        }

        final ArrayList<PointF> subdividePointCoords = new ArrayList<>();
        for (int i = 1, count = close ? points.size() + 1 : points.size(); i < count; i++) {
            PointF startPoint = points.get(i - 1);
            PointF endPoint = i == points.size() ? points.get(0) : points.get(i);

            // Edges shorter than 0.01 in both axes are skipped.
            if (Math.abs(startPoint.x - endPoint.x) <= 0.01f
                    && Math.abs(startPoint.y - endPoint.y) <= 0.01f) {
                continue;
            }

            // The +1 keeps every sub-step no longer than step. For a 40-unit edge with step
            // 14.875, steps is 3, giving points at 0, 13.33, 26.67 and 40.
            int steps = (int)(getDistance(startPoint, endPoint) / step) + 1;
            float dx = (endPoint.x - startPoint.x) / steps;
            float dy = (endPoint.y - startPoint.y) / steps;

            float rx = startPoint.x;
            float ry = startPoint.y;

            // Both endpoints are added, so a shared vertex appears twice. appendArcs skips the
            // repeat.
            for (int j = 0, countJ = steps + 1; j < countJ; j++) {
                subdividePointCoords.add(new PointF(rx, ry));
                rx += dx;
                ry += dy;
            }
        }
        // The shoelace sign is passed as the clockwise flag.
        return appendArcs(subdividePointCoords, radius, inverted, close, path);
    }

    /**
     * Draws one arc around each distinct point. Each arc runs from where its circle meets the
     * previous point's circle to where it meets the next point's circle.
     */
    private static final Path appendArcs(List<? extends PointF> subdividePointCoords, float radius, boolean clockwise, boolean closePath, Path targetPath) {

        final int count = subdividePointCoords.size();
        // With fewer than two points, the path is returned unchanged.
        if (count < 2) {
            return targetPath;
        }

        // Starting from the last point gives the first arc a neighbour on the closing side.
        PointF previous = CollectionsKt.last(subdividePointCoords);

        int i = 0;
        while (i < count) {
            PointF p = subdividePointCoords.get(i);

            // Points within 0.01 of the previous point are skipped. For these, previous stays as
            // it is.
            if (Math.abs(p.x - previous.x) <= 0.01f && Math.abs(p.y - previous.y) <= 0.01f) {
                i++;
                continue;
            }

            PointF next = subdividePointCoords.get((i + 1) % count);
            int j = i;
            // j moves past repeats of p to find the next distinct point. If it wraps back to i,
            // every point is the same and nothing more is drawn.
            for (; (Math.abs(p.x - next.x) <= 0.01f && Math.abs(p.y - next.y) <= 0.01f); next = subdividePointCoords.get((j + 1) % count)) {
                j++;

                // In case all points are the same, this would turn into an infinite loop, so we check this.
                if (i == (j % count)) {
                    return targetPath;
                }
            }

            // On open paths, points at the first or last position get no arc; only previous and
            // the index move on.
            if (!closePath && (
                    Math.abs(p.x - CollectionsKt.first(subdividePointCoords).x) <= 0.01f
                            && Math.abs(p.y - CollectionsKt.first(subdividePointCoords).y) <= 0.01f
                            || (Math.abs(p.x - CollectionsKt.last(subdividePointCoords).x) <= 0.01f
                            && Math.abs(p.y - CollectionsKt.last(subdividePointCoords).y) <= 0.01f))) { }
            else {
                // NaN comes back when a neighbour is more than 2 * radius away, because the two
                // circles never meet.
                float startAngle = getArcAngle(p, previous, radius, clockwise);
                float endAngle = getArcAngle(p, next, radius, !clockwise);
                // If neither neighbour is in reach, a straight line to the next point replaces the
                // arc. previous is not updated in this case.
                if (Float.isNaN(startAngle) && Float.isNaN(endAngle)) {
                    i = j + 1;
                    targetPath.lineTo(next.x, next.y);
                    continue;
                }
                // If only one angle exists, the missing one is set opposite to it, half a turn
                // away.
                if (Float.isNaN(startAngle)) {
                  startAngle = endAngle + (float)Math.PI;
                }
                if (Float.isNaN(endAngle)) {
                  endAngle = startAngle + (float)Math.PI;
                }
                float sweepAngle = 0;
                // Sweep runs up from start to end, wrapping at 2π. For example, start 5 and end 1
                // give 2π - 5 + 1 ≈ 2.28.
                if (clockwise) {
                    float centerDeg = startAngle - endAngle;
                    centerDeg = centerDeg > 0 ? (float) Math.PI * 2 - startAngle + endAngle : endAngle - startAngle;
                    sweepAngle = clockwise ? centerDeg : centerDeg;
                } else {
                    float centerDeg = startAngle - endAngle;
                    centerDeg = centerDeg > 0 ? centerDeg : (float)Math.PI * 2 - endAngle + startAngle;
                    sweepAngle = clockwise ? centerDeg : centerDeg;
                }

                // Add a minor offset to the sweep angle to really close the arc.
                sweepAngle += 0.3f;

                // Clockwise arcs go through arcTo, which takes degrees. Counterclockwise arcs go
                // through addArcBeziers, which starts at endAngle and works in radians.
                float startDeg = clockwise ? startAngle : endAngle;
                if (!clockwise) {
                    addArcBeziers(targetPath, p, radius, startDeg, sweepAngle, clockwise);
                } else {
                    targetPath.arcTo(
                        new RectF(p.x - (float)radius, p.y - (float)radius, p.x + (float)radius, p.y + (float)radius),
                        (float)Math.toDegrees(startDeg),
                        (float)Math.toDegrees(sweepAngle)
                    );
                }
            }
            i = j + 1;
            previous = p;
        }

        // Only closed point lists of three or more points are closed.
        if (closePath && count >= 3) {
            targetPath.close();
        }

        return targetPath;
    }

    /**
     * Example: a sweep of 4 rad gives floor(4 / 1.571) = 2 pieces of 2 rad each. A NaN sweep gives
     * 0 pieces.
     */
    private static final int getArcCount(float sweep) {
        final float PI_OVER_2 = 1.5707964f;
        return Math.abs(sweep) <= PI_OVER_2 ? 1: (int) (Math.abs(sweep) / PI_OVER_2);
    }

    /**
     * Approximates the arc with cubic segments. It joins the current point by a line, or starts
     * the path with moveTo when the path is empty.
     */
    public static final void addArcBeziers(Path path, PointF center, float radius, float start, float sweep, boolean clockwise) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(center, "center");
        float PI_OVER_2 = 1.5707964f;
        float segments = Math.abs(sweep) <= PI_OVER_2 ? sweep : sweep / getArcCount(sweep);
        boolean positive = segments > 0;
        float halfSegment = segments / 2f;
        int steps = getArcCount(sweep);
        float q = CIRCLE_ARCS_Q;
        // (1 - cos h) / sin h equals tan(h / 2), so the handle length is 4/3 * tan(segment / 4),
        // the usual cubic circle approximation.
        float handleDistance = (float) Math.abs(q * (1 - Math.cos(halfSegment)) / Math.sin(halfSegment)) ;

        boolean isFirstPoint = true;
        // Counterclockwise arcs visit their pieces in reverse order and draw each piece from end
        // to start. The arc is then traced from start + sweep back down to start.
        IntProgression tmp = clockwise ? RangesKt.until(0, steps) : RangesKt.reversed(RangesKt.until(0, steps));
        int i = tmp.getFirst();
        int last = tmp.getLast();
        int step = tmp.getStep();
    // An empty range happens only when the piece count is 0, as with a NaN sweep, and then nothing
    // is drawn.
    if (step >= 0) {
         if(i > last) return;
      } else {
         if(i < last) return;
      }

        do {
        float endA = (i + 1) * segments + start;
        double sA = i*segments + start;
        float sinStart = (float) Math.sin(sA);
        float cosStart = (float) Math.cos(sA);
        float sinEnd = (float) Math.sin(endA);
        float cosEnd = (float) Math.cos(endA);
        float slope = handleDistance * sinStart;
        float startX = center.x + cosStart * radius;
        float startY = center.y + sinStart * radius;
        // Each handle is its endpoint moved along the circle's tangent, (-sin, cos), by
        // handleDistance radii. The sign flips with the direction of travel.
        float startHandleX = center.x + ((positive ? cosStart - slope : cosStart + slope) * radius);
        float startHandleY = center.y + ((positive ? sinStart + handleDistance * cosStart : sinStart - handleDistance * cosStart) * radius);
        float endHandleX = center.x + ((positive ? cosEnd + handleDistance * sinEnd : cosEnd - handleDistance * sinEnd) * radius);
        float endHandleY = center.y + ((positive ? sinEnd - handleDistance * cosEnd : sinEnd + handleDistance * cosEnd) * radius);
        float endX = center.x + cosEnd * radius;
        float endY = center.y + sinEnd * radius;

        if(clockwise) {
              if(isFirstPoint) {
                 isFirstPoint = false;
                 if(path.isEmpty()) {
                    path.moveTo(startX, startY);
                 } else {
                    path.lineTo(startX, startY);
                 }
              }

              path.cubicTo(startHandleX, startHandleY, endHandleX, endHandleY, endX, endY);
           } else {
              // The first piece is joined at its end point, because in this direction the arc is
              // traced backward.
              if(isFirstPoint) {
                 isFirstPoint = false;
                 if(path.isEmpty()) {
                    path.moveTo(endX, endY);
                 } else {
                    path.lineTo(endX, endY);
                 }
              }

              path.cubicTo(endHandleX, endHandleY, startHandleX, startHandleY, startX, startY);
           }

           if(i == last) {
              return;
           }

           i += step;
    }
         while(true);
    }

    /**
     * Get angle for arc handle based on previous point coordinates and current radius
     *
     * @param p1 Center point of arc
     * @param p2 previous directed point for current one
     * @param radius arc radius
     * @param clockwise To get start or stop angle of clockwise or counterclockwise case.
     */
    private static final float getArcAngle(PointF p1, PointF p2, float radius, boolean clockwise) {
        // Circles of equal radius around p1 and p2, a distance d apart, meet at ±acos(d / 2r) from
        // the line joining their centres. Example: d 10 and r 10 give π/3, and p2 at (10,0) from
        // (0,0) gives 60 degrees for clockwise.
        double cosD = Math.acos(0.5f * Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)) / radius);
        double iD = Math.atan2(p2.y - p1.y, p2.x - p1.x);
        // The direction is normalised to the range 0 to 2π so the sweep arithmetic in appendArcs
        // works on one range.
        if (iD < 0.0f) {
            iD += 6.2831855f;
        }

        return (float)(clockwise ? iD + cosD : iD - cosD);
    }

    private static final float getDistance(PointF from, PointF to) {
        // Euclidean distance between the two points.
        return (float)Math.sqrt(FrameworkUtilsKt.squaredDistance(from.x, from.y, to.x, to.y));
    }

    /**
     * @param r right hand side vector
     * @param g is supposed to be filled in
     * @return solution vector
     */
    private static double[] solveTridiagonal(double[] r, double[] g) {

        // Thomas algorithm for a matrix with off-diagonals of 1 and a diagonal of 2, 4, ..., 4,
        // 3.5. Expects n ≥ 2, and r is not modified.
        int n = r.length;

        // result
        double[] x = new double[n];

        if (g == null)
            g = new double[n]; // scratch array

        double b = 2.0;
        x[0] = r[0] / b;

        // eliminate elements below the main diagonal
        for (int i = 1; i < n; i++) {
            // g keeps each reciprocal pivot for the back substitution. Example for n = 2 and r [6,
            // 15]: x0 is 3, g1 is 0.5, the pivot is 3, and x1 is 4.
            g[i] = 1.0 / b;
            b = (i < (n - 1) ? 4.0 : 3.5) - g[i];
            x[i] = (r[i] - x[i - 1]) / b;
        }

        // back substitute
        for (int i = 1; i < n; i++)
            x[n - i - 1] -= g[n - i] * x[n - i];

        // Continuing the example, the back substitution turns x0 into 3 - 0.5 * 4 = 1, so the
        // result is [1, 4].
        return x;
    }

}
