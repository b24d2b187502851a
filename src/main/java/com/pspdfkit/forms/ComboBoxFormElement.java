/*
 * Adds a free-text value to a combo box's options. The value is stored beside the selected
 * indexes, and the field is refreshed whenever it is set.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

import java.util.List;

/**
 * The element of a combo box, which may hold a typed value besides its options.
 */
public class ComboBoxFormElement extends ChoiceFormElement {
    @Nullable private String customValue;

    public ComboBoxFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation, @NonNull List<ChoiceOption> options) {
        super(formField, annotation, options);
    }

    @Nullable
    public String getCustomValue() {
        return customValue;
    }

    /** Sets the typed value (null clears it); false when the field is read-only. */
    public boolean setCustomValue(@Nullable String customValue) {
        // Read-only is decided by the field, so the check applies to every element of that field;
        // nothing changes when it fails.
        if (isReadOnly()) {
            return false;
        }
        this.customValue = customValue;
        getFormField().refresh();
        return true;
    }
}
