/*
 * Snaps a dragged point onto a diagonal from the start point when its horizontal and vertical
 * distances are nearly equal, and draws a dashed guide line along that diagonal. snapPoint adjusts
 * the point and rebuilds the shared path, draw renders the path, and reset clears it. Colour,
 * width and extension come from the annotation theme, and the dash intervals come from the viewer
 * configuration.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.settings.ViewerConfiguration;

public class DashedLinePreview {
    /**
     * Stays empty until snapPoint snaps, and draw skips drawing while it is empty.
     */
    private Path path = new Path();
    private final Paint paint;
    /**
     * Kept in unscaled units and divided by the current scale when used.
     */
    private final float snapThreshold;
    private final float dashExtension;

    public DashedLinePreview(@NonNull ViewerConfiguration configuration) {

        AnnotationThemeConfiguration theme = CommonUtils.getAnnotationThemeConfiguration();
        this.snapThreshold = configuration.getMinZoomScale();
        dashExtension = theme.dashedLineExtension;

        paint = new Paint();
        paint.setColor(theme.dashedLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(theme.dashedLineWidth);

        // The configured dash pattern gives the dash intervals; DashPathEffect needs an even
        // count of at least two.
        float[] intervals = new float[configuration.getDashPattern().size()];
        for (int i = 0; i < intervals.length; i++) {
            intervals[i] = configuration.getDashPattern().get(i);
        }
        paint.setPathEffect(new DashPathEffect(intervals, 0));
    }

    public void reset() {
        path.reset();
    }

    public PointF snapPoint(float startX, float startY, @NonNull PointF point, float scale) {
        // The threshold shrinks as the scale grows; for example, a value of 10 at scale 2 gives 5.
        float threshold = snapThreshold / scale;
        if (threshold == 0) return point; // Snapping disabled, end here.

        final float dx = point.x - startX;
        final float dy = point.y - startY;
        // Snaps when the absolute distances differ by less than the threshold. For example, start
        // (0,0), point (10,12) and threshold 5 give a difference of 2, so the point becomes
        // (12,12). A zero delta counts as the negative direction.
        if (Math.abs(Math.abs(dx) - Math.abs(dy)) < threshold) {
            // The passed point is changed in place and is also returned.
            point.x = startX + (dx > 0 ? 1 : -1) * Math.max(Math.abs(dx), Math.abs(dy));
            point.y = startY + (dy > 0 ? 1 : -1) * Math.max(Math.abs(dx), Math.abs(dy));
            float _startX = startX;
            float _endX = point.x;
            float _startY = startY;
            float _endY = point.y;

            float scaledDashExtension = dashExtension / scale;
            // Extends the line past both ends along each axis, so the guide overshoots the snapped
            // segment.
            if (scaledDashExtension > 0) {
                float sign = _startX < _endX ? 1 : -1;
                _startX -= sign * scaledDashExtension;
                _endX += sign * scaledDashExtension;
                sign = _startY < _endY ? 1 : -1;
                _startY -= sign * scaledDashExtension;
                _endY += sign * scaledDashExtension;
            }

            path.reset();
            path.moveTo(_startX, _startY);
            path.lineTo(_endX, _endY);
        } else {
            // When nothing snaps, the path is cleared so that no guide is drawn.
            path.reset();
        }
        return point;
    }

    public void draw(@NonNull Canvas canvas) {
        if (path.isEmpty()) return;
        canvas.drawPath(path, paint);
    }
}
