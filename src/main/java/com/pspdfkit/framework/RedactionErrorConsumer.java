/*
 * RxJava error consumer for redaction. It logs the throwable as a warning under the
 * "PSPDFKit.Redaction" tag, then calls RedactionProcessorFragment.awaitUiVisible with its owning
 * fragment.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

final class RedactionErrorConsumer<T> implements Consumer<Throwable> {
    final RedactionProcessorFragment owner;

    @Override
    public final void accept(final Throwable t) {
        PdfLog.w("PSPDFKit.Redaction", t, "Document couldn't be redacted.", new Object[0]);
        RedactionProcessorFragment.awaitUiVisible(this.owner);
    }

    RedactionErrorConsumer(final RedactionProcessorFragment owner) {
        this.owner = owner;
    }
}
