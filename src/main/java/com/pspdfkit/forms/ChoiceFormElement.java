/*
 * Holds a choice field's options, fixed at construction, and the current selection as option
 * indexes. Setting a selection filters the indexes and asks the field to refresh.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.WidgetAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The element of a list or combo box field: its options and the indexes of the selected ones.
 */
public abstract class ChoiceFormElement extends FormElement {
    @NonNull private final List<ChoiceOption> options;
    @NonNull private List<Integer> selectedIndexes = new ArrayList<>();

    protected ChoiceFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation, @NonNull List<ChoiceOption> options) {
        super(formField, annotation);
        // Copied and wrapped, so neither the caller nor users of getOptions can change the list.
        this.options = Collections.unmodifiableList(new ArrayList<>(options));
    }

    @NonNull
    public List<ChoiceOption> getOptions() {
        return options;
    }

    @NonNull
    public List<Integer> getSelectedIndexes() {
        return Collections.unmodifiableList(selectedIndexes);
    }

    /** Selects the options at the given indexes; indexes outside the options are dropped. */
    public void setSelectedIndexes(@NonNull List<Integer> indexes) {
        List<Integer> valid = new ArrayList<>(indexes.size());
        for (Integer index : indexes) {
            // With 3 options, [2, 5, 2, null, 0] keeps [2, 0]: out-of-range, null and repeated
            // indexes are dropped, and the order of the rest is kept.
            if (index != null && index >= 0 && index < options.size() && !valid.contains(index)) {
                valid.add(index);
            }
        }
        selectedIndexes = valid;
        getFormField().refresh();
    }
}
