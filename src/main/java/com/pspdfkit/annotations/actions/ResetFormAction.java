package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Resets form fields to default values.
 */
public final class ResetFormAction extends FormFieldAction {

    private final boolean excludeFormFields;

    /**
     * Creates new instance of this {@link Action} with given fields to work on.
     *
     * @param fieldNames         the names of the fields that will be affected.
     * @param excludeFormFields  whether the fields list should work in inverse mode.
     */
    public ResetFormAction(@NonNull List<String> fieldNames, boolean excludeFormFields, @Nullable List<Action> subActions) {
        super(fieldNames, subActions);
        this.excludeFormFields = excludeFormFields;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.RESET_FORM;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResetFormAction)) {
            return false;
        }
        // Field names are compared by the base class, and the exclude flag is checked here after
        // it.
        if (!super.equals(o)) {
            return false;
        }
        ResetFormAction that = (ResetFormAction) o;
        return excludeFormFields == that.excludeFormFields;
    }

    @Override
    public int hashCode() {
        // Combines the base hash of the field names with the exclude flag to stay consistent with
        // equals.
        return Objects.hash(super.hashCode(), excludeFormFields);
    }

    @Override
    public boolean isExcludeFormFields() {
        // Drives the filter in FormFieldAction: true makes the field names a list of fields to
        // leave out.
        return excludeFormFields;
    }

    @Override
    public String toString() {
        return "ResetFormAction{" + super.toString() + ", excludeFormFields=" + excludeFormFields + '}';
    }
}
