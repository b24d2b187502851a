/*
 * Lets code check, enter or wait on the Android main thread. A thread counts as main when its
 * Looper is the main Looper. callAsync runs work inline on the main thread or posts it through a
 * shared main-thread Handler, while callSync blocks a background caller until the main thread has
 * run the callable. The class also hands out RxJava I/O and computation schedulers.
 */
package com.pspdfkit.framework.utilities;

import android.os.Handler;
import android.os.Looper;

import com.pspdfkit.framework.PrioritizedTask;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ThreadHelper {
    final MainThreadExecutor executor = new MainThreadExecutor();

    private static class MainThreadExecutor implements Executor {
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    }

    public static void assertNotMainThread(String str) {
        // Looper.myLooper() is null on threads without a Looper, so those threads count as not
        // main.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(str);
        }
    }

    public static void assertMainThread(String str) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(str);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs directly when already on the main thread, otherwise posts to it. */
    public void callAsync(Runnable runnable) {
        // Running inline means the runnable can run before work that was posted earlier but not
        // yet handled.
        if (isMainThread()) {
            runnable.run();
        } else {
            this.executor.execute(runnable);
        }
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public <Result> Result callSync(Callable<Result> callable) {
        try {
            if (isMainThread()) {
                return callable.call();
            }
            // The calling thread waits in blockingGet until the main thread runs the callable; if
            // the main thread is itself waiting on this thread, neither proceeds.
            return Single.fromCallable(callable).subscribeOn(AndroidSchedulers.mainThread()).blockingGet();
        } catch (Exception e) {
            // propagate rethrows, wrapping checked exceptions in a RuntimeException, so the
            // following throw is never reached.
            io.reactivex.exceptions.Exceptions.propagate(e);
            throw null;
        }
    }

    public PrioritizedTask createPrioritizedTask(String str, int i) {
        return new PrioritizedTask(str, i);
    }

    @KeepAllowObfuscation
    public Scheduler getObserveScheduler(int i) {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public Scheduler getComputeScheduler() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
