/*
 * Draws a Signature's ink lines into a bitmap scaled to fit the view and shows that bitmap as the
 * image. setSignature renders right away, and onLayout renders again when the view's size differs
 * from the size recorded at the last render. updateBitmap computes a uniform scale from the
 * signature's bounding box plus a margin based on line width, reuses or creates the bitmap, erases
 * it, and redraws each line as a chain of quadratic curves through the midpoints between points.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.signatures.Signature;

import java.util.List;

public class SignatureView extends AppCompatImageView {
    @Nullable private Signature signature;
    @NonNull private final Paint paint;
    /**
     * Kept between renders so an unchanged output size needs no new allocation.
     */
    @Nullable private Bitmap bitmap;
    /**
     * View size at the last updateBitmap, compared in onLayout to detect a resize.
     */
    private int lastWidth;
    private int lastHeight;

    public SignatureView(@NonNull Context context) {
        super(context);
        paint = new Paint();
        init();
    }

    public SignatureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init();
    }

    public SignatureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        init();
    }

    private void init() {
        // Horizontal 16 dp and vertical 4 dp margins; updateBitmap subtracts the same values to
        // get its drawing area.
        final int outerMarginPx = ViewUtils.dpToPx(getContext(), 16);
        final int innerMarginPx = ViewUtils.dpToPx(getContext(), 4);

        // Initialize the paint.
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Add some padding.
        setPadding(outerMarginPx, innerMarginPx, outerMarginPx, innerMarginPx);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Re-renders only on a real size change and once a signature is set.
        if ((lastWidth != getWidth() || lastHeight != getHeight()) && signature != null) {
            updateBitmap();
        }
    }

    public void setSignature(@NonNull Signature signature) {
        this.signature = signature;
        updateBitmap();
    }

    private synchronized void updateBitmap() {
        // Clearing first means an early return below leaves the view empty, not showing a stale
        // rendering.
        setImageBitmap(null);

        lastWidth = getWidth();
        lastHeight = getHeight();

        // Before the first layout the size is 0, so nothing is drawn here; onLayout calls again
        // once a size is known.
        if (signature == null || lastWidth <= 0 || lastHeight <= 0) {
            return;
        }

        final int outerMarginPx = ViewUtils.dpToPx(getContext(), 16);
        final int innerMarginPx = ViewUtils.dpToPx(getContext(), 4);
        int inteInnerWidth = lastWidth - outerMarginPx * 2;
        int inteInnerHeight = lastHeight - innerMarginPx * 2;

        if (inteInnerWidth <= 0 || inteInnerHeight <= 0) {
            return;
        }

        final RectF signatureBounds = signature.getBoundingBox();
        final float lineWidth = ViewUtils.dpToPxFloat(getContext(), signature.getLineWidth());
        // Adds twice the line width on every side, so strokes along the bounding box edge are not
        // clipped.
        final float dynamicDrawingMargin = lineWidth * 2;
        final float widthForScaleCalc = signatureBounds.width() + dynamicDrawingMargin * 2;
        // The height is negated, which gives a positive extent when the bounding box's height() is
        // negative, as with a y-up coordinate space.
        final float heightForScaleCalc = -signatureBounds.height() + dynamicDrawingMargin * 2;

        // A single scale keeps the aspect ratio; for an inner area of 300 x 100 and content of 150
        // x 100 the scale is min(2, 1) = 1, giving a 150 x 100 bitmap.
        final float scale = Math.min(inteInnerWidth / widthForScaleCalc, inteInnerHeight / heightForScaleCalc);
        int width = (int) (widthForScaleCalc * scale);
        int height = (int) (heightForScaleCalc * scale);

        // The bitmap is reused when the size is unchanged; it is cleared first, so no earlier
        // signature's lines stay beneath the new ones.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(Color.TRANSPARENT);

        paint.setColor(signature.getInkColor());
        // The stroke grows with the drawing, though it uses the raw line width while the margin
        // above uses the dp-converted one.
        paint.setStrokeWidth(signature.getLineWidth() * scale);

        Canvas canvas = new Canvas(bitmap);

        for (List<PointF> path : signature.getLines()) {
            Path androidPath = new Path();

            for (int i = 0; i < path.size(); ++i) {
                final PointF p = path.get(i);

                final float pointX = p.x;
                // Flips y: with height() of -50, pointY is 50 - p.y, so p.y = 50 maps to the top
                // and p.y = 0 maps to 50.
                final float pointY = -signatureBounds.height() - p.y;

                final float x = (pointX + dynamicDrawingMargin) * scale;
                final float y = (pointY + dynamicDrawingMargin) * scale;

                if (i == 0) {
                    // A line with a single point gets only this moveTo.
                    androidPath.moveTo(x, y);
                } else {
                    final PointF lastPoint = path.get(i - 1);

                    final float lastPointX = lastPoint.x;
                    final float lastPointY = -signatureBounds.height() - lastPoint.y;

                    final float lastX = (lastPointX + dynamicDrawingMargin) * scale;
                    final float lastY = (lastPointY + dynamicDrawingMargin) * scale;

                    // Each curve uses the previous point as control and ends at the midpoint to
                    // the current point, so the line ends at the midpoint of its last two points,
                    // not at the last point.
                    final float smoothX = (x + lastX) / 2;
                    final float smoothY = (y + lastY) / 2;

                    androidPath.quadTo(lastX, lastY, smoothX, smoothY);
                }
            }

            canvas.drawPath(androidPath, paint);
        }

        setImageBitmap(bitmap);
    }
}
