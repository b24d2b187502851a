/*
 * Wraps a Kotlin Function0 as a Runnable; run calls the function and throws IllegalStateException
 * if it returns null.
 */
package com.pspdfkit.framework.utilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Runnable {
    private final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(), "invoke(...)");
    }
}
