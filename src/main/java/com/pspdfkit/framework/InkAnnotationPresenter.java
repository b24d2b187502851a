package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.TransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter for ink annotations which serves as an abstraction to InkPathRenderer.
 */
public class InkAnnotationPresenter extends Shape<InkPathRenderer> {

    private long creationTime = System.currentTimeMillis();

    private int lastLinesHash;
    private long lastCompletedTime;
    private final Matrix transformMatrix = new Matrix();

    public InkAnnotationPresenter() {
        super(new InkPathRenderer(0, 1f, 1f));
    }

    public InkAnnotationPresenter(int strokeColor, float strokeWidth, float alpha) {
        super(new InkPathRenderer(strokeColor, strokeWidth, alpha));
    }

    @Override
    public boolean updateAnnotationAndNotify(Annotation annotation, Matrix transformMatrix, float annotationScale, boolean shouldReparent) {
        // While a stroke is in progress the annotation is ignored, so the lines being drawn are
        // not replaced.
        if (drawer.isDrawing()) {
            return false;
        }

        if (!(annotation instanceof InkAnnotation)) {
            throw new IllegalArgumentException("updateAnnotationAndNotify is implemented only for InkAnnotations.");
        }

        // When we set the annotation we also need to update the lines.
        boolean changed = updateLinesFromAnnotation((InkAnnotation) annotation, transformMatrix, annotationScale);
        // The lines are updated first, and a change from either step is reported.
        changed |= super.updateAnnotationAndNotify(annotation, transformMatrix, annotationScale, shouldReparent);
        // Drawing is ended even when nothing changed, which leaves the renderer unlocked
        // afterwards.
        drawer.endDrawing();
        return changed;
    }

    public float getAlpha() {
        return drawer.getAlpha();
    }

    public float getStrokeWidth() {
        return drawer.getStrokeWidth();
    }

    public int getStrokeColor() {
        return drawer.getColor();
    }

    public long getLastCompletedTime() {
        return lastCompletedTime;
    }

    /**
     * Returns null when there are no strokes or the first stroke has no points.
     */
    public PointF getFirstPoint() {
        List<List<PointF>> strokes = drawer.getStrokes();
        if (strokes.isEmpty()) {
            return null;
        }
        List<PointF> firstStroke = strokes.get(0);
        if (firstStroke.isEmpty()) {
            return null;
        }
        return firstStroke.get(0);
    }

    /**
     * Returns the renderer's list itself, not a copy.
     */
    public List<List<PointF>> getLines() {
        return drawer.getStrokes();
    }

