/*
 * Keeps a document's form in memory: create wraps the document in a private provider whose field
 * list and listener lists are copy-on-write lists, so lookups iterate a snapshot while other
 * threads add or remove. Every lookup scans the fields, or the elements flattened from them, in
 * list order and returns the first match. Requests to add form elements pass a license check and
 * then always throw. Each asynchronous method wraps its synchronous twin in a deferred RxJava
 * source, so the work and any error happen on subscription. hasUnsavedChanges reports a flag that
 * markFormAsSavedToDisk clears.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.exceptions.PSPDFKitException;
import com.pspdfkit.framework.FormProvider;
import com.pspdfkit.framework.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Builds the form provider of a document. The engine reads no form fields out of a PDF, so a
 * document's form starts without fields; the provider holds the fields added to it.
 */
public final class FormProviderFactory {
    /**
     * Private, so the class serves only through its static create method.
     */
    private FormProviderFactory() {
    }

    @NonNull
    public static FormProvider create(@NonNull PdfDocument document) {
        // Each call builds a new provider with empty lists, so two calls for the same document
        // share no fields or listeners.
        return new DocumentFormProvider(document);
    }

    private static final class DocumentFormProvider implements FormProvider {
        @NonNull private final PdfDocument document;
        /**
         * Copy-on-write, so iterating in the lookups never throws ConcurrentModificationException
         * when another thread changes the list; each change copies the backing array.
         */
        private final List<FormField> formFields = new CopyOnWriteArrayList<>();
        private final List<OnFormFieldUpdatedListener> fieldListeners = new CopyOnWriteArrayList<>();
        private final List<OnTextFormFieldUpdatedListener> textListeners = new CopyOnWriteArrayList<>();
        private final List<OnChoiceFormFieldUpdatedListener> choiceListeners = new CopyOnWriteArrayList<>();
        private final List<OnButtonFormFieldUpdatedListener> buttonListeners = new CopyOnWriteArrayList<>();
        private final List<OnFormTabOrderUpdatedListener> tabOrderListeners = new CopyOnWriteArrayList<>();
        /**
         * Starts false, and markFormAsSavedToDisk sets it back to false; hasUnsavedChanges returns
         * it as is.
         */
        private boolean modified;

        DocumentFormProvider(@NonNull PdfDocument document) {
            this.document = document;
        }

        @Override
        public List<FormField> getFormFields() {
            // Copies the fields into a new list before wrapping it, so the caller gets a read-only
            // snapshot that later additions don't change.
            return Collections.unmodifiableList(new ArrayList<>(formFields));
        }

        @Override
        @Nullable
        public FormField getFormFieldWithFullyQualifiedName(String formFieldName) {
            // Linear scan with exact, case-sensitive equals; a null name matches no field, since
            // equals(null) is false.
            for (FormField field : formFields) {
                if (field.getFullyQualifiedName().equals(formFieldName)) {
                    return field;
                }
            }
            return null;
        }

        @Override
        public List<FormElement> getFormElements() {
            // A fresh mutable list on every call, holding the fields in list order and each
            // field's elements in its own order; getTabOrder sorts this copy in place without
            // touching shared state.
            List<FormElement> elements = new ArrayList<>();
            for (FormField field : formFields) {
                elements.addAll(field.getFormElements());
            }
            return elements;
        }

        @Override
        @Nullable
        public FormElement getFormElementForAnnotation(WidgetAnnotation annotation) {
            for (FormElement element : getFormElements()) {
                // Compares by identity, so a different WidgetAnnotation object for the same widget
                // finds nothing.
                if (element.getAnnotation() == annotation) {
                    return element;
                }
            }
            return null;
        }

        @Override
        @Nullable
        public FormElement getFormElementWithName(String elementName) {
            // Rebuilds the flattened element list and returns the first element whose fully
            // qualified name equals the given one.
            for (FormElement element : getFormElements()) {
                if (element.getFullyQualifiedName().equals(elementName)) {
                    return element;
                }
            }
            return null;
        }

        @Override
        public boolean hasUnsavedChanges() {
            return modified;
        }

        /** Elements in page order, then top to bottom and left to right on the page. */
        @Override
        public List<FormElement> getTabOrder() {
            List<FormElement> elements = getFormElements();
            Collections.sort(elements, (a, b) -> {
                // For example, an element on page 0 comes before one on page 1 whatever their
                // positions; on one page, an element with top 700 comes before one with top 500,
                // since tops compare in descending order.
                int byPage = Integer.compare(a.getAnnotation().getPageIndex(), b.getAnnotation().getPageIndex());
                if (byPage != 0) {
                    return byPage;
                }
                int byTop = Float.compare(b.getAnnotation().getBoundingBox().top, a.getAnnotation().getBoundingBox().top);
                // Equal tops fall back to ascending left, so left 50 precedes left 300;
                // Collections.sort is stable, so elements equal on all three keys keep their
                // getFormElements order.
                return byTop != 0 ? byTop : Float.compare(a.getAnnotation().getBoundingBox().left, b.getAnnotation().getBoundingBox().left);
            });
            return elements;
        }

