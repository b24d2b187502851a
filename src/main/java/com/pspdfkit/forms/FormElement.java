/*
 * Ties a form field to the widget annotation that shows it on a page. Type, names and read-only
 * state all come from the field, so several elements of one field always agree on them.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

/**
 * One element of a form field: the widget annotation on a page that shows the field.
 */
public abstract class FormElement {
    @NonNull private final FormField formField;
    @NonNull private final WidgetAnnotation annotation;

    protected FormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        this.formField = formField;
        this.annotation = annotation;
    }

    @NonNull
    public FormField getFormField() {
        return formField;
    }

    @NonNull
    public WidgetAnnotation getAnnotation() {
        return annotation;
    }

    @NonNull
    public FormType getType() {
        return formField.getType();
    }

    @NonNull
    public String getName() {
        return formField.getName();
    }

    @NonNull
    public String getFullyQualifiedName() {
        return formField.getFullyQualifiedName();
    }

    /** The label of the element: the widget's caption when it has one, else the field's name. */
    @Nullable
    public String getLabel() {
        String contents = annotation.getContents();
        // An empty caption counts as none, so for contents "" the field's name is returned.
        return contents != null && !contents.isEmpty() ? contents : formField.getName();
    }

    public boolean isReadOnly() {
        return formField.isReadOnly();
    }

    @Override
    public String toString() {
        // Prints the class and the full name, for example ComboBoxFormElement{a.b}.
        return getClass().getSimpleName() + "{" + getFullyQualifiedName() + "}";
    }
}
