/*
 * Wraps a drawable item and passes drawing, alpha, opacity and color filter through to it. It
 * places the item by handing it a transformation matrix that is rebuilt whenever the bounds
 * change.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.drawable.DrawableItem;

public class ScaledIconDrawable extends Drawable {
    private final DrawableItem icon;
    private final float scale;
    private final Matrix scaleMatrix = new Matrix();

    public ScaledIconDrawable(DrawableItem icon, float scale) {
        this.icon = icon;
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        icon.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return icon.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        scaleMatrix.reset();
        // Flip vertically and move into the new bounds.
        scaleMatrix.setScale(scale, -scale);
        // The negated y scale makes icon y grow upward from the bottom-left corner; with scale 2
        // and bounds (10,20,50,60), icon point (0,0) maps to (10,60) and (5,5) maps to (20,50).
        scaleMatrix.postTranslate(left, bottom);
        icon.setTransformation(scaleMatrix);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public void setBounds(Rect bounds) {
        // Routes through the int overload so the matrix is rebuilt whichever overload is called.
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
