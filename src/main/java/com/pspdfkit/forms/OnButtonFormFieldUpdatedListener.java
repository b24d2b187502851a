/*
 * Callback with one method, given the selectable element of the changed button field.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

/**
 * Told when a form field of this kind changes its value.
 */
public interface OnButtonFormFieldUpdatedListener {
    void onButtonFormFieldUpdated(@NonNull SelectableFormElement formElement);
}
