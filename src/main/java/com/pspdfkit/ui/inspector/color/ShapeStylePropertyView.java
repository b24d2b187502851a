/*
 * Previews how a new shape annotation will look: one path, chosen by the annotation type when the
 * view is sized, is filled and stroked with paints that updateStyle takes from the creation
 * controller's settings. updateStyle runs on bindController, after the page-to-view matrix has
 * been read for scaling the thickness, and again on each creation-settings change until
 * unbindController removes the listener. Lines and polylines are only stroked; closed shapes are
 * filled first so the stroke stays on top.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * Shows a sample shape of the given annotation type (line, square, circle, polygon or polyline)
 * drawn with the current annotation creation settings: color, fill color, alpha and thickness.
 */
@SuppressLint("ViewConstructor")
public class ShapeStylePropertyView extends View implements Inspector, AnnotationManager.AnnotationCreationModeListener {

    @NonNull private final AnnotationCreationController annotationCreationController;
    @NonNull private final AnnotationType annotationType;
    @NonNull private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull private final Path shape = new Path();
    /** Page-to-view matrix used to scale the thickness from page units into pixels; filled on each bind. */
    @NonNull private final Matrix matrix = new Matrix();
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int previewHeight;

    public ShapeStylePropertyView(@NonNull Context context, @NonNull AnnotationType annotationType,
                                  @NonNull AnnotationCreationController annotationCreationController) {
        super(context);
        Preconditions.checkNotNull(annotationType, "annotationType");
        Preconditions.checkNotNull(annotationCreationController, "annotationCreationController");
        this.annotationType = annotationType;
        this.annotationCreationController = annotationCreationController;

        final PropertyInspectorStyle inspectorStyle = PropertyInspectorStyle.create(context);
        horizontalPadding = inspectorStyle.getPadding();
        verticalPadding = inspectorStyle.getVerticalPadding();
        previewHeight = inspectorStyle.getPreviewItemHeight();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(previewHeight + 2 * verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The closed shapes use a square of the inner height, centered horizontally: with w = 300,
        // h = 80 and vertical padding 10 it is 60 px wide, from x 120 to 180 and y 10 to 70.
        final float size = Math.max(0, h - 2 * verticalPadding);
        final RectF bounds = new RectF((w - size) / 2f, verticalPadding, (w + size) / 2f, verticalPadding + size);
        shape.reset();
        switch (annotationType) {
            case LINE:
                // A straight horizontal line at mid-height between the side paddings; bounds is
                // not used.
                shape.moveTo(horizontalPadding, h / 2f);
                shape.lineTo(w - horizontalPadding, h / 2f);
                break;
            case SQUARE:
                shape.addRect(bounds, Path.Direction.CW);
                break;
            case CIRCLE:
                shape.addOval(bounds, Path.Direction.CW);
                break;
            case POLYGON:
                // A pentagon: top center, right middle, two bottom points a quarter of the
                // square's width either side of center, left middle; in the 60 px example the
                // bottom points lie at x 135 and 165.
                shape.moveTo(bounds.centerX(), bounds.top);
                shape.lineTo(bounds.right, bounds.centerY());
                shape.lineTo(bounds.centerX() + bounds.width() / 4, bounds.bottom);
                shape.lineTo(bounds.centerX() - bounds.width() / 4, bounds.bottom);
                shape.lineTo(bounds.left, bounds.centerY());
                shape.close();
                break;
            default:
                // Polyline: an open zigzag across the width.
                final float step = (w - 2f * horizontalPadding) / 4;
                shape.moveTo(horizontalPadding, bounds.bottom);
                shape.lineTo(horizontalPadding + step, bounds.top);
                shape.lineTo(horizontalPadding + 2 * step, bounds.bottom);
                shape.lineTo(horizontalPadding + 3 * step, bounds.top);
                shape.lineTo(horizontalPadding + 4 * step, bounds.bottom);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill is skipped for the open shapes and whenever the fill paint is fully transparent,
        // either from a transparent fill color or an alpha of 0.
        if (annotationType != AnnotationType.LINE && annotationType != AnnotationType.POLYLINE && Color.alpha(fillPaint.getColor()) != 0) {
            canvas.drawPath(shape, fillPaint);
        }
        canvas.drawPath(shape, strokePaint);
    }

    private void updateStyle() {
        // The creation alpha, a 0 to 1 fraction, becomes 0 to 255 and is multiplied into each
        // color's own alpha instead of replacing it: an opaque color at 0.5 gives 127, a color
        // with alpha 128 gives 128 * 127 / 255 = 63.
        final int alpha = (int) (annotationCreationController.getAlpha() * 255);
        strokePaint.setColor(annotationCreationController.getColor());
        strokePaint.setAlpha(Color.alpha(annotationCreationController.getColor()) * alpha / 255);
        // Scaled from page units to view pixels and kept at least 1 px.
        strokePaint.setStrokeWidth(Math.max(1f, TransformUtils.transformLength(annotationCreationController.getThickness(), matrix)));
        fillPaint.setColor(annotationCreationController.getFillColor());
        fillPaint.setAlpha(Color.alpha(annotationCreationController.getFillColor()) * alpha / 255);
        invalidate();
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        // Must run before updateStyle so the thickness is scaled with this page's matrix.
        annotationCreationController.getFragment().getPageToViewMatrix(annotationCreationController.getFragment().getPageIndex(), matrix);
        updateStyle();
        annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedHeight() {
        // Zero until measured.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public void onShown() {
        InspectorCallbacks.onShown(this);
    }

    @Override
    public void onHidden() {
        InspectorCallbacks.onHidden(this);
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        updateStyle();
    }
}
