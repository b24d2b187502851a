/*
 * Holds shared ProgressListener constants, so code that must pass a listener can hand over
 * NO_OP_LISTENER when it does not track progress.
 */
package com.calrizo.calrizo.domain.interactors.operations.progress;

import com.calrizo.calrizo.files.download.ProgressListener;

/**
 * Shared progress listeners.
 */
public final class ProgressListeners {

    /**
     * Ignores every progress report, so holders need no null check.
     */
    public static final ProgressListener NO_OP_LISTENER = (bytesWritten, totalBytes, fileName) -> {
    };

    private ProgressListeners() {
    }
}
