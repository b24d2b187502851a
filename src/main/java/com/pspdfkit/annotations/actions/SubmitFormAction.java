/*
 * Models a PDF submit-form action made of a target URL, the field names held by FormFieldAction
 * and a set of option flags. The flag set is copied both on the way in and on the way out.
 * INCLUDE_EXCLUDE decides whether the field names are the fields to send or the fields to leave
 * out.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * Sends the values of form fields to a URL.
 */
public final class SubmitFormAction extends FormFieldAction {

    /** The options of a submission, as the PDF specification's submit-form flags. */
    public enum Flag {
        INCLUDE_EXCLUDE,
        INCLUDE_NO_VALUE_FIELDS,
        EXPORT_FORMAT,
        GET_METHOD,
        SUBMIT_COORDINATES,
        XFDF,
        INCLUDE_APPEND_SAVES,
        INCLUDE_ANNOTATIONS,
        SUBMIT_PDF,
        CANONICAL_FORMAT,
        EXCLUDE_NON_USER_ANNOTATIONS,
        EMBED_FORM
    }

    @Nullable private final String url;
    @NonNull private final EnumSet<Flag> flags;

    public SubmitFormAction(@Nullable String url, @NonNull List<String> fieldNames, @NonNull EnumSet<Flag> flags,
                            @Nullable List<Action> subActions) {
        super(fieldNames, subActions != null ? subActions : java.util.Collections.<Action>emptyList());
        this.url = url;
        // Takes its own copy, so later changes to the caller's set do not reach this action. An
        // empty input yields a fresh empty set.
        this.flags = flags.isEmpty() ? EnumSet.noneOf(Flag.class) : EnumSet.copyOf(flags);
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.SUBMIT_FORM;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @NonNull
    public EnumSet<Flag> getFlags() {
        // Returns a new set on each call, so changing it leaves the action's flags untouched.
        return EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(Flag.class) : flags);
    }

    /** With INCLUDE_EXCLUDE set, the field names list the fields left out of the submission. */
    @Override
    public boolean isExcludeFormFields() {
        return flags.contains(Flag.INCLUDE_EXCLUDE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The superclass's comparison must also pass before the URL and flags are checked.
        if (!(o instanceof SubmitFormAction) || !super.equals(o)) {
            return false;
        }
        SubmitFormAction that = (SubmitFormAction) o;
        return Objects.equals(url, that.url) && flags.equals(that.flags);
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the URL and the flags, in step with equals.
        return Objects.hash(super.hashCode(), url, flags);
    }
}
