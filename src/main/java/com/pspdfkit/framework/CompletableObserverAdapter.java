/*
 * Implements every CompletableObserver callback as an empty method, so subclasses override only
 * what they need. Errors reaching onError are dropped unless a subclass overrides it.
 */
package com.pspdfkit.framework;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * A CompletableObserver whose callbacks do nothing, for observers that need only some of them.
 */
public abstract class CompletableObserverAdapter implements CompletableObserver {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
