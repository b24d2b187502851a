// Stand-in for the sync engine's native progress reporter of one sync request.
package com.pspdfkit.instant.framework.jni;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeProgressReporter {
    private final CopyOnWriteArrayList<NativeProgressObserver> observers = new CopyOnWriteArrayList<>();
    private volatile double currentProgress;
    private volatile boolean inFinalState;

    public void addObserver(NativeProgressObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(NativeProgressObserver observer) {
        observers.remove(observer);
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    public boolean isInFinalState() {
        return inFinalState;
    }

    public void reportProgress(double progress, boolean finalState) {
        this.currentProgress = progress;
        this.inFinalState = finalState;
        for (NativeProgressObserver observer : observers) {
            observer.onProgress(this);
        }
    }
}
