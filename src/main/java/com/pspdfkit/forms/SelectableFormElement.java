/*
 * Keeps a selected flag for an element; the flag changes only through setSelected, which select,
 * deselect and subclasses share.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

/**
 * The element of a radio button or check box, which is selected or not.
 */
public abstract class SelectableFormElement extends FormElement {
    private boolean selected;

    protected SelectableFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        super(formField, annotation);
    }

    public boolean isSelected() {
        return selected;
    }

    /** Selects the element; false when the field is read-only. */
    public boolean select() {
        return setSelected(true);
    }

    public boolean deselect() {
        return setSelected(false);
    }

    /**
     * A read-only field keeps its flag and gets false; otherwise the flag is stored, the owning
     * field is refreshed, and true is returned even if the value was already the same.
     */
    protected boolean setSelected(boolean selected) {
        if (isReadOnly()) {
            return false;
        }
        this.selected = selected;
        getFormField().refresh();
        return true;
    }
}
