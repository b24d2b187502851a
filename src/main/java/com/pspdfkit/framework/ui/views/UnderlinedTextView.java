/*
 * Draws a dashed underline beneath every laid-out line of a localized text view. The constructor
 * builds one Paint with a 1dp stroke and 2dp dashes separated by 2dp gaps, and onDraw reuses it
 * for each line. The underline color is read and written through that same Paint, and the setter
 * redraws the view.
 */
package com.pspdfkit.framework.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.LocalizedTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnderlinedTextView extends LocalizedTextView {
    /**
     * Shared by onDraw and the color accessors; only its color changes after construction.
     */
    private final Paint paint;
    /**
     * Scratch rectangle reused on each draw, so getLineBounds can fill it without allocating per
     * line.
     */
    private final Rect textBounds;

    public UnderlinedTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public UnderlinedTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument bridge: bits 2 and 4 of the mask select the defaults for attributeSet and defStyleAttr.
    public UnderlinedTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final int getUnderLineColor() {
        return this.paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int lineCount = getLineCount();
        Paint paint = this.paint;
        for (int i = 0; i < lineCount; i++) {
            // getLineBounds returns the baseline y of line i and fills textBounds with that line's
            // left and right. The underline sits 2dp below the baseline, so at density 2 a
            // baseline at 40px gives a line at 44px.
            float lineBounds = getLineBounds(i, this.textBounds);
            canvas.drawLine(this.textBounds.left, lineBounds + ViewUtils.dpToPxFloat(getContext(), 2.0f), this.textBounds.right, lineBounds + ViewUtils.dpToPxFloat(getContext(), 2.0f), paint);
        }
        // Underlines are drawn first, so the text paints over them where they overlap.
        super.onDraw(canvas);
    }

    public final void setUnderLineColor(int color) {
        this.paint.setColor(color);
        // Redraw so the new color shows at once.
        invalidate();
    }

    public UnderlinedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint paint = new Paint();
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics()));
        paint.setStyle(Paint.Style.STROKE);
        // This starting color is what getUnderLineColor returns until setUnderLineColor is called.
        paint.setColor(-16776961);
        paint.setPathEffect(new DashPathEffect(new float[]{TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics())}, 0.0f));
        this.paint = paint;
        this.textBounds = new Rect();
        // Clear the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false);
    }
}
