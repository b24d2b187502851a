/*
 * Keeps one Point per selection handle and recomputes them from the measured size and zoom scale
 * whenever layout, zoom or the rotation controller changes. The Points are created once in the
 * constructor and then changed in place, so a Point returned by getHandlePosition reflects later
 * updates. After the edge positions are set, the whole map is passed to the rotation controller,
 * if any.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The layout that frames the selected annotation views: it keeps the centers of its resize handles
 * (corners, edge middles and the rotation handle above the top edge) in its own coordinates, and the
 * zoom scale of the page it sits on.
 */
public class AnnotationSelectionLayout extends FrameLayout {

    /** The handles of the selection box. */
    public enum ResizeHandle {
        TOP_LEFT,
        TOP_CENTER,
        TOP_RIGHT,
        CENTER_LEFT,
        CENTER_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_CENTER,
        BOTTOM_RIGHT,
        ROTATION
    }

    /**
     * Filled with every handle in the constructor, so get never returns null here.
     */
    @NonNull private final Map<ResizeHandle, Point> handleCenters = new EnumMap<>(ResizeHandle.class);
    @Nullable private AnnotationRotationController rotationController;
    private float zoomScale = 1f;

    public AnnotationSelectionLayout(@NonNull Context context) {
        super(context);
        for (ResizeHandle handle : ResizeHandle.values()) {
            handleCenters.put(handle, new Point());
        }
    }

    public void setRotationController(@Nullable AnnotationRotationController rotationController) {
        this.rotationController = rotationController;
        // Recomputes at once so the handles reflect the new controller without waiting for the
        // next layout pass.
        updateSelectionHandles();
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
        updateSelectionHandles();
    }

    /** The center of the handle in this layout's coordinates. */
    @NonNull
    public Point getHandlePosition(@NonNull ResizeHandle handle) {
        return handleCenters.get(handle);
    }

    /** The child's bounds in this layout's coordinates, written into outRect. */
    @NonNull
    public Rect getViewBounds(@NonNull View child, @NonNull Rect outRect) {
        // These values are relative to this parent and leave out any translation applied to the
        // child.
        outRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        return outRect;
    }

    /** Places the handles on the layout's edges, then lets the rotation controller turn them with the annotation. */
    public void updateSelectionHandles() {
        // Uses the measured size, so before the first measure pass every edge handle sits at (0,
        // 0).
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        handleCenters.get(ResizeHandle.TOP_LEFT).set(0, 0);
        // Integer division: a width of 101 puts the middle handle at 50.
        handleCenters.get(ResizeHandle.TOP_CENTER).set(width / 2, 0);
        handleCenters.get(ResizeHandle.TOP_RIGHT).set(width, 0);
        handleCenters.get(ResizeHandle.CENTER_LEFT).set(0, height / 2);
        handleCenters.get(ResizeHandle.CENTER_RIGHT).set(width, height / 2);
        handleCenters.get(ResizeHandle.BOTTOM_LEFT).set(0, height);
        handleCenters.get(ResizeHandle.BOTTOM_CENTER).set(width / 2, height);
        handleCenters.get(ResizeHandle.BOTTOM_RIGHT).set(width, height);
        // The handle sits above the top edge, 6 scaled by zoom; the cast truncates, so zoom 2.5
        // gives -15 and zoom 1.1 gives -6.
        handleCenters.get(ResizeHandle.ROTATION).set(width / 2, -(int) (6 * zoomScale));
        if (rotationController != null) {
            // Runs after the reset, so the controller always starts from fresh edge positions
            // rather than its own earlier output.
            rotationController.updateHandlePositions(handleCenters);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are placed, so the handles follow size changes.
        updateSelectionHandles();
    }
}
