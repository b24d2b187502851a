/*
 * Logs each value it receives, cast to Throwable, as an error from a hide action; one shared
 * instance serves all callers.
 */
package com.pspdfkit.framework;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

final class HideActionErrorConsumer<T> implements Consumer<T> {
    public static final HideActionErrorConsumer INSTANCE = new HideActionErrorConsumer();

    @Override
    public void accept(T t) {
        PdfLog.e("PSPDFKit.ActionResolver", (Throwable)t, "Error while executing hide action.");
    }
}
