package com.pspdfkit.framework.utilities;

import android.annotation.SuppressLint;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.Executors;

/**
 * This class is used for lazy injecting an object, and adding callbacks to it.
 */
public final class LazyHolder<T> {

    private T value = null;

    private ReplaySubject<T> subject = ReplaySubject.create(1);

    private Consumer<Throwable> errorHandler;

    /**
     * Each holder owns its own single-thread executor.
     */
    private final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Injects a value into the object, any other injection requests are ignored.
     *
     * @param lazyObject The object to inject.
     */
    public final void setValue(final T lazyObject) {
        // Only the first non-null value is kept; later calls are ignored until reset(). Setting
        // null leaves the holder empty.
        if (this.value != null) return;
        this.value = lazyObject;
        // A subject already completed without a value cannot emit again.
        if (!subject.hasComplete()) {
            subject.onNext(lazyObject);
            subject.onComplete();
        }
    }

    /**
     * Returns the object if available.
     *
     * @return the wrapped object, or null if not available.
     */

    public final T getValue() {
        return value;
    }

    /**
     * Returns the object if available, and waits for availability if not.
     *
     * @return a single that will notify when the object is ready.
     */

    public final Single<T> getValueOrWait() {
        T current = this.value;
        if (current != null) {
            return Single.just(current);
        }
        // Waits for the first emission; if the subject completes empty, for example through
        // reset(), the Single fails.
        return subject.firstOrError().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the object if available, and throws an exception if it is not.
     *
     * @return the object that should be available.
     */
    public final T requireValue() {
        T result = this.value;
        Preconditions.checkState(result != null, "lazy object was null");
        return result;
    }

    /**
     * @return true if the object is available, else false.
     */
    public final boolean hasValue() {
        return this.value != null;
    }


    @SuppressLint("CheckResult")
    public final void runWhenReady(final ValueCallback<T> function) {
        runWhenReady(function, false);
    }

    @SuppressLint("CheckResult")
    public final void runWhenReady(final ValueCallback<T> function, boolean isAsync) {
        Consumer cancellableErrorHandler = errorHandler;
        T value = this.value;
        // Runs synchronously only on the main thread, with a value present, no pending observers,
        // and no async request; otherwise callbacks are queued so they keep their order.
        if (value != null && !isAsync && !subject.hasObservers() && ThreadHelper.isMainThread()) {
            function.apply(value);
        } else {
            subject
                    .firstElement()
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ReadyObserver(function, cancellableErrorHandler));
        }
    }

    /**
     * Resets the object, and its state.
     */
    public final void reset() {
        // Completing the old subject releases waiting observers; pending getValueOrWait() calls
        // then fail, and new calls wait on the fresh subject.
        this.value = null;
        subject.onComplete();
        subject = ReplaySubject.create(1);
    }

    public interface ValueCallback<T> {
        void apply(T t);
    }
}
