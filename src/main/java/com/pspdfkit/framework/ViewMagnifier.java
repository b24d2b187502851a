/*
 * Draws a rounded-rectangle loupe over a view. captureAt snapshots the root view's drawing cache,
 * records the touch point and invalidates the view. draw then shows that snapshot enlarged around
 * the touch point, inside a box placed above it. The box is clamped to the view's bounds and kept
 * below the top display-cutout inset, which the constructor's window-insets listener updates.
 * dismiss hides the loupe, while show and hide only call prepare and release on the BlurRenderer,
 * which draw asks to paint at the box's top-left corner before clipping.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.ViewUtils;

public class ViewMagnifier {
    private final float cornerRadius;
    private final BlurRenderer contentRenderer;
    private final float halfHeight;
    private final float halfWidth;
    private int insetTop = 0;
    private float offsetX;
    private float offsetY;
    private Paint paint;
    private Bitmap snapshot;
    private final View view;
    /**
     * Scale applied about the touch point, so content under the loupe appears 1.25 times its size.
     */
    private float zoomFactor = 1.25f;
    private Path clipPath = new Path();
    private RectF magnifierRect = new RectF();
    private Matrix zoomMatrix = new Matrix();
    private final int[] windowLocation = new int[2];
    private boolean active = false;
    private float touchX;
    private float touchY;

    public ViewMagnifier(View viewToMagnify) {
        Preconditions.requireNonNull(viewToMagnify, "View to magnify may not be null.");
        this.view = viewToMagnify;
        ViewCompat.setOnApplyWindowInsetsListener(viewToMagnify, (view, insets) -> onWindowInsets(view, insets));
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the snapshot when it is scaled.
        this.paint = new Paint(2);
        Context context = viewToMagnify.getContext();
        this.contentRenderer = new BlurRenderer(viewToMagnify);
        this.halfWidth = ((float) ViewUtils.dpToPx(context, 100)) / 2.0f;
        this.halfHeight = ((float) ViewUtils.dpToPx(context, 48)) / 2.0f;
        this.offsetX = (float) ViewUtils.dpToPx(context, 0);
        // A negative vertical offset lifts the box above the finger instead of centring it on the
        // touch point.
        this.offsetY = (float) ViewUtils.dpToPx(context, -42);
        this.cornerRadius = (float) ViewUtils.dpToPx(context, 8);
    }

    private WindowInsetsCompat onWindowInsets(View view, WindowInsetsCompat insets) {
        DisplayCutoutCompat displayCutoutCompat = insets.getDisplayCutout();
        if (displayCutoutCompat != null) {
            // When no cutout is reported, the last known top inset is kept.
            this.insetTop = displayCutoutCompat.getSafeInsetTop();
        }
        return insets.consumeStableInsets();
    }

    public void show() {
        this.contentRenderer.prepare();
    }

    public void hide() {
        this.contentRenderer.release();
    }

    public void dismiss() {
        this.active = false;
        this.view.invalidate();
    }

    public void captureAt(float x, float y) {
        Bitmap newSnapshot = null;
        View magnifiedContent = this.view.getRootView();
        boolean previousActive = this.active;
        magnifiedContent.setDrawingCacheEnabled(true);
        // An int of -1 is opaque white in ARGB, so transparent areas of the snapshot are filled
        // with white.
        magnifiedContent.setDrawingCacheBackgroundColor(-1);
        magnifiedContent.buildDrawingCache(true);
        // The magnifier is treated as inactive while the drawing cache is read.
        this.active = false;
        Bitmap origDrawingCache = magnifiedContent.getDrawingCache(false);
        this.active = previousActive;
        // If no cache could be built, snapshot becomes null and draw renders nothing until a later
        // capture succeeds.
        if (origDrawingCache != null) {
            newSnapshot = Bitmap.createBitmap(origDrawingCache);
        }
        magnifiedContent.setDrawingCacheEnabled(false);
        this.snapshot = newSnapshot;
        this.active = true;
        // The int cast truncates the touch position, so x = 12.7 is stored as 12.0.
        this.touchX = (float) ((int) x);
        this.touchY = (float) ((int) y);
        this.view.invalidate();
    }

    public void draw(Canvas canvas) {
        if (this.active && this.snapshot != null) {
            canvas.save();
            // The bounds keep the box inside the view: with offsetX 0, focusX stays between
            // halfWidth and width minus halfWidth.
            float focusX = FrameworkUtilsKt.clamp(this.touchX, this.halfWidth - this.offsetX, ((float) this.view.getWidth()) - this.halfWidth - this.offsetX);
            // Because the box top is focusY minus halfHeight plus offsetY, the lower bound keeps
            // that top at or below insetTop, and the upper bound keeps the bottom within the view
            // height.
            float focusY = FrameworkUtilsKt.clamp(this.touchY, (this.halfHeight - this.offsetY) + ((float) this.insetTop), ((float) this.view.getHeight()) - this.halfHeight - this.offsetY);
            this.magnifierRect.set(focusX - this.halfWidth, focusY - this.halfHeight, focusX + this.halfWidth, focusY + this.halfHeight);
            this.magnifierRect.offset(((float) this.view.getScrollX()) + this.offsetX, ((float) this.view.getScrollY()) + this.offsetY);
            BlurRenderer blurRenderer = this.contentRenderer;
            RectF rectF = this.magnifierRect;
            blurRenderer.draw(canvas, rectF.left, rectF.top);
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.magnifierRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
            canvas.clipPath(this.clipPath);
            this.view.getLocationInWindow(this.windowLocation);
            // The snapshot is in window coordinates, so subtracting the view's window location and
            // adding its scroll aligns it with this canvas; offsetX and offsetY move the content
            // into the lifted box.
            canvas.translate((((float) this.view.getScrollX()) - ((float) this.windowLocation[0])) + this.offsetX, (((float) this.view.getScrollY()) - ((float) this.windowLocation[1])) + this.offsetY);
            this.zoomMatrix.reset();
            Matrix matrix = this.zoomMatrix;
            float scale = this.zoomFactor;
            float pivotX = this.touchX;
            int[] location = this.windowLocation;
            // The pivot is the touch point in window coordinates, so that point stays fixed while
            // the content around it grows.
            matrix.postScale(scale, scale, pivotX + ((float) location[0]), this.touchY + ((float) location[1]));
            canvas.drawBitmap(this.snapshot, this.zoomMatrix, this.paint);
            canvas.restore();
        }
    }
}
