/*
 * Represents one form field: its type, names and read-only flag are fixed, its elements come in
 * one by one, and its text value is held here. Elements keep a reference back to the field and
 * call refresh after changing their own state.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.FormFieldInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A field of a document's form: its name and type, and the form elements (widgets) that show it.
 */
public class FormField {
    @NonNull private final FormType type;
    @NonNull private final String name;
    @NonNull private final String fullyQualifiedName;
    @NonNull private final FormFieldInternal internal;
    /**
     * Kept in the order elements were added; getFormElement relies on the first entry.
     */
    @NonNull private final List<FormElement> formElements = new ArrayList<>();
    private final boolean readOnly;
    @Nullable private String value;

    public FormField(@NonNull FormType type, @NonNull String name, @NonNull String fullyQualifiedName, boolean readOnly,
                     @NonNull FormFieldInternal internal) {
        this.type = type;
        this.readOnly = readOnly;
        this.name = name;
        this.fullyQualifiedName = fullyQualifiedName;
        this.internal = internal;
    }

    @NonNull
    public FormType getType() {
        return type;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getFullyQualifiedName() {
        return fullyQualifiedName;
    }

    /** The field's first form element. */
    @Nullable
    public FormElement getFormElement() {
        // Null until an element has been added; with several elements, the first one added is
        // returned.
        return formElements.isEmpty() ? null : formElements.get(0);
    }

    @NonNull
    public List<FormElement> getFormElements() {
        // A read-only view, so elements enter only through addFormElement.
        return Collections.unmodifiableList(formElements);
    }

    /** Adds an element (widget) showing this field; the document's form provider calls this while loading. */
    public void addFormElement(@NonNull FormElement formElement) {
        formElements.add(formElement);
    }

    @NonNull
    public FormFieldInternal getInternal() {
        return internal;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The field's value as text (a text field's text, a signature field's signature id), or null. */
    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }

    /** Clears the field's value. */
    public void reset() {
        // Only the value is cleared; the elements and their selections stay as they are.
        value = null;
    }

    /** The field's value is held by this object, so there is nothing to read back. */
    public void refresh() {
    }

    @Override
    public String toString() {
        return "FormField{" + type + " " + fullyQualifiedName + "}";
    }
}
