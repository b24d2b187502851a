/*
 * Adds toggle, which flips the selected flag through setSelected.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

/**
 * The element of a check box, which the user toggles.
 */
public class ToggleFormElement extends SelectableFormElement {
    public ToggleFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    /** Flips the selection; false when the field is read-only. */
    public boolean toggle() {
        // Goes through setSelected, so a read-only field stays unchanged and a successful flip
        // refreshes the field.
        return setSelected(!isSelected());
    }
}
