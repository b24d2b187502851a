// Stand-in for the sync engine's native progress observer.
package com.pspdfkit.instant.framework.jni;

public abstract class NativeProgressObserver {
    public abstract void onSuccess(NativeProgressReporter reporter);

    public abstract void onCancellation(NativeProgressReporter reporter);

    public abstract void onError(NativeProgressReporter reporter, NativeInstantError error);

    public abstract void onProgress(NativeProgressReporter reporter);
}
