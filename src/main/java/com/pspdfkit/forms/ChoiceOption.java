/*
 * Value object for one choice entry; two options are equal when both label and value match.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

/**
 * One option of a list or combo box: the label shown and the value exported.
 */
public final class ChoiceOption {
    @NonNull private final String label;
    @NonNull private final String value;

    public ChoiceOption(@NonNull String label, @NonNull String value) {
        this.label = label;
        this.value = value;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChoiceOption)) return false;
        ChoiceOption that = (ChoiceOption) o;
        return label.equals(that.label) && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        // Combines both strings, as equals does, so equal options hash alike and work as keys in
        // hash maps and sets.
        return 31 * label.hashCode() + value.hashCode();
    }
}
