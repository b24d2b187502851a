/*
 * Contract for items drawn in two passes, a layer and an overlay, each given a canvas, two paints,
 * a transform matrix and a scale. Items also map points through a matrix and scale and carry a
 * render state.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public interface RenderableItem {
    void drawLayer(Canvas canvas, Paint paint, Paint paint2, Matrix matrix, float scale);

    void drawOverlay(Canvas canvas, Paint paint, Paint paint2, Matrix matrix, float scale);

    RenderState getState();

    void setState(RenderState renderState);

    void transformPoint(PointF pointF, Matrix matrix, float scale);

    enum RenderState {
        IN_PROGRESS,
        DONE,
        RENDERED
    }
}
