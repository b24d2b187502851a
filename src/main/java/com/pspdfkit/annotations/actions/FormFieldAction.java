package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.utilities.Preconditions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Base class of actions that work with a list of form fields instead of all of them.
 */
public abstract class FormFieldAction extends Action {

    @NonNull
    private final List<String> fieldNames;

    @Nullable
    private List<FormField> formFields;

    /**
     * Creates new instance of this {@link Action}.
     *
     * @param fieldNames the names of the fields that will it work on.
     */
    protected FormFieldAction(@NonNull List<String> fieldNames, @NonNull List<Action> subActions) {
        super(subActions);

        Preconditions.checkNotNull(fieldNames, "fieldNames");
        this.fieldNames = fieldNames;
    }

    /**
     * @return Whether fields specified by {@link #getFieldNames()} should be excluded.
     */
    public boolean isExcludeFormFields() {
        return false;
    }

    /**
     * @return the names of the field this action will work on.
     */
    @NonNull
    public List<String> getFieldNames() {
        return fieldNames;
    }

    /**
     * Queries for the available form fields and filters them by name. Stores the data in local
     * field, so a subsequent usage of it returns the stored list.
     *
     * @param document the document to load the fields from.
     * @return an observable that provides the queried list of form fields.
     */
    @NonNull
    public Observable<List<FormField>> observeFormFields(@NonNull PdfDocument document) {
        // The query is deferred so each subscription runs on the document scheduler, and every
        // emitted list is stored so later calls return it without querying again.
        return Observable.defer(() -> queryFormFields(document))
                .subscribeOn(((InternalPdfDocument) document).getScheduler(5))
                .doOnNext(this::setFormFields);
    }

    @NonNull
    private Observable<List<FormField>> queryFormFields(@NonNull PdfDocument document) throws Exception {
        Set<FormField> formFields;
        // Only the read of the stored list is locked; two concurrent first calls can both query
        // and the later result replaces the earlier.
        synchronized (this) {
            if (this.formFields != null) {
                return Observable.just(this.formFields);
            }
        }

        formFields = new HashSet<>();

        // With forms disabled the result is an empty list, and that empty list is stored as well.
        if (ServiceLocator.getFeatureLicenseChecker().hasAcroForms()) {
            for (FormField tempField : document.getFormProvider().getFormFields()) {
                //in case of exclusion list is used as inverse (exclude list as opposed to include list)
                if (fieldNames.contains(tempField.getName()) == !isExcludeFormFields()) {
                    formFields.add(tempField);
                }
            }
        }
        // The set drops duplicate fields, so the list order follows the set, not the document.
        return Observable.just(new ArrayList<>(formFields));
    }

    private void setFormFields(@NonNull List<FormField> formFields) throws Exception {
        this.formFields = formFields;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormFieldAction)) {
            return false;
        }
        FormFieldAction that = (FormFieldAction) o;
        // Equality rests on the field names only; subclasses add their own flags.
        return Objects.equals(fieldNames, that.fieldNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fieldNames);
    }

    @Override
    public String toString() {
        return "fieldNames=" + fieldNames;
    }
}
