/*
 * Keeps a note hinter pinned to the first point of an ink, polyline or polygon annotation. The
 * constructor subscribes to the annotation's property changes, and changes with either of two
 * property ids re-run updateBounds. updateBounds takes the first point as anchorPoint before the
 * base class recomputes bounds from it. transform maps that anchor through the current matrix and
 * rebuilds the pixel rectangle around it, and release unsubscribes the listener.
 */
package com.pspdfkit.ui.handles;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.framework.AnnotationPropertyListener;
import com.pspdfkit.framework.utilities.TransformUtils;

import java.util.ArrayList;
import java.util.List;

public class MultilineNoteHinter extends NoteHinter implements AnnotationPropertyListener {

    public MultilineNoteHinter(Drawable drawable,
                               Annotation annotation,
                               NoteHinterStyle noteHinterStyle) {
        super(drawable, annotation, noteHinterStyle);

        // This registration lasts until release removes it, so every instance must be released or
        // the annotation keeps a reference to a discarded hinter.
        annotation.getAccessor().addOnAnnotationPropertyChangeListener(this);
        // Runs after registration so that anchorPoint starts from the annotation's current points;
        // an unsupported annotation type throws the AssertionError here, during construction.
        updateBounds();
    }

    @Override
    public void transform(Matrix transformation) {
        super.transform(transformation);
        // The mapped anchor is cut to int, so fractional positions are truncated toward zero.
        // Example: an anchor mapped to (120.7, 80.2) with offsetX 12 and offsetY 5 gives left 108
        // and top 85.
        TransformUtils.transformPointTo(anchorPoint, transformedPoint, getMatrix());
        bounds.left = (int) (transformedPoint.x - offsetX);
        bounds.top = (int) (transformedPoint.y + offsetY);
        // Right and bottom are derived from the already truncated left and top, so the rectangle
        // always spans exactly width by height pixels.
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;
    }

    @Override
    public void release() {
        super.release();
        // Undoes the registration made in the constructor; after this the hinter no longer reacts
        // to property changes.
        annotation.getAccessor().removeOnAnnotationPropertyChangeListener(this);
    }

    /**
     * Updates the anchorPoint position from the first point of the annotation.
     */
    @Override
    protected void updateBounds() {
        // For ink, only the first stroke is read. An annotation with no strokes, or with an empty
        // first stroke, leaves anchorPoint at its previous value.
        if (annotation.getAnnotationType() == AnnotationType.INK) {
            List<List<PointF>> lines = ((InkAnnotation) annotation).getLines();
            List<PointF> points = new ArrayList<>();
            if (lines.size() > 0) {
                points = lines.get(0);
            }
            if (!points.isEmpty()) {
                anchorPoint = points.get(0);
            }
        } else if (annotation.getAnnotationType() == AnnotationType.POLYLINE) {
            List<PointF> points = ((PolylineAnnotation) annotation).getPoints();
            // An empty point list likewise keeps the previous anchorPoint, but the base bounds
            // update below still runs.
            if (!points.isEmpty()) {
                anchorPoint = points.get(0);
            }
        } else if (annotation.getAnnotationType() == AnnotationType.POLYGON) {
            List<PointF> points = ((PolygonAnnotation) annotation).getPoints();
            if (!points.isEmpty()) {
                anchorPoint = points.get(0);
            }
        } else {
            // MultilineNoteHinter supports only:
            // - InkAnnotation
            // - PolylineAnnotation
            // - PolygonAnnotation
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only " +
                    "ink, polyline and polygon annotations.");
        }
        // anchorPoint changed, update bounds based on new anchorPoint location
        super.updateBounds();
    }

    @Override
    public void onAnnotationPropertyChange(Annotation annotation, int propertyId,
                                           Object value, Object oldValue) {
        // Only these property ids affect the anchor point.
        if (propertyId == 100 || propertyId == 103) {
            // Changes with other property ids are ignored, so the bounds stay stale until one of
            // these ids arrives or NoteHinterProvider.getDrawables calls updateBounds again.
            updateBounds();
        }
    }
}
