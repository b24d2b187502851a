/*
 * Callback with one method, given the form elements in their new tab order.
 */
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Told when the order in which the form's elements are visited with the tab key changes.
 */
public interface OnFormTabOrderUpdatedListener {
    void onFormTabOrderUpdated(@NonNull List<FormElement> tabOrder);
}
