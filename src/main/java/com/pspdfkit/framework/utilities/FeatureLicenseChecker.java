/*
 * Decides whether the license and the viewer configuration allow a feature, caching each license
 * answer. Each has method asks NativeLicense about one feature flag on first use, stores the
 * Boolean in its own field, and returns that stored value until clearCache resets all eleven
 * fields to null. The can methods combine these license answers with ViewerConfiguration settings,
 * document permissions, Magic Ink availability and, for the sound tool, the audio recording
 * permission. The has methods and clearCache are synchronized on the instance, so per instance
 * each field is queried once between clears.
 */
package com.pspdfkit.framework.utilities;

import android.Manifest;
import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.DocumentPermission;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.MagicInkSupport;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.TextValidator;
import com.pspdfkit.framework.jni.NativeLicense;
import com.pspdfkit.framework.jni.NativeLicenseFeatures;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.settings.annotation.AnnotationReplyFeature;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;

import java.util.EnumSet;
import java.util.List;

/**
 * Checks which features the current license supports.
 * The results are cached until {@link #clearCache()} is called.
 */
public class FeatureLicenseChecker {
    /**
     * Each cache is tri-state: null means not yet queried, otherwise it holds the license answer
     * until clearCache runs.
     */
    private Boolean documentEditingCache;
    private Boolean acroFormsCache;
    private Boolean digitalSignaturesCache;
    private Boolean annotationRepliesCache;
    private Boolean textSelectionCache;
    private Boolean redactionCache;
    private Boolean pdfCreationCache;
    private Boolean indexedFtsCache;
    private Boolean annotationEditingCache;
    private Boolean imageDocumentCache;
    private Boolean comparisonCache;

    /**
     * The license is checked first; when it lacks annotation editing, the configuration is not
     * consulted at all.
     */
    public synchronized boolean canAnnotate(ViewerConfiguration configuration) {
        return hasAnnotationEditing() && configuration.isAnnotationEditingEnabled();
    }

