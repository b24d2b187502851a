/*
 * Same as the form field logger, but for document actions: the shared INSTANCE casts each item to
 * Throwable and logs it.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

/**
 * Logs an error of a document action; the item is the throwable.
 */
final class ActionErrorLogger<T> implements Consumer<T> {
    public static final ActionErrorLogger INSTANCE = new ActionErrorLogger();

    @Override
    public void accept(T t) {
        PdfLog.e("PSPDFKit.ActionResolver", (Throwable) t, "Error while executing document action.");
    }
}
