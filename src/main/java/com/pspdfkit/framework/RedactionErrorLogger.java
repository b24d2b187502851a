/*
 * Error consumer for redaction: each error is written to the log under the redaction tag and
 * nothing else is done, so the failure is not rethrown to the caller.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

final class RedactionErrorLogger<T> implements Consumer {

    /**
     * The handler keeps no state, so one shared instance is enough.
     */
    public static final RedactionErrorLogger INSTANCE = new RedactionErrorLogger<>();

    @Override
    public final void accept(Object throwable) {
        // The error is only logged; the cast fails if the value given is not a Throwable.
        PdfLog.e("PSPDFKit.Redaction", (Throwable)throwable, "Document couldn't be redacted.");
    }
}
