/*
 * Draws up to two drawables as one icon. The primary is anchored at the top-left at its intrinsic
 * size, and the secondary is drawn after it, shrunk to half its intrinsic size in the bottom-right
 * corner. Either drawable is absent when its constructor flag is false or the resource lookup
 * returns null. Every method that touches the drawables checks for null and falls back to the
 * other drawable or to Drawable's defaults. Tint, tint list, tint mode and color filter go to both
 * layers, while enabled state is shown per layer through alpha.
 */
package com.pspdfkit.framework;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * A Drawable implementation showing 2 drawables where the second one is positioned on the bottom
 * right when drawn. Drawables are mutated; that allows us for example to change colors only
 * affecting one drawable even if both use the same resource.
 */
public class CompositeDrawable extends Drawable {

    private Drawable primaryDrawable;
    private Drawable secondaryDrawable;

    /**
     * The flags decide which resources are loaded: primaryId is ignored when hasLeftMenuIcon is
     * false, and secondaryId when hasRightMenuIcon is false.
     */
    public CompositeDrawable(final Context context,
            final boolean hasLeftMenuIcon, final boolean hasRightMenuIcon,
            final int primaryId, final int secondaryId) {
        if (hasLeftMenuIcon) {
            final Drawable primaryDrawable = AppCompatResources.getDrawable(context, primaryId);
            if (primaryDrawable != null) {
                this.primaryDrawable = primaryDrawable.mutate();
            }
        }
        if (hasRightMenuIcon) {
            final Drawable secondaryDrawable = AppCompatResources.getDrawable(context, secondaryId);
            if (secondaryDrawable != null) {
                this.secondaryDrawable = secondaryDrawable.mutate();
            }
        }
    }

    /**
     * Changes the second drawable's transparent mode.
     */
    public void setSecondaryEnabled(final boolean enable) {
        // Disabled means alpha 128 of 255, about half opacity; invalidateSelf requests a redraw.
        // Nothing happens when the layer is missing.
        if (secondaryDrawable != null) {
            secondaryDrawable.setAlpha(enable ? 255 : 128);
            invalidateSelf();
        }
    }

    /**
     * Changes the first drawable's transparent mode.
     */
    public void setPrimaryEnabled(final boolean enable) {
        if (primaryDrawable != null) {
            primaryDrawable.setAlpha(enable ? 255 : 128);
            invalidateSelf();
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        // Primary first, so the secondary paints over the overlap.
        if (primaryDrawable != null) {
            primaryDrawable.draw(canvas);
        }
        if (secondaryDrawable != null) {
            secondaryDrawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (primaryDrawable != null) {
            // With both layers the size grows by a quarter of the secondary: 24 + 24/4 = 30. With
            // one layer it is that layer's own size.
            return primaryDrawable.getIntrinsicHeight() + (secondaryDrawable != null ? secondaryDrawable.getIntrinsicHeight() / 4 : 0);
        } else if (secondaryDrawable != null) {
            return secondaryDrawable.getIntrinsicHeight();
        } else {
            return super.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (primaryDrawable != null) {
            return primaryDrawable.getIntrinsicWidth() + (secondaryDrawable != null ? secondaryDrawable.getIntrinsicWidth() / 4 : 0);
        } else if (secondaryDrawable != null) {
            return secondaryDrawable.getIntrinsicWidth();
        } else {
            return super.getIntrinsicWidth();
        }
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        // With both layers the given size applies only to the corner placement: the primary keeps
        // its intrinsic size at the top-left, and the secondary is half size, flush bottom-right.
        // Bounds 0,0,30,30 with two 24-pixel icons give a primary spanning 0..24 and a secondary
        // spanning 18..30, overlapping by 6. A single layer fills the whole bounds.
        super.setBounds(left, top, right, bottom);
        if (primaryDrawable != null && secondaryDrawable != null) {
            primaryDrawable.setBounds(left, top, left + primaryDrawable.getIntrinsicWidth(), top + primaryDrawable.getIntrinsicHeight());
            secondaryDrawable.setBounds(right - (secondaryDrawable.getIntrinsicWidth() / 2), bottom - (secondaryDrawable.getIntrinsicHeight() / 2),
                    right, bottom);
        } else if (primaryDrawable != null) {
            primaryDrawable.setBounds(left, top, right, bottom);
        } else if (secondaryDrawable != null) {
            secondaryDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        // Applied to both layers, so they cannot be filtered separately through this call.
        if (primaryDrawable != null) {
            primaryDrawable.setColorFilter(colorFilter);
        }
        if (secondaryDrawable != null) {
            secondaryDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTint(final int tintColor) {
        if (primaryDrawable != null) {
            primaryDrawable.setTint(tintColor);
        }
        if (secondaryDrawable != null) {
            secondaryDrawable.setTint(tintColor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setTintList(final ColorStateList tint) {
        if (primaryDrawable != null) {
            primaryDrawable.setTintList(tint);
        }
        if (secondaryDrawable != null) {
            secondaryDrawable.setTintList(tint);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setTintMode(final PorterDuff.Mode tintMode) {
        if (primaryDrawable != null) {
            primaryDrawable.setTintMode(tintMode);
        }
        if (secondaryDrawable != null) {
            secondaryDrawable.setTintMode(tintMode);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent no matter what the layers contain.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Layer alpha changes only through setPrimaryEnabled and setSecondaryEnabled.
     */
    @Override
    public void setAlpha(final int alpha) {
        // Alpha of the combined drawable is not supported.
    }
}
