package com.pspdfkit.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class of the annotations drawn through a list of points (lines, polylines, polygons), with
 * an ending at each end.
 */
public abstract class AbstractAnnotation extends Annotation {

    protected AbstractAnnotation(int pageIndex) {
        super(pageIndex);
    }

    protected AbstractAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    protected AbstractAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }

    /** The annotation's points, in page coordinates. */
    @NonNull
    List<PointF> getPointList() {
        List<?> points = properties.get(103, List.class);
        if (points == null) {
            return Collections.emptyList();
        }
        List<PointF> copy = new ArrayList<>(points.size());
        for (Object point : points) {
            copy.add(new PointF(((PointF) point).x, ((PointF) point).y));
        }
        return copy;
    }

    /** Replaces the points; the bounding box is fitted to them by the accessor. */
    public void setPoints(@NonNull List<PointF> points) {
        Preconditions.checkNotNull(points, "points");
        getAccessor().setPointsWithoutCoreSync(points);
    }

    /** The endings at the first and at the last point. */
    @NonNull
    public Pair<LineEndType, LineEndType> getLineEndings() {
        Pair<LineEndType, LineEndType> defaults = getDefaultLineEndings();
        return Pair.create(properties.get(7002, LineEndType.class, defaults.first), properties.get(7003, LineEndType.class, defaults.second));
    }

    public void setLineEndings(@NonNull LineEndType start, @NonNull LineEndType end) {
        Preconditions.checkNotNull(start, "start");
        Preconditions.checkNotNull(end, "end");
        properties.set(7002, start);
        properties.set(7003, end);
    }

    /** The endings used when none are set. */
    @NonNull
    protected Pair<LineEndType, LineEndType> getDefaultLineEndings() {
        return Pair.create(LineEndType.NONE, LineEndType.NONE);
    }

    /** Moves and scales the points from the old bounds into the new bounds. */
    @Override
    public void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds) {
        List<PointF> points = getPointList();
        if (points.isEmpty()) {
            return;
        }
        float scaleX = oldBounds.width() != 0 ? newBounds.width() / oldBounds.width() : 1f;
        float scaleY = oldBounds.height() != 0 ? newBounds.height() / oldBounds.height() : 1f;
        for (PointF point : points) {
            point.x = newBounds.left + (point.x - oldBounds.left) * scaleX;
            point.y = newBounds.top + (point.y - oldBounds.top) * scaleY;
        }
        getAccessor().setPointsWithoutCoreSync(points);
    }
}
