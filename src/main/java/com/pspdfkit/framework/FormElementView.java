/*
 * Contract for a view that edits one form element of type T: it exposes its Android view, focus
 * and error display, an editing-state Boolean as a Single, and receives the three form-element
 * editing-mode callbacks.
 */
package com.pspdfkit.framework;

import android.view.View;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.editing.manager.FormManager.FormElementEditingListener;
import com.pspdfkit.ui.editing.mode.FormElementEditingMode;

public interface FormElementView<T extends FormElement> extends FormElementEditingListener {
    View getView();

    void showFocus();

    void hideFocus();

    void clearError();

    io.reactivex.Single<Boolean> observeEditingState();

    T getFormElement();

    @Override
    void onChangeFormElementEditingMode(FormElementEditingMode mode);

    @Override
    void onEnterFormElementEditingMode(FormElementEditingMode mode);

    @Override
    void onExitFormElementEditingMode(FormElementEditingMode mode);
}
