/*
 * Reads and writes a text field's value through the owning field.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

/**
 * The element of a text field.
 */
public class TextFormElement extends FormElement {
    public TextFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    @Nullable
    public String getText() {
        return getFormField().getValue();
    }

    /** Sets the field's text; false when the field is read-only. */
    public boolean setText(@Nullable String text) {
        if (isReadOnly()) {
            return false;
        }
        // The value is set before the refresh, so the refresh sees the new text; a read-only field
        // is neither written nor refreshed.
        getFormField().setValue(text);
        getFormField().refresh();
        return true;
    }
}
