/*
 * Callback with one method, given the text element of the changed field.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

/**
 * Told when a form field of this kind changes its value.
 */
public interface OnTextFormFieldUpdatedListener {
    void onTextFormFieldUpdated(@NonNull TextFormElement formElement);
}
