package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

/**
 * The element of a signature field.
 */
public class SignatureFormElement extends FormElement {
    public SignatureFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    /** Whether the field holds a signature. */
    public boolean isSigned() {
        return getFormField().getValue() != null;
    }
}
