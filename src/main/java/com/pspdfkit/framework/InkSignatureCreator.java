/*
 * Places a signature on the page where the user taps. onTouchAt stores the tap in PDF coordinates
 * and opens the signature picker with options from the viewer configuration. The picker reports
 * the choice through onSignaturePicked. That method builds a 200 × 100 point box around the stored
 * point, turns the signature into an ink annotation fitted to it, sets the author and adds it to
 * the page. The addition is recorded for undo. The tap point is overwritten on every tap, so a
 * picked signature goes to the latest one.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signature.SignatureOptions;
import com.pspdfkit.ui.signature.SignaturePickerFragment;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Creation mode of the signature tool: a tap on the page opens the signature picker, and the
 * picked (or newly drawn) signature is placed as an ink annotation centred where the page was
 * tapped.
 */
public class InkSignatureCreator extends AbstractAnnotationTool implements SignaturePickerFragment.OnSignaturePickedListener {
    /** Size of the area a placed signature is fitted into, in PDF points. */
    private static final float SIGNATURE_WIDTH = 200f;
    /**
     * Height of the fitting box in PDF points; the width is twice this.
     */
    private static final float SIGNATURE_HEIGHT = 100f;

    /** Where the page was tapped, in PDF coordinates. */
    private final PointF signatureCenter = new PointF();

    public InkSignatureCreator(@NonNull AnnotationContext host, @NonNull CreatorListener variant) {
        super(host, variant);
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.SIGNATURE;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.INK_ANNOTATIONS;
    }

    @Override
    protected void onTouchAt(float x, float y) {
        signatureCenter.set(x, y);
        // Inverting the PDF-to-page transformation turns the view point into PDF coordinates, so
        // the position stays right at any zoom or scroll.
        TransformUtils.inverseTransformPoint(signatureCenter, parentView.getPdfToPageTransformation((Matrix) null));
        final ViewerConfiguration configuration = host.getConfiguration();
        final SignatureOptions.Builder builder = new SignatureOptions.Builder();
        builder.setCertificateSelectionMode(configuration.getSignatureSaveMode());
        builder.setPickerOrientation(configuration.getSignatureFeatureMode());
        builder.setSavingStrategy(configuration.getSaveMode());
        SignaturePickerFragment.show(host.getFragment().requireFragmentManager(), this, builder.build(),
                host.getFragment().getSignatureStorage());
    }

    @Override
    public void onSignaturePicked(@NonNull Signature signature) {
        // In PDF space y grows upwards, so top is y + 50 and bottom is y − 50. A tap at PDF (300,
        // 400) gives left 200, top 450, right 400, bottom 350.
        final RectF targetRect = new RectF(signatureCenter.x - SIGNATURE_WIDTH / 2, signatureCenter.y + SIGNATURE_HEIGHT / 2,
                signatureCenter.x + SIGNATURE_WIDTH / 2, signatureCenter.y - SIGNATURE_HEIGHT / 2);
        final InkAnnotation annotation = signature.toInkAnnotation(document, pageIndex, targetRect);
        annotation.setAuthor(host.getFragment().getAnnotationPreferences().getAnnotationCreator());
        // The change goes to the undo tracker in the callback, after the page has taken the
        // annotation.
        host.getFragment().addAnnotationToPage(annotation, true,
                () -> host.getModificationTracker().dispatch(AnnotationChange.createAdd(annotation)));
    }

    @Override
    public void onSignatureCreated(@NonNull Signature signature, boolean shouldBeSaved) {
        // The picker keeps the signature (if asked) and then reports it as picked.
    }

    @Override
    public void onDismiss() {
    }
}
