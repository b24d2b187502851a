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

/**
 * Every constructor throws InvalidPSPDFKitLicenseException unless the service locator reports a
 * redaction licence.
 */
public class RedactionAnnotation extends BaseRectsAnnotation {

    public RedactionAnnotation(int pageIndex, @NonNull List<RectF> quadRects) {
        super(pageIndex);
        // The licence check runs after the superclass constructor, so the base part is already
        // built when the exception is thrown.
        if (!ServiceLocator.getInstance().isRedactionLicensed()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
        setQuadRects(quadRects);
    }

    public int getOverlayColor() {
        // Falls back to red when no overlay colour is stored under key 8001.
        return properties.getInt(8001, Color.RED);
    }

    public void setOverlayColor(int color) {
        // The colour is made opaque before it is stored, so any alpha passed in is not kept.
        properties.setValue(8001, CommonUtils.makeOpaque(color));
    }

    @Nullable
    public String getOverlayText() {
        return properties.getString(8002);
    }

    public void setOverlayText(@Nullable String overlayText) {
        properties.setValue(8002, overlayText);
    }

    public void setRepeatOverlayText(boolean repeat) {
        properties.setValue(8003, repeat);
    }

    public boolean isRepeatOverlayText() {
        // Repeating the overlay text is off unless it was set explicitly.
        return properties.getBoolean(8003, false);
    }

    /**
     * Left empty so that a change of bounds never moves or rescales the redaction areas.
     */
    @Override
    public void updateBounds(@NonNull RectF newBoundingBox, @NonNull RectF oldBoundingBox) {
        // Redactions ignore bound updates.
    }

    @Override public int getFontSize() {
        return properties.getInt(11, Color.BLACK);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.REDACT;
    }

    public RedactionAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
        if (!ServiceLocator.getInstance().isRedactionLicensed()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }

    public RedactionAnnotation(@NonNull AnnotationSource data) {
        super(data);
        if (!ServiceLocator.getInstance().isRedactionLicensed()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }
}
