package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.List;

/**
 * Polygon annotation.
 */
public class PolygonAnnotation extends AbstractAnnotation {

    public PolygonAnnotation(@NonNull AnnotationSource annotationSource) {
        super(annotationSource);
    }

    public PolygonAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    /** Create annotation with page index and polygon points */
    public PolygonAnnotation(int pageIndex, @NonNull List<PointF> points) {
        // A new annotation starts on the given page with its points taken as given; a null list
        // fails the check before anything is stored.
        super(pageIndex);
        Preconditions.checkNotNull(points, "points");
        // Points are stored under property key 103.
        properties.set(103, points);
    }

    @Override
    protected Pair<LineEndType, LineEndType> getDefaultLineEndings() {
        return Pair.create(LineEndType.NONE, LineEndType.NONE);
    }

    /** @return Annotation type, in this case {@link AnnotationType#POLYGON} */
    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.POLYGON;
    }

    @NonNull
    @Override
    PolygonAnnotation copy() {
        // The copy is built from this annotation's properties, not its native object, so it starts
        // detached and must be prepared before it is handed out.
        PolygonAnnotation polygonAnnotation = new PolygonAnnotation(new AnnotationSource(this.getAccessor().getProperties()));
        polygonAnnotation.getAccessor().prepareForCopy();
        return polygonAnnotation;
    }

    /**
     * Sets the points of a polygon annotation.
     *
     * @param list The list of points to set the points of the polygon annotation to.
     */
    @Override
    public void setPoints(List<PointF> list) {
        super.setPoints(list);
    }

    @NonNull
    public List<PointF> getPoints() {
        // Polygon vertices are read through the same storage the base class uses for line points.
        return super.getPointList();
    }
}
