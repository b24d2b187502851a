/*
 * Paints its shape with a colour looked up in a ColorStateList. The constructor applies the colour
 * for the initial state, and every state change repeats the lookup, changing the paint and
 * redrawing only when the colour differs.
 */
package com.pspdfkit.framework;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A shape filled with the colour its colour list gives for the drawable's current state.
 */
public class TintedShapeDrawable extends ShapeDrawable {
    @Nullable private final ColorStateList colors;

    public TintedShapeDrawable(@NonNull Shape shape, @Nullable ColorStateList colors) {
        super(shape);
        this.colors = colors;
        // Sets the colour before the first draw instead of waiting for the first state change.
        updateColor(getState());
    }

    @Override
    public boolean isStateful() {
        return (colors != null && colors.isStateful()) || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean changed = updateColor(stateSet);
        // Both calls always run, because updateColor has already been called and super is
        // evaluated first in the or; either change asks for a redraw.
        return super.onStateChange(stateSet) || changed;
    }

    private boolean updateColor(int[] stateSet) {
        // With no colour list the shape is transparent, and a state the list does not cover falls
        // back to the list's default colour.
        final int color = colors != null ? colors.getColorForState(stateSet, colors.getDefaultColor()) : Color.TRANSPARENT;
        if (getPaint().getColor() == color) {
            return false;
        }
        getPaint().setColor(color);
        invalidateSelf();
        return true;
    }
}
