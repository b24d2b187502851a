/*
 * RxJava error consumer that logs failures of form field actions; one shared INSTANCE serves all
 * callers, and an item that isn't a Throwable fails the cast.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

/**
 * Logs an error of a form field action; the item is the throwable.
 */
final class ActionErrorConsumer<T> implements Consumer<T> {
    public static final ActionErrorConsumer INSTANCE = new ActionErrorConsumer();

    @Override
    public void accept(T t) {
        PdfLog.e("PSPDFKit.ActionResolver", (Throwable) t, "Error while executing form field action.");
    }
}
