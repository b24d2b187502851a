/*
 * Draws a note icon for an annotation, centred on an anchor point that is kept in PDF coordinates.
 * Subclasses set `anchorPoint`, then call `updateBounds`, which maps it through the stored
 * PDF-to-view matrix and derives the view bounds. `draw` paints the drawable into those bounds
 * with the color and alpha from `noteHinterStyle`. Icon size is taken once, in the constructor,
 * from either the style or the drawable's intrinsic size. The `setAlpha` and `setColorFilter`
 * calls from outside are ignored, so the style alone decides the look.
 */
package com.pspdfkit.ui.handles;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.drawable.DrawableItem;

/**
 * The small icon drawn next to an annotation that has a note. It is placed on an anchor point of
 * the annotation (in PDF coordinates), which subclasses work out in {@link #updateBounds()}; the
 * icon is centred on the anchor once it is mapped onto the page view.
 */
public abstract class NoteHinter extends DrawableItem {

    /**
     * The drawable is shared with the caller and changed on every draw (bounds, color filter,
     * alpha).
     */
    @NonNull protected final Drawable drawable;
    @NonNull protected final Annotation annotation;
    @NonNull protected final NoteHinterStyle noteHinterStyle;

    /** The anchor in PDF coordinates. */
    @NonNull protected PointF anchorPoint = new PointF();
    /** The anchor in view coordinates. */
    @NonNull protected final PointF transformedPoint = new PointF();
    /** The icon's bounds in view coordinates. */
    @NonNull protected final RectF bounds = new RectF();
    /**
     * Integer version of `bounds`, because `Drawable.setBounds` takes a `Rect`.
     */
    @NonNull protected final Rect roundedBounds = new Rect();
    /** Scratch rect for the annotation's bounding box. */
    @NonNull protected final RectF boundingRect = new RectF();

    /**
     * Icon width and height in view pixels, fixed at construction.
     */
    protected final int width;
    protected final int height;
    protected final float halfWidth;
    protected final float halfHeight;
    /**
     * `offsetX` is subtracted from the anchor's x and `offsetY` is added to its y; together they
     * put the anchor at the icon's centre.
     */
    protected final float offsetX;
    protected final float offsetY;

    protected NoteHinter(@NonNull Drawable drawable, @NonNull Annotation annotation, @NonNull NoteHinterStyle noteHinterStyle) {
        this.drawable = drawable;
        this.annotation = annotation;
        this.noteHinterStyle = noteHinterStyle;
        // The style chooses whether the drawable's own size or the style's size is used.
        this.width = noteHinterStyle.useIntrinsicSize ? drawable.getIntrinsicWidth() : noteHinterStyle.width;
        this.height = noteHinterStyle.useIntrinsicSize ? drawable.getIntrinsicHeight() : noteHinterStyle.height;
        // Halves are kept as floats so odd sizes centre exactly: a width of 25 gives 12.5, and
        // rounding happens only when the bounds are rounded.
        this.halfWidth = width / 2f;
        this.halfHeight = height / 2f;
        // The icon is centred on the anchor: left is half a width before it, top half a height above.
        this.offsetX = halfWidth;
        this.offsetY = -halfHeight;
    }

    /** The annotation this hinter belongs to. */
    @NonNull
    public Annotation getAnnotation() {
        return annotation;
    }

    /** The PDF-to-view matrix the hinter was last transformed with. */
    @NonNull
    protected Matrix getMatrix() {
        // Before any `transform` call this is the identity matrix, so bounds come out in PDF
        // units.
        return getPdfToPageTransformation();
    }

    /** Places the icon on the (already updated) anchor point and asks for a redraw. */
    protected void updateBounds() {
        // Anchor to view: a 24×24 icon whose anchor maps to (100, 200) gets bounds (88, 188, 112,
        // 212).
        TransformUtils.transformPointTo(anchorPoint, transformedPoint, getMatrix());
        bounds.set(transformedPoint.x - offsetX, transformedPoint.y + offsetY,
                transformedPoint.x - offsetX + width, transformedPoint.y + offsetY + height);
        // `RectF.round` rounds each edge to the nearest integer.
        bounds.round(roundedBounds);
        // Asks the drawable's callback, if any, to redraw it at the new place.
        invalidateSelf();
    }

    /** Lets go of what the hinter registered (listeners); called when its annotation is gone. */
    public void release() {
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Rounds again at draw time, so the drawn bounds always match `bounds`, even when a
        // subclass changed it without calling `updateBounds`.
        bounds.round(roundedBounds);
        drawable.setBounds(roundedBounds);
        // `SRC_ATOP` paints the style color only where the icon has pixels, keeping its shape and
        // transparency.
        drawable.setColorFilter(noteHinterStyle.color, PorterDuff.Mode.SRC_ATOP);
        drawable.setAlpha(noteHinterStyle.alpha);
        drawable.draw(canvas);
    }

    /**
     * Ignored on purpose: alpha comes only from `noteHinterStyle.alpha`.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the style alpha and tint can leave parts see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