    /**
     * Updates the in-memory lines from the lines of the given annotation.
     *
     * @return {@code true} if the in-memory lines were changed.
     */
    private boolean updateLinesFromAnnotation(InkAnnotation annotation, Matrix transformMatrix, float annotationScale) {
        List<List<PointF>> annotationLines = CommonUtils.emptyIfNull(annotation.getLines());
        int linesHash = annotationLines.hashCode();
        // A matching hash skips the rebuild, so two different line sets with the same hash would
        // keep the old strokes.
        if (lastLinesHash == linesHash) {
            return false;
        }
        lastLinesHash = linesHash;

        Matrix pdfToView = new Matrix(transformMatrix);
        // Dividing by the annotation scale keeps view points at the reference size; at scale 2, a
        // point mapped to (100, 40) becomes (50, 20).
        pdfToView.postScale(1f / annotationScale, 1f / annotationScale); // change scale from PDF to View points

        List<List<PointF>> allLines = new ArrayList<>(annotationLines.size());
        for (List<PointF> annotationLine : annotationLines) {
            List<PointF> strokeLines = new ArrayList<>(annotationLine.size());
            for (PointF point : annotationLine) {
                PointF transformedPoint = new PointF();
                TransformUtils.transformPointTo(point, transformedPoint, pdfToView);
                strokeLines.add(transformedPoint);
            }
            allLines.add(strokeLines);
        }

        // The renderer and the completion time are only touched when the rebuilt strokes differ,
        // so an unchanged annotation reports no change.
        if (!getLines().equals(allLines)) {
            drawer.setStrokes(allLines, transformMatrix, annotationScale, true);
            setState(RenderableItem.RenderState.DONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The presenter counts as locked for exactly as long as the renderer is drawing.
     */
    public boolean isLocked() {
        return drawer.isDrawing();
    }

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * The touch point is in view coordinates, so the renderer receives a scale of 1 with no
     * further rescaling.
     */
    public boolean eraseAt(float x, float y, float eraseAnnotationRadius) {
        PointF touchPoint = new PointF(x, y);
        List<List<PointF>> lines = drawer.getStrokes();
        // The stroke width widens the erase radius, because erasing is measured from the centre of
        // the thick line.
        float touchPointRadius = drawer.getStrokeWidth();

        List<List<PointF>> leftoverLines = eraseLines(lines, eraseAnnotationRadius, touchPointRadius, touchPoint);
        // The comparison is element-wise, so a sweep that touches no point leaves the renderer
        // untouched and returns false.
        if (!lines.equals(leftoverLines)) {
            // Currently the transform matrix is already applied to the view coordinates
            // So there is no need to transform the points again so the scale is 1
            // and we pass the identity transform matrix.
            drawer.setStrokes(leftoverLines, transformMatrix, 1f, true);
            return true;
        }
        return false;
    }

    /**
     * Erases the ink strokes by removing contained {@code erasedPoints} from {@code strokes}.
     * <p>
     * If the {@code erasedPoints} are splitting any stroke it will be split into multiple strokes.
     *
     * @param strokes       The strokes.
     * @param radius        The maximum distance of the removed point from the {@code erasedPoint}.
     * @param strokeWidth   The width of the current pen stroke.
     * @param erasedPoints The array of points defining the erasure path.
     * @return The input culled of points at {@code erasedPoints} with a {@code radius} tolerance.
     */
    private static List<List<PointF>> eraseLines(List<List<PointF>> strokes, float radius, float strokeWidth, PointF... erasedPoints) {
        // Adjust the radius by stroke width, the erase tolerance is
        // basically considered from the center of the thick stroke.
        float actualRadius = radius + strokeWidth / 2;
        // We need to square actual erase radius much because we are using squared distance
        float squaredActualRadiusCache = actualRadius * actualRadius;

        final int strokeCount = strokes.size();
        List<List<PointF>> culledStrokes = new ArrayList<>(strokeCount);
        ArrayList<Integer> indexesToDelete = new ArrayList<>();

        for (List<PointF> strokePoints : strokes) {
            indexesToDelete.clear();

            int pointCount = strokePoints.size();
            for (int j = 0; j < pointCount; j++) {
                PointF point = strokePoints.get(j);

                for (PointF erasedPoint : erasedPoints) {
                    // Squared distances are compared strictly, so a point exactly at the radius
                    // survives; with radius 2 and stroke width 4 the limit is 16, and a point 4
                    // units away stays.
                    if (FrameworkUtilsKt.squaredDistance(point.x, point.y, erasedPoint.x, erasedPoint.y) < squaredActualRadiusCache) {
                        // Indexes are added in ascending order with no duplicates, which the range
                        // splitting below relies on.
                        indexesToDelete.add(j);
                        break;
                    }
                }
            }

            if (!indexesToDelete.isEmpty()) {
                // If we have something to delete from this stroke we need
                // to create new strokes from the ranges around removed points

                // The last known so far unprocessed index in the stroke.
                // The end of the previous range is basically the index
                // of the element which was removed from the stroke
                // so we need to +1 to not include that element in the new range.
                int fromIndex = 0;

                // Adjacent deleted indexes such as 3 and 4 yield an empty gap and no stroke;
                // deleting 0 and 5 from a 7-point stroke leaves the ranges 1..4 and 6.
                for (Integer indexToDelete : indexesToDelete) {
                    // If we are removing the first few elements of the stroke
                    // we need to handle this case because creating zero or negative length range does not make sense.
                    if (indexToDelete - fromIndex > 0) {
                        // Construct a new stroke from only the possible subrange of the stroke
                        culledStrokes.add(strokePoints.subList(fromIndex, indexToDelete));
                    }
                    // Advance the from index by combining the previous end-of-range and the removed element index
                    fromIndex = indexToDelete + 1;
                }

                // We check if the last element of the stroke was removed
                // because we don't want to create a stroke from empty range.
                //
                // If we don't find any stroke large enough we may end up
                // with all strokes removed in the extreme case.
                if (fromIndex < strokePoints.size()) {
                    // The sublists are views backed by the original stroke, so that stroke must
                    // not be structurally modified while the result is in use.
                    culledStrokes.add(strokePoints.subList(fromIndex, strokePoints.size()));
                }
            } else {
                // If there is nothing to erase we can just add the original stroke
                // back to our culled strokes instead of creating a new one from a full range of it.
                culledStrokes.add(strokePoints);
            }
        }

        return culledStrokes;
    }

    @Override
    public void setState(RenderableItem.RenderState state) {
        drawer.setState(state);
        // Only the DONE state records a completion time; other states leave it as it was.
        if (state == RenderableItem.RenderState.DONE) {
            lastCompletedTime = System.currentTimeMillis();
        }
    }

    /**
     * @return a deep copy of lines transformed into PDF coordinates by the `matrix` and scaled so
     * the current reference in-memory size matches the `annotationScale`
     */
    public List<List<PointF>> getScaledLines(Matrix matrix, float annotationScale) {
        List<List<PointF>> strokes = drawer.getStrokes();
        List<List<PointF>> scaledLines = new ArrayList<>(strokes.size());
        for (List<PointF> linePoints : strokes) {
            // New points are built here, so the result never shares points with the drawer.
            List<PointF> scaledPoints = new ArrayList<>();
            for (PointF point : linePoints) {
                // Scaling happens before the inverse transform, the reverse of the order used when
                // lines are read from the annotation.
                scaledPoints.add(new PointF(point.x * annotationScale, point.y * annotationScale));
            }
            TransformUtils.inverseTransformPoints(scaledPoints, matrix); // Transform back into PDF coordinates
            scaledLines.add(scaledPoints);
        }
        return scaledLines;
    }

    @Override
    public Annotation createAnnotation(int pageIndex, Matrix transformMatrix, float annotationScale) {
        // This presenter never creates annotations and always returns null.
        return null;
    }

    @Override
    public boolean updateAnnotation(Annotation annotation, Matrix transformMatrix, float annotationScale) {
        // Always returns false and leaves the annotation unchanged.
        return false;
    }
}
