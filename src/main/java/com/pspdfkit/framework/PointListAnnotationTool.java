package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base class for drawings that are constructed with a series of points.
 */
public abstract class PointListAnnotationTool extends StrokedShapeDrawing {
    /**
     * All points of the annotation.
     */
    protected final List<PointF> points = new ArrayList<>();

    /**
     * If the annotation is currently dragged, meaning that new points replace the last point.
     */
    private boolean dragging = false;

    /**
     * If the annotation is finished.
     */
    private boolean finished = false;

    PointListAnnotationTool(int color, int fillColor, float alpha, float borderWidth, PickerItem pickerItem) {
        super(color, fillColor, alpha, borderWidth, pickerItem);
    }

    /**
     * Replaces all points with the given ones.
     */
    public void setPoints(PointF... pointFs) {
        setPoints(Arrays.asList(pointFs));
    }

    public void setPoints(List<PointF> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    @Override
    protected boolean isVisible() {
        // At least two points are needed to display the drawing.
        return points.size() >= 2;
    }

    /**
     * Marks that point drawing is finished.
     */
    public void finish() {
        dragging = false;
        finished = true;
        setState(RenderableItem.RenderState.DONE);
    }

    /**
     * Gets all draw points.
     */
    public List<PointF> getPoints() {
        return points;
    }

    /**
     * Check if the annotation state is currently finished.
     *
     * @return true if finished.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Removes the last point, if any.
     */
    public void removeLastPoint() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
        }
    }

    @Override
    public void transformPoint(PointF point, Matrix inverseMatrix, float matrixScale) {
        // When we are currently in a dragging state, overwrite the last point only. Otherwise this is a new point.
        if (dragging && points.size() >= 2) {
            // The last point is overwritten only with at least two points, so dragging never moves
            // the sole starting point.
            points.get(points.size() - 1).set(point);
        } else {
            points.add(point);
        }
    }

    /**
     * Sets the dragging state, which changes behaviour of {@link #transformPoint(PointF, Matrix, float)}.
     */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
