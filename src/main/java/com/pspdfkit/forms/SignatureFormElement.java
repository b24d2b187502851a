package com.pspdfkit.forms;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.document.PdfDocument;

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
        RectF box = new RectF(widgetBox.left, Math.min(widgetBox.top, widgetBox.bottom), widgetBox.right, Math.max(widgetBox.top, widgetBox.bottom));
        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(getAnnotation().getPageIndex())) {
            if (annotation instanceof InkAnnotation && ((InkAnnotation) annotation).isSignature()) {
                RectF inkBox = annotation.getBoundingBox();
                if (RectF.intersects(box, new RectF(inkBox.left, Math.min(inkBox.top, inkBox.bottom), inkBox.right, Math.max(inkBox.top, inkBox.bottom)))) {
                    return (InkAnnotation) annotation;
                }
            }
        }
        return null;
    }

    /** Whether the field holds a signature. */
    public boolean isSigned() {
        return getFormField().getValue() != null;
    }
}
