package com.pspdfkit.framework;

import com.pspdfkit.forms.FormElement;

/**
 * Action that passes the stored form element to the callback when run.
 */
final class InvokeOnRunAction implements io.reactivex.j0.a_2 {

    final FormElement target;
    final kotlin.u.c.l callback;

    @Override public final void run() {
        callback.invoke(target);
    }

    InvokeOnRunAction(FormElement formElement, kotlin.u.c.l callback) {
        this.target = formElement;
        this.callback = callback;
    }
}
