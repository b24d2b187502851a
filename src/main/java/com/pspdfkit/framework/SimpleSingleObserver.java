/*
 * Base observer that leaves only onSuccess to subclasses; it keeps no Disposable, so the
 * subscription cannot be cancelled through it.
 */
package com.pspdfkit.framework;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.pspdfkit.utils.PdfLog;

/**
 * A {@link SingleObserver} for results that only matter on success: subscription is ignored and
 * errors are logged.
 */
public abstract class SimpleSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged with its message and otherwise swallowed.
        PdfLog.e("PSPDFKit", e, e.getMessage());
    }
}
