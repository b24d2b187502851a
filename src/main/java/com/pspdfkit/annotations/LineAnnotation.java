package com.pspdfkit.annotations;

import android.graphics.PointF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Annotation that draws a line on the page.
 */
public class LineAnnotation extends AbstractAnnotation {

    /**
     * Creates a line annotation.
     *
     * @param point1 first point of the line
     * @param point2 second point of the line
     */
    public LineAnnotation(int pageIndex, PointF point1, PointF point2) {
        super(pageIndex);

        Preconditions.checkNotNull(point1, "point1");
        Preconditions.checkNotNull(point2, "point2");

        // A line is stored as a single ink line holding exactly two points under key 100.
        properties.set(100, createLinesFromPoints(point1, point2));
    }

    /** Creates the correct lines for the line annotation. */
    static List<List<PointF>> createLinesFromPoints(PointF point1, PointF point2) {
        List<List<PointF>> lines = new ArrayList<>(1);

        List<PointF> singleline = new ArrayList<>(2);

        // The points are stored as given, not copied.
        singleline.add(point1);
        singleline.add(point2);

        lines.add(singleline);

        return lines;
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.LINE;
    }

    @Override
    List<PointF> getPointList() {
        androidx.core.util.Pair<PointF, PointF> points = getLinePoints();
        return Arrays.asList(new PointF[]{points.first, points.second});
    }

    /**
     * Gets the line endings of the annotation.
     *
     * @return A pair of starting/ending line ending styles.
     */
    @Override
    public androidx.core.util.Pair<LineEndType, LineEndType> getLineEndings() {
        return super.getLineEndings();
    }

    /**
     * Sets the line endings of the annotation.
     *
     * @param start Line ending at the start of the line.
     * @param end Line ending at the end of the line.
     */
    @Override
    public void setLineEndings(LineEndType start, LineEndType end) {
        super.setLineEndings(start, end);
    }

    @Override
    LineAnnotation copy() {
        // The copy gets a new AnnotationSource built from the current properties, and its accessor
        // is then readied for use as a new annotation.
        LineAnnotation annotation = new LineAnnotation(new AnnotationSource(getAccessor().getProperties()));

        annotation.getAccessor().prepareForCopy();

        return annotation;
    }

    public LineAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
    }

    public LineAnnotation(AnnotationSource properties) {
        super(properties);
    }

    /**
     * @return the first and second point of the line annotation or two empty Points (0, 0) if there is no
     * line created.
     */
    public androidx.core.util.Pair<PointF, PointF> getLinePoints() {
        // A missing list or a line with fewer than two points gives two points at (0, 0).
        ArrayList<List<PointF>> lines = properties.get(100, ArrayList.class);

        if (lines == null || lines.size() == 0) {
            return new androidx.core.util.Pair<>(new PointF(), new PointF());
        }

        List<PointF> line = lines.get(0);

        if (line.size() < 2) {
            return new androidx.core.util.Pair<>(new PointF(), new PointF());
        }

        // Copies are returned, so changing them does not change the stored line.
        return new androidx.core.util.Pair<>(new PointF(line.get(0).x, line.get(0).y), new PointF(line.get(1).x, line.get(1).y));
    }

    /**
     * Sets the line points of the annotation.
     */
    public void setLinePoints(PointF point1, PointF point2) {
        Preconditions.checkNotNullWithDetail(point1, "point1", "Points may not be null.");
        Preconditions.checkNotNullWithDetail(point2, "point2", "Points may not be null.");

        properties.set(100, createLinesFromPoints(point1, point2));
        // The new points are pushed to the native object at once when attached.
        getAccessor().synchronizeToNativeObjectIfAttached(true, true);
    }

}
