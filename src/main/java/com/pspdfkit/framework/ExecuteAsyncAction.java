/*
 * Wraps a form element and a Kotlin block so the block can run wherever an Rx Action is expected;
 * each run() invokes the block once on the same element, and any exception it throws passes to the
 * Rx caller.
 */
package com.pspdfkit.framework;

import com.pspdfkit.forms.FormElement;

import io.reactivex.functions.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs a block on a form element as an Rx action (FormActionsKt.setSelectedIndexesAsync), discarding
 * the block's result.
 */
final class ExecuteAsyncAction implements Action {
    private final FormElement formElement;
    private final Function1<FormElement, Unit> block;

    ExecuteAsyncAction(FormElement formElement, Function1<FormElement, Unit> block) {
        this.formElement = formElement;
        this.block = block;
    }

    @Override
    public void run() {
        block.invoke(formElement);
    }
}