        @Override
        public void markFormAsSavedToDisk() {
            modified = false;
        }

        @Override
        public void addOnFormFieldUpdatedListener(OnFormFieldUpdatedListener listener) {
            // The listener lists accept duplicates: adding one listener twice stores it twice, and
            // each remove takes out only the first occurrence.
            fieldListeners.add(listener);
        }

        @Override
        public void addOnTextFormFieldUpdatedListener(OnTextFormFieldUpdatedListener listener) {
            textListeners.add(listener);
        }

        @Override
        public void addOnChoiceFormFieldUpdatedListener(OnChoiceFormFieldUpdatedListener listener) {
            choiceListeners.add(listener);
        }

        @Override
        public void addOnButtonFormFieldUpdatedListener(OnButtonFormFieldUpdatedListener listener) {
            buttonListeners.add(listener);
        }

        @Override
        public void removeOnFormFieldUpdatedListener(OnFormFieldUpdatedListener listener) {
            fieldListeners.remove(listener);
        }

        @Override
        public void removeOnTextFormFieldUpdatedListener(OnTextFormFieldUpdatedListener listener) {
            textListeners.remove(listener);
        }

        @Override
        public void removeOnChoiceFormFieldUpdatedListener(OnChoiceFormFieldUpdatedListener listener) {
            choiceListeners.remove(listener);
        }

        @Override
        public void removeOnButtonFormFieldUpdatedListener(OnButtonFormFieldUpdatedListener listener) {
            buttonListeners.remove(listener);
        }

        @Override
        public void addOnFormTabOrderUpdatedListener(OnFormTabOrderUpdatedListener listener) {
            tabOrderListeners.add(listener);
        }

        @Override
        public void removeOnFormTabOrderUpdatedListener(OnFormTabOrderUpdatedListener listener) {
            tabOrderListeners.remove(listener);
        }

        /**
         * Adding form elements is a licensed feature (forms); without it this throws
         * {@link InvalidPSPDFKitLicenseException}. The engine can't create form fields in a PDF.
         */
        @Override
        public <T extends FormElementConfiguration> FormField addFormElementToPage(String formElementName, T formElement) {
            // The license check runs first, so an unlicensed caller sees
            // InvalidPSPDFKitLicenseException and a licensed one sees the PSPDFKitException below;
            // no path returns a field.
            if (!ServiceLocator.getFeatureLicenseChecker().hasAcroForms()) {
                throw new InvalidPSPDFKitLicenseException("Adding form elements requires the forms feature in your license!");
            }
            throw new PSPDFKitException("This document's engine can't create form fields.");
        }

        /** Like {@link #addFormElementToPage}: a licensed feature the engine can't carry out. */
        @Override
        public <T extends FormElementConfiguration> FormField addFormElementsToPage(String formFieldName, List<T> formElements) {
            if (!ServiceLocator.getFeatureLicenseChecker().hasAcroForms()) {
                throw new InvalidPSPDFKitLicenseException("Adding form elements requires the forms feature in your license!");
            }
            throw new PSPDFKitException("This document's engine can't create form fields.");
        }

        @Override
        public <T extends FormElementConfiguration> Single<FormField> addFormElementsToPageAsync(String formFieldName, List<T> formElements) {
            // fromCallable defers the call to subscription, so either exception arrives as onError
            // rather than being thrown here.
            return Single.fromCallable(() -> addFormElementsToPage(formFieldName, formElements));
        }

        @Override
        public <T extends FormElementConfiguration> Single<FormField> addFormElementToPageAsync(String formElementName, T formElement) {
            return Single.fromCallable(() -> addFormElementToPage(formElementName, formElement));
        }

        /** The fields are held in memory from the start, so the cache is always ready. */
        @Override
        public boolean hasFieldsCache() {
            return true;
        }

        @Override
        public Completable prepareFieldsCache() {
            // Completes at once, since there is nothing to load.
            return Completable.complete();
        }

        @Override
        public Single<List<FormElement>> getFormElementsAsync() {
            // Single.fromCallable fails on a null result, which these list methods never return.
            return Single.fromCallable(this::getFormElements);
        }

        @Override
        public Single<List<FormField>> getFormFieldsAsync() {
            return Single.fromCallable(this::getFormFields);
        }

        @Override
        public Maybe<FormField> getFormFieldWithFullyQualifiedNameAsync(String formFieldName) {
            // Maybe.fromCallable turns the null of a failed lookup into an empty Maybe rather than
            // an error.
            return Maybe.fromCallable(() -> getFormFieldWithFullyQualifiedName(formFieldName));
        }

        @Override
        public Maybe<FormElement> getFormElementWithNameAsync(String elementName) {
            return Maybe.fromCallable(() -> getFormElementWithName(elementName));
        }

        @Override
        public Maybe<FormElement> getFormElementForAnnotationAsync(WidgetAnnotation annotation) {
            return Maybe.fromCallable(() -> getFormElementForAnnotation(annotation));
        }

        @Override
        public Single<List<FormElement>> getTabOrderAsync() {
            return Single.fromCallable(this::getTabOrder);
        }
    }
}
