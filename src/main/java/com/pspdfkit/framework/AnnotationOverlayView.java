/*
 * Draws stroked outlines of a fixed list of PDF-space rectangles over an annotation, in the
 * annotation's colour. setAnnotation sizes the view to the annotation's bounding box through
 * PDF-space layout params and takes its colour. transform stores the page's PDF-to-view matrix,
 * and onDraw maps each area through it and shifts it to the view's own origin. Nothing is drawn
 * until an annotation is set; recycle clears it and undoes hide.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.PageLayoutParams.MediaLayoutParams;
import com.pspdfkit.settings.ViewerConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over an annotation's view: the outlines of the given extra areas (PDF coordinates) of the
 * annotation's page, such as the parts of a free text annotation outside its text box.
 */
@SuppressLint("ViewConstructor")
public class AnnotationOverlayView extends View implements AnnotationView<Annotation> {
    /**
     * Copied in the constructor, so later changes to the caller's list do not change what is
     * drawn.
     */
    @NonNull private final List<RectF> areas;
    @NonNull private final ViewerConfiguration configuration;
    @NonNull private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Identity until the first transform call, so areas drawn before that would use raw PDF units.
     */
    @NonNull private final Matrix pdfToViewMatrix = new Matrix();
    /**
     * Scratch rectangle reused for every mapping in onDraw, so drawing allocates nothing.
     */
    @NonNull private final RectF viewRect = new RectF();
    @Nullable private Annotation annotation;

    public AnnotationOverlayView(@NonNull Context context, @NonNull List<RectF> areas, @NonNull ViewerConfiguration configuration) {
        super(context);
        this.areas = new ArrayList<>(areas);
        this.configuration = configuration;
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Listeners are not stored; the overlay reports no events.
     */
    @Override
    public void addListener(@NonNull AnnotationViewListener<Annotation> listener) {
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        return annotation;
    }

    @Override
    public void setAnnotation(@NonNull Annotation annotation) {
        this.annotation = annotation;
        setLayoutParams(new MediaLayoutParams(annotation.getBoundingBox(), MediaLayoutParams.CoordinateSpace.PDF));
        invalidateView();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void transform(@NonNull Matrix matrix, float scale) {
        // Copies the values, so the caller may keep reusing its own matrix instance.
        pdfToViewMatrix.set(matrix);
        invalidate();
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void invalidateView() {
        if (annotation != null) {
            // The colour is read again on every invalidateView, so colour changes show after the
            // next call.
            paint.setColor(annotation.getColor());
        }
        invalidate();
    }

    /** Drops the annotation, for reuse. */
    public void recycle() {
        annotation = null;
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (annotation == null) {
            return;
        }
        // The view covers the annotation's bounding box: areas are drawn relative to its corner.
        viewRect.set(annotation.getBoundingBox());
        pdfToViewMatrix.mapRect(viewRect);
        // sort keeps left <= right and top <= bottom, so left and top below name the upper-left
        // corner in view space.
        viewRect.sort();
        final float left = viewRect.left;
        final float top = viewRect.top;
        for (RectF area : areas) {
            viewRect.set(area);
            pdfToViewMatrix.mapRect(viewRect);
            viewRect.sort();
            // Example: the box maps to (100,200)-(300,400) and an area to (120,150)-(180,210);
            // after the offset the area is drawn at (20,-50)-(80,10), partly above the view's top
            // edge.
            viewRect.offset(-left, -top);
            canvas.drawRect(viewRect, paint);
        }
    }
}
