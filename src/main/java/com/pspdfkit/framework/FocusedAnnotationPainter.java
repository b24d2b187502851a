/*
 * Draws a link annotation as a rounded rectangle with a fill and an outline, highlights it while
 * pressed, and runs the link's action when tapped. The four paints are static, so all instances
 * share them, and they are set up once, on the first draw, from the theme configuration. Each
 * instance only switches its fill and stroke references between the normal pair and the selected
 * pair. A press selects the annotation, a release or cancel deselects it, and a tap passes the
 * link's action to the given executor.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionExecutor;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.framework.utilities.CommonUtils;

public class FocusedAnnotationPainter extends LinkAnnotationsSubview.AnnotationView {
    /**
     * Static flag, so the theme is read once for all instances; later draws skip the setup block.
     */
    private static boolean paintsInitialized = false;
    private static Paint normalFillPaint = new Paint();
    private static Paint normalStrokePaint = new Paint();
    private static Paint selectedFillPaint = new Paint();
    private static Paint selectedStrokePaint = new Paint();

    /**
     * These start as the normal pair and are only repointed, never reconfigured, by the touch
     * handlers below.
     */
    private Paint fillPaint = normalFillPaint;
    private Paint strokePaint = normalStrokePaint;

    private boolean selected = false;

    private final ActionExecutor actionExecutor;

    public FocusedAnnotationPainter(final LinkAnnotation annotation, final ActionExecutor actionExecutor) {
        super(annotation);
        this.actionExecutor = actionExecutor;
    }

    @Override
    public void draw(Context context, Canvas canvas) {
        super.draw(context, canvas);

        if (!paintsInitialized) {
            final AnnotationThemeConfiguration themeConfiguration = CommonUtils.getAnnotationThemeConfiguration();
            paintsInitialized = true;
            // DARKEN keeps the darker of the paint and the page pixel in each channel, so the
            // highlight never lightens page content.
            final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);

            normalFillPaint.setStyle(Paint.Style.FILL);
            normalFillPaint.setXfermode(xfermode);
            normalFillPaint.setColor(themeConfiguration.linkFillColor);

            normalStrokePaint.setStyle(Paint.Style.STROKE);
            normalStrokePaint.setXfermode(xfermode);
            normalStrokePaint.setColor(themeConfiguration.linkStrokeColor);

            selectedFillPaint.setStyle(Paint.Style.FILL);
            selectedFillPaint.setXfermode(xfermode);
            selectedFillPaint.setColor(themeConfiguration.linkSelectedFillColor);

            selectedStrokePaint.setStyle(Paint.Style.STROKE);
            selectedStrokePaint.setXfermode(xfermode);
            selectedStrokePaint.setColor(themeConfiguration.linkSelectedStrokeColor);

            fillPaint = normalFillPaint;
            strokePaint = normalStrokePaint;
        }

        // Two density-independent pixels in screen pixels, e.g. a density of 3.0 gives a 6 px
        // corner radius.
        float corner = context.getResources().getDisplayMetrics().density * 2;
        // The fill is drawn first so that the outline lies on top of it.
        canvas.drawRoundRect(pageRect.getScreenRect(), corner, corner, fillPaint);
        canvas.drawRoundRect(pageRect.getScreenRect(), corner, corner, strokePaint);
    }

    @Override
    public boolean onTap() {
        // Every branch returns true, so the tap counts as handled even when no action runs.
        if (!(annotation instanceof LinkAnnotation)) {
            return true;
        }
        LinkAnnotation linkAnnotation = (LinkAnnotation) annotation;

        final Action action = linkAnnotation.getAction();
        if (action == null) {
            return true;
        }

        actionExecutor.executeAction(action, new ActionTarget(annotation));
        return true;
    }

    @Override
    public boolean onPress() {
        selected = true;
        fillPaint = selectedFillPaint;
        strokePaint = selectedStrokePaint;
        return true;
    }

    @Override
    public boolean onCancel() {
        // Returns false when nothing was selected, so a cancel without an earlier press changes
        // nothing.
        if (selected) {
            selected = false;
            fillPaint = normalFillPaint;
            strokePaint = normalStrokePaint;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onRelease() {
        // Unlike cancel, this deselects unconditionally and always reports the event as handled.
        selected = false;
        fillPaint = normalFillPaint;
        strokePaint = normalStrokePaint;
        return true;
    }
}
