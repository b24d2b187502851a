/*
 * Finds the signature of a signature field in two ways. getOverlappingSignature looks among the
 * page's annotations for a signature ink whose box meets the widget's box. getSignatureInfo
 * reopens the document's file with PDFBox and reads the field's signature dictionary. isSigned
 * looks only at the field's value, apart from both.
 */
package com.pspdfkit.forms;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.utils.PdfLog;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * The element of a signature field.
 */
public class SignatureFormElement extends FormElement {
    public SignatureFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    /**
     * The ink signature drawn over this field's widget (on its page, overlapping its box), or null
     * when there is none or the widget is not attached to a document.
     */
    @Nullable
    public InkAnnotation getOverlappingSignature() {
        PdfDocument document = getAnnotation().getAccessor().getInternalDocument();
        if (document == null) {
            return null;
        }
        RectF widgetBox = getAnnotation().getBoundingBox();
        // Normalizes the widget box so top holds the smaller y and bottom the larger, as
        // RectF.intersects expects; a box with top 700 and bottom 650 becomes top 650, bottom 700.
        // Left and right are taken as they are.
        RectF box = new RectF(widgetBox.left, Math.min(widgetBox.top, widgetBox.bottom), widgetBox.right, Math.max(widgetBox.top, widgetBox.bottom));
        // Scans only the widget's page, in the provider's order, and returns the first signature
        // ink that qualifies.
        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(getAnnotation().getPageIndex())) {
            if (annotation instanceof InkAnnotation && ((InkAnnotation) annotation).isSignature()) {
                RectF inkBox = annotation.getBoundingBox();
                // The ink box is normalized the same way; RectF.intersects uses strict
                // comparisons, so boxes that only share an edge don't count.
                if (RectF.intersects(box, new RectF(inkBox.left, Math.min(inkBox.top, inkBox.bottom), inkBox.right, Math.max(inkBox.top, inkBox.bottom)))) {
                    return (InkAnnotation) annotation;
                }
            }
        }
        return null;
    }

    /**
     * The digital signature of this field as the document's file holds it, or null when the field
     * holds none (or the file can't be read).
     */
    @Nullable
    public DigitalSignatureInfo getSignatureInfo() {
        PdfDocument document = getAnnotation().getAccessor().getInternalDocument();
        // Only an InternalPdfDocument leads to a file path, so a null document or any other kind
        // gives null.
        if (!(document instanceof InternalPdfDocument)) {
            return null;
        }
        String password = document.getPassword();
        File file = new File(((InternalPdfDocument) document).getNativeDocument().getFilePath());
        // Each call loads the file from disk anew, and try-with-resources closes it on every path,
        // including the early return.
        try (PDDocument pdf = PDDocument.load(file, password != null ? password : "")) {
            PDAcroForm form = pdf.getDocumentCatalog().getAcroForm();
            // A document without an AcroForm, a name with no field, or a field that isn't a
            // signature field all end in null.
            PDField field = form != null ? form.getField(getFormField().getFullyQualifiedName()) : null;
            PDSignature signature = field instanceof PDSignatureField ? ((PDSignatureField) field).getSignature() : null;
            if (signature == null) {
                return null;
            }
            Calendar signDate = signature.getSignDate();
            // The sign date may be absent, in which case the info gets a null date.
            return new DigitalSignatureInfo(signature.getName(), signature.getReason(), signature.getLocation(), signDate != null ? signDate.getTime() : null);
        } catch (IOException e) {
            PdfLog.e("PSPDFKit.Signatures", e, "Unable to read the signature of field %s", getFormField().getFullyQualifiedName());
            return null;
        }
    }

    /** Whether the field holds a signature. */
    public boolean isSigned() {
        return getFormField().getValue() != null;
    }
}
