/*
 * The stamp tool's creation mode. A tap turns the touch point into PDF coordinates and shows a
 * StampPickerDialog filled with the default stamps. The tap's page and point are stored on the
 * dialog, not in this mode, so onStampPicked reads them back from the dialog. That still works
 * when the dialog was shown by an earlier instance and rebound in start. The picked item becomes a
 * stamp annotation centred on the tapped point and is added through the base tool.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Creation mode of the stamp tool: a tap on the page opens the stamp picker, and the picked stamp
 * is placed centred where the page was tapped.
 */
public class StampSelectionListener extends AbstractAnnotationTool implements StampPickerDialog.StampPickerListener {

    public StampSelectionListener(@NonNull AnnotationContext annotationContext, @NonNull CreatorListener creatorListener) {
        super(annotationContext, creatorListener);
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.STAMP;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.STAMP_ANNOTATIONS;
    }

    @Override
    public void start(PdfView pdfView) {
        super.start(pdfView);
        // A picker that outlived a configuration change reports to this mode again.
        StampPickerDialog.bindListener(host.getFragment().requireFragmentManager(), this);
    }

    @Override
    protected void onTouchAt(float x, float y) {
        // The stamp goes where the page was tapped, in PDF coordinates.
        final PointF touchPoint = new PointF(x, y);
        TransformUtils.inverseTransformPoint(touchPoint, parentView.getPdfToPageTransformation((Matrix) null));

        final FragmentManager fragmentManager = host.getFragment().requireFragmentManager();
        // display returns the dialog being shown; the page and point are set on it right after,
        // for onStampPicked to read back.
        final StampPickerDialog dialog = StampPickerDialog.display(fragmentManager, this);
        dialog.setStamps(StampPickerItem.getDefaultStampPickerItems(context));
        dialog.setPageIndex(pageIndex);
        dialog.setTouchPoint(touchPoint);
    }

    @Override
    public void onStampPicked(@NonNull StampPickerDialog dialog, @NonNull StampPickerItem item) {
        final PointF center = dialog.getTouchPoint();
        // A negative page index on the dialog means none was stored, so the mode's current page is
        // used.
        final int stampPageIndex = dialog.getPageIndex() >= 0 ? dialog.getPageIndex() : pageIndex;
        // Page and point are read before the dismissal.
        dialog.dismiss();

        final StampAnnotation stampAnnotation = item.createStampAnnotation(stampPageIndex);
        // Without a stored point the stamp keeps the bounding box createStampAnnotation gave it.
        if (center != null) {
            // PDF coordinates: the top lies above the bottom.
            final float halfWidth = item.getWidth() / 2f;
            final float halfHeight = item.getHeight() / 2f;
            // Example: centre (300, 400) and a 200 × 100 item give left 200, top 450, right 400,
            // bottom 350.
            stampAnnotation.setBoundingBox(new RectF(center.x - halfWidth, center.y + halfHeight,
                    center.x + halfWidth, center.y - halfHeight));
        }
        addAnnotation(stampAnnotation);
    }
}
