/*
 * Draws a rounded, padded highlight over one link annotation and animates it once. The first
 * draw() starts a 300 ms pulse that grows the rect by animationPadding and back, followed by a
 * 1500 ms fade to transparent. Padding and radii are zero until applyStyle() sets them, and
 * transform() must map the link's PDF bounding box into view coordinates before the highlight
 * lands in the right place. Animator callbacks write pulseOffset and the alpha of the static
 * paints, then call invalidateSelf() so that draw() picks up the new values.
 */
package com.pspdfkit.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.LinkHighlightStyle;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.ui.drawable.DrawableItem;

/**
 * Drawable that highlights one link annotation, pulsing outward once and then fading out on the
 * first draw after it is created.
 */
class LinkAnnotationHighlightDrawable extends DrawableItem {

    /**
     * DARKEN blending keeps the link's text readable under the highlight, since the result never
     * gets lighter than the page content.
     */
    private static final Xfermode DARKEN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);

    // Recycled utility objects. They are static so they can be used by different instances.
    private static final RectF drawRect = new RectF();
    /**
     * Shared by every instance, so styling or fading one highlight changes how all of them draw;
     * this relies on only one being visible at a time.
     */
    private static final Paint fillPaint = new Paint();
    /**
     * The stroke paint for the outline, shared by all instances in the same way as fillPaint.
     */
    private static final Paint borderPaint = new Paint();

    // The rect made from the bounding box of the link annotation + some padding.
    private final RectF highlightRect;

    // The highlighted link annotation.
    private final LinkAnnotation linkAnnotation;

    // A flag signifying that the drawable should start the animation in the next draw cycle.
    private boolean startAnimationOnDraw;
    // The current offset of the drawable from the bounding box, if the highlight is animating.
    private float pulseOffset;
    // Padding added around the link's bounding box.
    private int padding;
    // Distance by which the highlight grows while pulsing.
    private int animationPadding;
    // Corner radius relative to the highlight's height.
    private float cornerRadiusToHeightRatio;
    // Minimum corner radius.
    private int minCornerRadius;
    // Maximum corner radius.
    private int maxCornerRadius;
    // Current corner radius.
    private float cornerRadius;

    static {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(DARKEN_XFERMODE);
        fillPaint.setAlpha(120);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setXfermode(DARKEN_XFERMODE);
        borderPaint.setAlpha(120);
    }

    /**
     * Creates a new highlight drawable.
     *
     * @param linkAnnotation A link annotation that should be highlighted.
     */
    LinkAnnotationHighlightDrawable(LinkAnnotation linkAnnotation) {
        Preconditions.checkNotNull(linkAnnotation, "linkAnnotation");
        this.linkAnnotation = linkAnnotation;
        this.highlightRect = new RectF();
        this.startAnimationOnDraw = true;
    }

    /**
     * Runs on every pulse frame. Because of the single reversed repeat, the value climbs from 0 to
     * animationPadding and then falls back to 0, so after the pulse the highlight is drawn at its
     * plain padded size.
     */
    private void onPulseUpdate(ValueAnimator animation) {
        pulseOffset = (float)animation.getAnimatedValue();
        invalidateSelf();
    }

    /**
     * Writes the faded alpha into both static paints rather than into per-instance state. The fade
     * therefore persists across redraws until applyStyle() sets 120 again.
     */
    private void onFadeUpdate(ValueAnimator animation) {
        final int alpha = (int)animation.getAnimatedValue();
        borderPaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    private void startAnimation() {
        // With plain float values and no target object, the update listener below is the only
        // thing that applies the animated value.
        final ValueAnimator pulseAnimator = ObjectAnimator.ofFloat(0F, (float)animationPadding);
        pulseAnimator.addUpdateListener(animation -> onPulseUpdate(animation));
        pulseAnimator.setDuration(150);
        pulseAnimator.setInterpolator(new DecelerateInterpolator());
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(1);

        // Fades from the alpha currently set on the fill paint, normally 120 after the style is
        // applied, down to fully transparent.
        final ValueAnimator fadeAnimator = ObjectAnimator.ofInt(fillPaint.getAlpha(), 0);
        fadeAnimator.addUpdateListener(animation -> onFadeUpdate(animation));
        fadeAnimator.setDuration(1500);
        fadeAnimator.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // The pulse runs out and back, 150 ms each way, so it takes 300 ms before the 1500 ms fade
        // starts.
        animatorSet.playSequentially(pulseAnimator, fadeAnimator);
        animatorSet.start();

        // Requests a redraw right away, so a frame is drawn before the first animator update
        // arrives.
        invalidateSelf();
    }

    @Override
    public void transform(Matrix pageMatrix) {
        Preconditions.checkNotNull(pageMatrix, "matrix");
        super.transform(pageMatrix);

        // Starts at the minimum radius so the result is never below it, even when the clamped
        // value is smaller.
        cornerRadius = minCornerRadius;

        // A separate RectF receives a copy of the annotation's box, so padding and transforming it
        // leave the annotation's own box untouched.
        final RectF boundingBox = new RectF();
        final RectF viewBounds = this.highlightRect;
        boundingBox.set(linkAnnotation.getBoundingBox());
        // Widens the box horizontally by the padding; the vertical inset uses the same sign, which
        // applies to PDF rects whose top is greater than their bottom.
        boundingBox.inset(-padding, padding);
        // Writes the mapped rect into viewBounds, which is highlightRect itself, so the next
        // draw() uses the new position.
        TransformUtils.transformRectTo(boundingBox, viewBounds, pageMatrix);
        // Example: a 40 px tall highlight with a relative radius of 0.25 gives 10, then clamped
        // into the min to max radius range.
        cornerRadius = Math.max(cornerRadius, FrameworkUtilsKt.clamp(viewBounds.height() * cornerRadiusToHeightRatio, minCornerRadius, maxCornerRadius));

        // Left and top truncate while right and bottom round up, so the integer bounds fully cover
        // the fractional rect.
        final int boundsLeft = (int)viewBounds.left;
        final int boundsTop = (int)viewBounds.top;
        final int boundsRight = (int)Math.ceil(viewBounds.right);
        final int boundsBottom = (int)Math.ceil(viewBounds.bottom);

        final Rect bounds = getBounds();
        bounds.set(boundsLeft, boundsTop, boundsRight, boundsBottom);
    }

    /**
     * Lets the highlighter compare the link's page with the page it is asked to draw.
     */
    LinkAnnotation getLinkAnnotation() {
        return linkAnnotation;
    }

    @Override
    public void draw(Canvas canvas) {
        // Starts the animation lazily so it begins only once the drawable is actually on screen.
        if (startAnimationOnDraw) {
            // The flag is cleared before startAnimation() runs. That method calls
            // invalidateSelf(), and the draw it triggers must not start a second animation.
            startAnimationOnDraw = false;
            startAnimation();
        }

        // If the highlight is currently animating, grow the drawing rectangle from the bounds of the link annotation.
        drawRect.set(highlightRect);
        // A nonzero offset grows the rect on all sides; an offset of zero draws exactly the padded
        // link rect.
        if (pulseOffset != 0) {
            drawRect.inset(-pulseOffset, -pulseOffset);
        }

        // The fill is drawn first and the border over it. Both use the same rect and radius, so
        // the stroke follows the edge of the filled shape.
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint);
    }

    void applyStyle(final LinkHighlightStyle style) {
        // Colors are set on the static paints, so the most recently applied style affects every
        // instance.
        fillPaint.setColor(style.backgroundColor);
        borderPaint.setColor(style.borderColor);
        borderPaint.setStrokeWidth(style.borderWidth);
        padding = style.padding;
        animationPadding = style.animationPadding;
        cornerRadiusToHeightRatio = style.cornerRadiusToHeightRatio;
        minCornerRadius = style.minCornerRadius;
        maxCornerRadius = style.maxCornerRadius;
        // Resets both alphas because a finished fade leaves the shared paints transparent.
        borderPaint.setAlpha(120);
        fillPaint.setAlpha(120);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the paints draw at partial alpha over the page.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
