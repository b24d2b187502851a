/*
 * Declares read access to a document's form: its field list, lookups of one form element by widget
 * annotation or by name (null when nothing matches), an unsaved-changes flag, and an RxJava form
 * of the annotation lookup.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

import java.util.List;

import io.reactivex.Maybe;

/**
 * A document's form: its fields, and the form element behind a widget annotation or a name.
 */
public interface PdfFormProvider {
    @NonNull
    List<FormField> getFormFields();

    @Nullable
    FormElement getFormElementForAnnotation(@NonNull WidgetAnnotation annotation);

    @Nullable
    FormElement getFormElementWithName(@NonNull String elementName);

    boolean hasUnsavedChanges();

    /** The form element behind the widget annotation; empty when there is none. */
    @NonNull
    Maybe<FormElement> getFormElementForAnnotationAsync(@NonNull WidgetAnnotation annotation);
}
