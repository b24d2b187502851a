/*
 * Models a redaction over text quads. It keeps the overlay colour, the overlay text and the repeat
 * switch in the shared property map under numeric keys, and it reuses the annotation colour as the
 * outline. Each of its three constructors throws InvalidPSPDFKitLicenseException when the feature
 * licence checker reports no redaction.
 */
package com.pspdfkit.annotations;

import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.CommonUtils;

import java.util.List;

public class RedactionAnnotation extends TextMarkupAnnotation {

    /**
     * The licence is checked only after super(pageIndex) has run, and the quad rectangles are set
     * only if the check passes.
     */
    public RedactionAnnotation(int pageIndex, @NonNull List<RectF> quadRects) {
        super(pageIndex);
        if (!ServiceLocator.getFeatureLicenseChecker().hasRedaction()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
        setQuadRects(quadRects);
    }

    /**
     * Falls back to red when no overlay colour has been stored.
     */
    public int getOverlayColor() {
        return properties.get(8001, Color.RED);
    }

    public void setOverlayColor(int color) {
        // The colour goes through CommonUtils.makeOpaque before it is stored, so a later get
        // returns that result rather than the argument.
        properties.set(8001, CommonUtils.makeOpaque(color));
    }

    /** The colour of the redaction area's outline, drawn as the annotation's colour. */
    public int getOutlineColor() {
        return getColor();
    }

    /**
     * Writes the general annotation colour, so setColor and this setter change the same value.
     */
    public void setOutlineColor(int color) {
        setColor(color);
    }

    @Nullable
    public String getOverlayText() {
        return properties.get(8002, String.class);
    }

    public void setOverlayText(@Nullable String overlayText) {
        properties.set(8002, overlayText);
    }

    public void setRepeatOverlayText(boolean repeat) {
        properties.set(8003, repeat);
    }

    /**
     * Reads false until setRepeatOverlayText has stored a value.
     */
    public boolean isRepeatOverlayText() {
        return properties.get(8003, false);
    }

    @Override
    public void updateBounds(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {
        // Redactions ignore bound updates.
    }

    /**
     * Defaults to black, unlike the red default of the overlay colour.
     */
    @Override public int getFillColor() {
        return properties.get(11, Color.BLACK);
    }

    @NonNull
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.REDACT;
    }

    /**
     * Same licence check as the page constructor, here for annotations built from native data.
     */
    public RedactionAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
        if (!ServiceLocator.getFeatureLicenseChecker().hasRedaction()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }

    public RedactionAnnotation(@NonNull AnnotationSource data) {
        super(data);
        if (!ServiceLocator.getFeatureLicenseChecker().hasRedaction()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }
}
