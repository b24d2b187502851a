/*
 * RxJava Action that, when run, passes its stored form element to a Kotlin callback and discards
 * the callback's return value.
 */
package com.pspdfkit.framework;

import com.pspdfkit.forms.FormElement;

final class InvokeOnRunAction implements io.reactivex.functions.Action {

    final FormElement target;
    final kotlin.jvm.functions.Function1 callback;

    @Override public final void run() {
        callback.invoke(target);
    }

    InvokeOnRunAction(FormElement formElement, kotlin.jvm.functions.Function1 callback) {
        this.target = formElement;
        this.callback = callback;
    }
}
