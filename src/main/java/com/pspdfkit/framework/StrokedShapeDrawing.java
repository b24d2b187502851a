package com.pspdfkit.framework;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.List;

/**
 * Renderer for paths that have stroke color, stroke width, border effect, dash pattern, etc.
 */
public abstract class StrokedShapeDrawing extends AbstractStrokeRenderer {

    @NonNull
    private BorderStyle borderStyle;
    @NonNull
    private BorderEffect borderEffect;
    private float cloudIntensity;
    @Nullable
    private List<Integer> dashPattern;
    private int fillColor;

    // Scaled values used for rendering.
    protected float scaledStrokeWidth;
    /**
     * Set in onTransform; stay 0 until the first transform.
     */
    protected float scaledCloudIntensity;

    StrokedShapeDrawing(final int strokeColor, final int fillColor, final float strokeWidth, final float alpha,
                        @NonNull final PickerItem stampPickerItem) {
        super(strokeColor, strokeWidth, alpha);

        borderStyle = stampPickerItem.getBorderStyle();
        borderEffect = stampPickerItem.getBorderEffect();
        cloudIntensity = stampPickerItem.getCloudIntensity();
        dashPattern = stampPickerItem.getDashPattern();
        this.fillColor = fillColor;
    }

    @Override
    protected void applyPaintStyle(@NonNull final Paint strokePaint, @Nullable final Paint fillPaint, @NonNull final Matrix documentToViewTransformation,
                                   final float zoomScale) {
        super.applyPaintStyle(strokePaint, fillPaint, documentToViewTransformation, zoomScale);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // Miter limit 10 matches the default PDF miter limit for sharp corners.
        strokePaint.setStrokeMiter(10f);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setPathEffect(null);

        // The border thickness, line dash pattern, and any hard-coded drawing commands are in default user space units; that is, they shall be scaled by
        // the current transformation matrix, including the base CTM of the underlying page or the matrix specified by the Matrix entry.
        float scale = TransformUtils.transformLength(getStrokeWidth(), documentToViewTransformation) / zoomScale;

        // An empty or null pattern on a dashed border falls back to a solid stroke.
        if (borderStyle == BorderStyle.DASHED && dashPattern != null && dashPattern.size() > 0) {
            float[] scaledDashPattern;
            if (dashPattern.size() >= 2) {
                scaledDashPattern = new float[dashPattern.size()];
                for (int i = 0; i < dashPattern.size(); i++) {
                    scaledDashPattern[i] = (float) dashPattern.get(i) * scale;
                }
            } else {
                // All dash patterns need to have an even number of values per specification, so add gap equal to dash elem width.
                scaledDashPattern = new float[]{dashPattern.get(0) * scale, dashPattern.get(0) * scale};
            }
            strokePaint.setPathEffect(new DashPathEffect(scaledDashPattern, 0f));
            // Butt caps keep dashes at their exact length; square caps would extend each dash into
            // the gap.
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
        } else {
            strokePaint.setPathEffect(null);
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        }

        // Apply fill paint style if it was provided.
        if (fillPaint != null) {
            fillPaint.setColor(fillColor);
            // A zero-alpha fill stays fully transparent; only a visible fill inherits the stroke
            // alpha.
            if (Color.alpha(fillColor) != 0) {
                fillPaint.setAlpha(strokePaint.getAlpha());
            }
        }
    }

    /**
     * Set the fill color of the shape.
     * This color determines what color will the interior shape of this annotation be based on 0 is transparent and any other int value denoting the color.
     */
    public void setFillColor(final int fillColor) {
        this.fillColor = fillColor;
    }

    /** Sets the cloud effect intensity. */
    public void setCloudIntensity(final float cloudIntensity) {
        this.cloudIntensity = cloudIntensity;
    }

    @NonNull
    public BorderEffect getBorderEffect() {
        return borderEffect;
    }

    public float getCloudIntensity() {
        return cloudIntensity;
    }

    @NonNull
    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    @Nullable
    public List<Integer> getDashPattern() {
        return dashPattern;
    }

    public int getFillColor() {
        return fillColor;
    }

    protected final boolean hasVisibleBorder() {
        return borderStyle != BorderStyle.NONE || borderEffect != BorderEffect.NO_EFFECT;
    }

    protected final boolean hasCloudyEffect() {
        // A cloudy effect with zero intensity draws as a plain border.
        return borderEffect == BorderEffect.CLOUDY && cloudIntensity > 0f;
    }

    @Override
    protected void onTransform(final @NonNull Matrix documentToViewTransformation, final float zoomScale) {
        scaledStrokeWidth = TransformUtils.transformLength(getStrokeWidth(), documentToViewTransformation) / zoomScale;
        // Cloud intensity is scaled like a length so clouds keep their size relative to the page
        // when zooming.
        scaledCloudIntensity = TransformUtils.transformLength(cloudIntensity, documentToViewTransformation) / zoomScale;
    }

    public void setBorderStyle(@NonNull final BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setBorderEffect(@NonNull final BorderEffect borderEffect) {
        this.borderEffect = borderEffect;
    }

    public void setDashPattern(@Nullable final List<Integer> dashPattern) {
        this.dashPattern = dashPattern;
    }

    /**
     * Set properties from given {@link PickerItem} to this drawing.
     *
     * @param pickerItem the item that contains properties to be set
     */
    public void setProperties(@NonNull final PickerItem pickerItem) {
        setBorderStyle(pickerItem.getBorderStyle());
        setBorderEffect(pickerItem.getBorderEffect());
        // Assigned directly, unlike the other properties, which go through setters.
        cloudIntensity = pickerItem.getCloudIntensity();
        setDashPattern(pickerItem.getDashPattern());
    }
}
