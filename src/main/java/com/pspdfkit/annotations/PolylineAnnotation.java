package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.List;

/**
 * Polyline annotations consist of a list of connected vertices.
 * See {@link #setPoints(List)} to set the vertices.
 */
public class PolylineAnnotation extends AbstractAnnotation {

    /**
     * Creates a polyline annotation with the given points.
     *
     * @param pageIndex The page index on which the annotation should be shown.
     * @param points    The points of the polyline.
     */
    public PolylineAnnotation(int pageIndex, @NonNull List<PointF> points) {
        super(pageIndex);
        Preconditions.checkNotNull(points, "points");
        // Stores the points under property key 103; the null check before it means a null list
        // fails here, not later when the points are read.
        properties.set(103, points);
    }

    @NonNull
    public List<PointF> getPoints() {
        return getPointList();
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.POLYLINE;
    }

    /**
     * This override and the two below only pass through to the superclass and change no behaviour.
     */
    @Override
    public void setPoints(@NonNull List<PointF> points) {
        super.setPoints(points);
    }



    @NonNull
    @Override
    PolylineAnnotation copy() {
        // The copy is built from the properties of this annotation's accessor, not from the native
        // object, and prepareForCopy then readies the copy's own accessor.
        PolylineAnnotation copy = new PolylineAnnotation(new AnnotationSource(getAccessor().getProperties()));
        copy.getAccessor().prepareForCopy();
        return copy;
    }

    public PolylineAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public PolylineAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
