/*
 * Contract for registering listeners on a document's form elements. Each listener kind has its own
 * add/remove pair: clicks, selection, value updates, view updates, and the form element editing
 * mode. Click listeners return whether they consumed the click and also answer whether an element
 * is clickable; `FormElementClickDefaults` offers a default answer that treats every element as
 * clickable. The editing mode handed to `FormElementEditingListener` is the memberless
 * `FormElementEditingMode` type.
 */
package com.pspdfkit.ui.editing.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.editing.mode.FormElementEditingMode;

/**
 * Registry of the listeners that follow the form elements of a document: clicks, selection,
 * updates, and the form editing mode.
 */
public interface FormManager {

    /** Told when a form element is clicked; returns true when it handled the click. */
    interface OnFormElementClickedListener {
        /**
         * A true result marks the click as handled by this listener.
         */
        boolean onFormElementClicked(@NonNull FormElement formElement);

        /** Whether the form element reacts to clicks at all. */
        boolean isFormElementClickable(@NonNull FormElement formElement);
    }

    /** Told when a form element is selected. */
    interface OnFormElementSelectedListener {
        void onFormElementSelected(@NonNull FormElement formElement);
    }

    /** Told when a form element is deselected. */
    interface OnFormElementDeselectedListener {
        /**
         * `reselected` is passed through as given; the form element is the one that lost
         * selection.
         */
        void onFormElementDeselected(@NonNull FormElement formElement, boolean reselected);
    }

    /** Told when a form element's value changed. */
    interface OnFormElementUpdatedListener {
        void onFormElementUpdated(@NonNull FormElement formElement);
    }

    /** Told when the view of a form element changed. */
    interface OnFormElementViewUpdatedListener {
        void onFormElementViewUpdated(@NonNull FormElement formElement);
    }

    /** Told when the form editing mode is entered, changed or left. */
    interface FormElementEditingListener {
        /**
         * Gets the mode object that has just become active.
         */
        void onEnterFormElementEditingMode(@NonNull FormElementEditingMode mode);

        void onChangeFormElementEditingMode(@NonNull FormElementEditingMode mode);

        void onExitFormElementEditingMode(@NonNull FormElementEditingMode mode);
    }

    /**
     * Click listeners answer two questions: whether they handled a click, and whether the element
     * is clickable at all.
     */
    void addOnFormElementClickedListener(@NonNull OnFormElementClickedListener listener);

    /**
     * Takes the same instance that was added.
     */
    void removeOnFormElementClickedListener(@NonNull OnFormElementClickedListener listener);

    void addOnFormElementSelectedListener(@NonNull OnFormElementSelectedListener listener);

    void removeOnFormElementSelectedListener(@NonNull OnFormElementSelectedListener listener);

    /**
     * Called for changes to a form element's value; view-only changes go to
     * `OnFormElementViewUpdatedListener`.
     */
    void addOnFormElementUpdatedListener(@NonNull OnFormElementUpdatedListener listener);

    void removeOnFormElementUpdatedListener(@NonNull OnFormElementUpdatedListener listener);

    void addOnFormElementViewUpdatedListener(@NonNull OnFormElementViewUpdatedListener listener);

    void removeOnFormElementViewUpdatedListener(@NonNull OnFormElementViewUpdatedListener listener);

    /**
     * The listener hears entering, changing and leaving the form editing mode through its three
     * methods.
     */
    void addOnFormElementEditingModeChangeListener(@NonNull FormElementEditingListener listener);

    /**
     * Takes the same instance that was added.
     */
    void removeOnFormElementEditingModeChangeListener(@NonNull FormElementEditingListener listener);
}