    public synchronized boolean hasDigitalSignatures() {
        if (digitalSignaturesCache == null) {
            // Passing a one-element EnumSet limits the answer to this single feature; every other
            // has method follows the same pattern with its own field and flag.
            digitalSignaturesCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.DIGITAL_SIGNATURES));
        }

        return digitalSignaturesCache;
    }

    public synchronized boolean hasComparison() {
        if (comparisonCache == null) {
            comparisonCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.COMPARISON));
        }

        return comparisonCache;
    }

    public synchronized boolean hasAnnotationEditing() {
        if (annotationEditingCache == null) {
            annotationEditingCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.ANNOTATION_EDITING));
        }

        return annotationEditingCache;
    }

    public synchronized boolean hasDocumentEditing() {
        if (documentEditingCache == null) {
            documentEditingCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.DOCUMENT_EDITING));
        }

        return documentEditingCache;
    }

    public synchronized boolean hasAcroForms() {
        if (acroFormsCache == null) {
            acroFormsCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.ACRO_FORMS));
        }

        return acroFormsCache;
    }

    public synchronized boolean hasImageDocument() {
        if (imageDocumentCache == null) {
            imageDocumentCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.IMAGE_DOCUMENT));
        }

        return imageDocumentCache;
    }

    public synchronized boolean hasRedaction() {
        if (redactionCache == null) {
            redactionCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.REDACTION));
        }

        return redactionCache;
    }

    public synchronized boolean hasTextSelection() {
        if (textSelectionCache == null) {
            textSelectionCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.TEXT_SELECTION));
        }

        return textSelectionCache;
    }

    public synchronized boolean hasAnnotationReplies() {
        if (annotationRepliesCache == null) {
            annotationRepliesCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.ANNOTATION_REPLIES));
        }

        return annotationRepliesCache;
    }

    public synchronized boolean hasIndexedFts() {
        if (indexedFtsCache == null) {
            indexedFtsCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.INDEXED_FTS));
        }

        return indexedFtsCache;
    }

    public synchronized boolean hasPdfCreation() {
        if (pdfCreationCache == null) {
            pdfCreationCache = NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.PDF_CREATION));
        }

        return pdfCreationCache;
    }

    public synchronized boolean canReply(ViewerConfiguration configuration) {
        // Any reply setting other than DISABLED counts as allowed, provided the license includes
        // annotation replies.
        return hasAnnotationReplies() && configuration.getAnnotationReplyFeature() != AnnotationReplyFeature.DISABLED;
    }

    /**
     * Checks run in order and the first failure returns false: annotating allowed, annotation type
     * enabled, redaction licensed, Magic Ink available, audio permission granted, tool enabled.
     */
    public boolean canCreateAnnotation(ViewerConfiguration configuration, AnnotationTool annotationTool) {
        if (!canAnnotate(configuration)) {
            return false;
        }

        final List<AnnotationType> enabledAnnotationTypes = configuration.getZoomStepList();
        // An empty type list enables every type, and a tool whose type is NONE skips this filter.
        // Example: with the list [INK], a tool of type HIGHLIGHT is rejected here.
        if (!enabledAnnotationTypes.isEmpty() && annotationTool.getAnnotationType() != AnnotationType.NONE) {
            if (!enabledAnnotationTypes.contains(annotationTool.getAnnotationType())) {
                return false;
            }
        }

        if (annotationTool == AnnotationTool.REDACTION && !hasRedaction()) {
            return false;
        }

        if (annotationTool == AnnotationTool.MAGIC_INK && !MagicInkSupport.isAvailable()) {
            return false;
        }
        if (annotationTool == AnnotationTool.SOUND) {
            Context context = ServiceLocator.getAppContext();
            // Without an app context the sound tool is refused rather than assumed to have the
            // permission.
            boolean canRecordAudio = context != null && TextValidator.FACTORY.create(context).isAllowed(Manifest.permission.RECORD_AUDIO);
            if (!canRecordAudio) {
                return false;
            }
        }

        final List<AnnotationTool> enabledAnnotationTools = configuration.getGuideList();
        // An empty tool list enables every tool that passed the earlier checks.
        return enabledAnnotationTools.isEmpty() || enabledAnnotationTools.contains(annotationTool);
    }

    public synchronized boolean canModifyForm(ViewerConfiguration setting, PdfDocument document) {
        // A null document returns false before the settings are read; either of the two
        // permissions is enough, but the license and form editing must also allow it.
        return (document != null && (document.hasPermission(DocumentPermission.ANNOTATIONS_AND_FORMS) || document.hasPermission(DocumentPermission.FILL_FORMS))) && canFillForms(setting);
    }

    public synchronized boolean canFillForms(ViewerConfiguration settings) {
        // The license is checked before the setting, so an unlicensed build never reads the
        // configuration here.
        return this.hasAcroForms() && settings.isFormEditingEnabled();
    }

    public synchronized void clearCache() {
        // Cleared values are queried from the license again on the next access in the `has` methods.
        annotationEditingCache = null;
        textSelectionCache = null;
        indexedFtsCache = null;
        pdfCreationCache = null;
        documentEditingCache = null;
        acroFormsCache = null;
        digitalSignaturesCache = null;
        annotationRepliesCache = null;
        imageDocumentCache = null;
        redactionCache = null;
        comparisonCache = null;
    }

    /**
     * Checks whether a specific annotation type can be used within a viewer. This will check for
     * different scenarios, including licensing.
     *
     * Note that this takes the viewer config annotation type allow-list (where configured) into
     * account.
     *
     * @param configuration The configuration that the viewer uses.
     * @param annotationType The type of annotation to check for.
     */
    public synchronized boolean canUseAnnotationType(ViewerConfiguration configuration, AnnotationType annotationType) {
        // Unlike canCreateAnnotation, this check has no exemption for NONE: when the list is
        // non-empty, NONE passes only if it is listed.
        if (!canAnnotate(configuration)) {
            return false;
        }
        // A redaction annotation needs the redaction license even when the type list enables it.
        if (annotationType == AnnotationType.REDACT && !hasRedaction()) {
            return false;
        }

        final List<AnnotationType> enabled = configuration.getZoomStepList();
        return enabled.isEmpty() || enabled.contains(annotationType);
    }

}
