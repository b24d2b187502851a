/*
 * Delivers the value from a LazyHolder subject to a ValueCallback, sending callback failures to an
 * optional error handler.
 */
package com.pspdfkit.framework.utilities;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

public final class ReadyObserver extends io.reactivex.observers.DisposableMaybeObserver {
    final LazyHolder.ValueCallback callback;
    final Consumer errorHandler;

    ReadyObserver(LazyHolder.ValueCallback valueCallback, Consumer consumer) {
        this.callback = valueCallback;
        this.errorHandler = consumer;
    }


    /**
     * An empty completion, as when LazyHolder.reset completes the subject, never calls the
     * callback.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        PdfLog.e("PSPDFKit", th, th.getMessage());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object obj) {
        try {
            callback.apply(obj);
        } catch (Throwable th) {
            // Without a handler the failure is rethrown; a handler that throws has fatal errors
            // rethrown and others logged.
            Consumer consumer = errorHandler;
            if (consumer == null) {
                throw th;
            }
            try {
                consumer.accept(th);
            } catch (Throwable th2) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(th2);
                PdfLog.w("PSPDFKit", th2, "Custom error handler illegally threw unhandled exception.");
            }
        }
    }
}
