/*
 * Draws a soft drop shadow for a rounded rectangle of fixed size. The constructor paints a
 * translucent black rounded rectangle into a bitmap padded by the blur radius. The first draw
 * blurs that bitmap in place with RenderScript and caches it. prepare() must run before that first
 * draw, because it creates the RenderScript objects that release() destroys.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;
import android.view.View;

import com.pspdfkit.framework.utilities.ViewUtils;

public class BlurRenderer {
    private final float shadowWidth;
    private final float shadowHeight;
    private final float cornerRadius;
    private final Paint shadowPaint;
    private float shadowDistance;
    private float maxShadowDistance;
    private float blurRadius;
    private Bitmap blurredBitmap;
    private RectF blurredBitmapRect;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    /** Set once the shadow bitmap has been blurred. */
    private Bitmap processedBitmap;
    private final View view;

    public BlurRenderer(View view) {
        this.view = view;
        Context context = view.getContext();
        this.shadowDistance = ViewUtils.dpToPxFloat(context, 4f);
        this.shadowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, context.getResources().getDisplayMetrics());
        this.shadowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0f, context.getResources().getDisplayMetrics());
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.getResources().getDisplayMetrics());
        this.maxShadowDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, context.getResources().getDisplayMetrics());
        // Scales 25, the largest radius ScriptIntrinsicBlur accepts, by distance over maximum: a
        // 4dp distance over the 24dp maximum gives 25 × 4/24 ≈ 4.17.
        this.blurRadius = (this.shadowDistance / this.maxShadowDistance) * 25.0f;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        // SRC_IN with black turns every drawn pixel black while keeping its coverage; alpha 102 of
        // 255 is about 40% opacity.
        paint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
        paint.setAlpha(102);
        this.shadowPaint = paint;
        new RectF(0.0f, 0.0f, this.shadowWidth, this.shadowHeight);
        // The bitmap is extended by the blur radius on every side.
        Bitmap extendedBitmap = Bitmap.createBitmap((int) (this.shadowWidth + (((int) this.blurRadius) * 2)), (int) (this.shadowHeight + (((int) this.blurRadius) * 2)), Bitmap.Config.ARGB_8888);
        this.blurredBitmap = extendedBitmap;
        Canvas canvas = new Canvas(this.blurredBitmap);
        float radius = this.blurRadius;
        this.blurredBitmapRect = new RectF(radius, radius, this.shadowWidth + radius, this.shadowHeight + radius);
        float corner = this.cornerRadius;
        // Insetting the shape by the radius leaves room for the blur to spread instead of being
        // clipped at the bitmap edge.
        canvas.drawRoundRect(this.blurredBitmapRect, corner, corner, this.shadowPaint);
    }

    public final void draw(Canvas canvas, float left, float top) {
        if (this.processedBitmap == null) {
            Bitmap bitmap = this.blurredBitmap;
            if (this.blurRadius != 0.0f) {
                Allocation allocationIn = Allocation.createFromBitmap(this.renderScript, bitmap);
                Allocation allocationOut = Allocation.createTyped(this.renderScript, allocationIn.getType());
                this.blurScript.setRadius(this.blurRadius);
                this.blurScript.setInput(allocationIn);
                this.blurScript.forEach(allocationOut);
                // The result is copied back into blurredBitmap itself, which is then cached as
                // processedBitmap so later draws skip the blur.
                allocationOut.copyTo(bitmap);
                allocationIn.destroy();
                allocationOut.destroy();
            }
            this.processedBitmap = bitmap;
        }
        float radius = this.blurRadius;
        // Shifting left by the full radius lines the shape up with left, but shifting up by only
        // half the radius leaves it radius/2 below top; with radius 4.17 and top 100 the shape
        // starts at 102.1.
        canvas.drawBitmap(this.blurredBitmap, left - radius, top - (radius / 2.0f), (Paint) null);
    }

    public final void release() {
        this.blurScript.destroy();
        this.renderScript.destroy();
    }

    public final void prepare() {
        this.renderScript = RenderScript.create(this.view.getContext());
        Element element = Element.U8_4(this.renderScript);
        this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, element);
    }
}
