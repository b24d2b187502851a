/*
 * Handles a failed redaction. It casts the value to Throwable, logs it as a warning under the
 * redaction tag and then calls awaitUiVisible with the stored fragment.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

final class RedactionErrorConsumer2<T> implements Consumer<Object> {
    final RedactionProcessorFragment redactor;

    @Override
    public void accept(Object throwable) {
        PdfLog.w("PSPDFKit.Redaction", (Throwable) throwable, "Document couldn't be redacted.");
        RedactionProcessorFragment.awaitUiVisible(this.redactor);
    }

    RedactionErrorConsumer2(RedactionProcessorFragment redactionProcessorFragment) {
        this.redactor = redactionProcessorFragment;
    }
}
