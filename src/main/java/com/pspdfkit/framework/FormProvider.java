/*
 * Declares the form operations used across the framework on top of PdfFormProvider: look up fields
 * and elements by name, annotation or tab order, register and remove change listeners, add new
 * elements to a page, and track unsaved changes. Most lookups come in pairs, a direct method and
 * an RxJava variant returning Single, Maybe or Completable. A fields cache can be checked with
 * hasFieldsCache and built with prepareFieldsCache.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormElementConfiguration;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.forms.OnButtonFormFieldUpdatedListener;
import com.pspdfkit.forms.OnChoiceFormFieldUpdatedListener;
import com.pspdfkit.forms.OnFormFieldUpdatedListener;
import com.pspdfkit.forms.OnFormTabOrderUpdatedListener;
import com.pspdfkit.forms.OnTextFormFieldUpdatedListener;
import com.pspdfkit.forms.PdfFormProvider;

import java.util.List;

import io.reactivex.Completable;

public interface FormProvider extends PdfFormProvider {
    @Override
    List<FormField> getFormFields();

    /**
     * Looks a field up by its fully qualified name, unlike getFormElementWithName, which returns
     * an element.
     */
    FormField getFormFieldWithFullyQualifiedName(String formFieldName);

    List<FormElement> getFormElements();

    @Override
    FormElement getFormElementForAnnotation(WidgetAnnotation annotation);

    @Override
    FormElement getFormElementWithName(String elementName);

    @Override
    boolean hasUnsavedChanges();

    List<FormElement> getTabOrder();

    void markFormAsSavedToDisk();

    /**
     * Each add method has a matching remove method taking the same listener type, so callers can
     * unregister what they registered.
     */
    void addOnFormFieldUpdatedListener(OnFormFieldUpdatedListener listener);

    void addOnTextFormFieldUpdatedListener(OnTextFormFieldUpdatedListener listener);

    void addOnChoiceFormFieldUpdatedListener(OnChoiceFormFieldUpdatedListener listener);

    void addOnButtonFormFieldUpdatedListener(OnButtonFormFieldUpdatedListener listener);

    void removeOnFormFieldUpdatedListener(OnFormFieldUpdatedListener listener);

    void removeOnTextFormFieldUpdatedListener(OnTextFormFieldUpdatedListener listener);

    void removeOnChoiceFormFieldUpdatedListener(OnChoiceFormFieldUpdatedListener listener);

    void removeOnButtonFormFieldUpdatedListener(OnButtonFormFieldUpdatedListener listener);

    void addOnFormTabOrderUpdatedListener(OnFormTabOrderUpdatedListener listener);

    void removeOnFormTabOrderUpdatedListener(OnFormTabOrderUpdatedListener listener);

    <T extends FormElementConfiguration> FormField addFormElementToPage(String formElementName, T formElement);

    <T extends FormElementConfiguration> FormField addFormElementsToPage(String formFieldName, List<T> formElements);

    boolean hasFieldsCache();

    Completable prepareFieldsCache();

    io.reactivex.Single<List<FormElement>> getFormElementsAsync();

    io.reactivex.Single<List<FormField>> getFormFieldsAsync();

    /**
     * A Maybe may complete without emitting, so callers must handle a lookup that finds nothing.
     */
    io.reactivex.Maybe<FormField> getFormFieldWithFullyQualifiedNameAsync(String formFieldName);

    io.reactivex.Maybe<FormElement> getFormElementWithNameAsync(String elementName);

    @Override
    io.reactivex.Maybe<FormElement> getFormElementForAnnotationAsync(WidgetAnnotation annotation);

    io.reactivex.Single<List<FormElement>> getTabOrderAsync();

    <T extends FormElementConfiguration> io.reactivex.Single<FormField> addFormElementsToPageAsync(String formElementName, List<T> formElements);

    <T extends FormElementConfiguration> io.reactivex.Single<FormField> addFormElementToPageAsync(String formElementName, T formElement);
}
