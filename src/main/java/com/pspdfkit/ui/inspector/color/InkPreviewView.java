/*
 * Draws a one-wave stroke that previews how ink will look with the creation controller's current
 * color, alpha and thickness. The path is rebuilt in onSizeChanged from the view size, while the
 * paint is restyled by updateStyle, which runs on bindController and on every creation-settings
 * change heard after binding. bindController must come first: it fills the page-to-view matrix
 * that scales the thickness, and it registers the listener that unbindController removes.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * Shows a sample ink stroke drawn with the current annotation creation settings: color, alpha and
 * thickness (scaled as it will show on the page).
 */
@SuppressLint("ViewConstructor")
public class InkPreviewView extends View implements Inspector, AnnotationManager.AnnotationCreationModeListener {

    @NonNull private final AnnotationCreationController annotationCreationController;
    @NonNull private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull private final Path stroke = new Path();
    /** Page-to-view matrix used to scale the thickness from page units into pixels; filled on each bind. */
    @NonNull private final Matrix matrix = new Matrix();
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int previewHeight;

    public InkPreviewView(@NonNull Context context, @NonNull AnnotationCreationController annotationCreationController) {
        super(context);
        Preconditions.checkNotNull(annotationCreationController, "annotationCreationController");
        this.annotationCreationController = annotationCreationController;

        final PropertyInspectorStyle inspectorStyle = PropertyInspectorStyle.create(context);
        horizontalPadding = inspectorStyle.getPadding();
        verticalPadding = inspectorStyle.getVerticalPadding();
        previewHeight = inspectorStyle.getPreviewItemHeight();

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the preview height plus vertical padding above and below, unless the parent
        // forces another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(previewHeight + 2 * verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One wave across the width: a curve up, then down.
        final float left = horizontalPadding;
        final float right = w - horizontalPadding;
        final float centerY = h / 2f;
        // A third of the inner height; with h = 100 and vertical padding 10 the amplitude is about
        // 26.7 px, never negative.
        final float amplitude = Math.max(0, (h - 2 * verticalPadding) / 3f);
        final float width = right - left;
        stroke.reset();
        stroke.moveTo(left, centerY);
        // Both control points sit at the same spot, so at the middle of each half the curve
        // reaches only three quarters of the amplitude, about 20 px in that example.
        stroke.cubicTo(left + width / 4, centerY - amplitude, left + width / 4, centerY - amplitude, left + width / 2, centerY);
        stroke.cubicTo(left + 3 * width / 4, centerY + amplitude, left + 3 * width / 4, centerY + amplitude, right, centerY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(stroke, strokePaint);
    }

    private void updateStyle() {
        strokePaint.setColor(annotationCreationController.getColor());
        // Alpha is read as a 0 to 1 fraction and truncated, so 0.5 becomes 127; setting it after
        // setColor replaces the color's own alpha.
        strokePaint.setAlpha((int) (annotationCreationController.getAlpha() * 255));
        // Thickness is in page units and is scaled by the page-to-view matrix, then kept at least
        // 1 px so a thin line stays visible: 0.2 at scale 2 gives 0.4 and is drawn at 1.
        strokePaint.setStrokeWidth(Math.max(1f, TransformUtils.transformLength(annotationCreationController.getThickness(), matrix)));
        invalidate();
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        // Fills the matrix from the page the fragment currently shows; it is read again only on
        // the next bind.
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
        // Zero until the view has been measured.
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
