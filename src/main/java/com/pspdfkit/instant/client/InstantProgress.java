/*
 * Immutable value pairing a progress number with a completion flag, compared and hashed by both
 * fields.
 */
package com.pspdfkit.instant.client;

/**
 * Class describing synchronization progress.
 */
public final class InstantProgress {

    /**
     * Indicates current progress of synchronization
     */
    private final int currentProgress;

    /**
     * True if synchronization completed. False otherwise.
     */
    private final boolean completed;

    public InstantProgress(int currentProgress, boolean completed) {
        this.currentProgress = currentProgress;
        this.completed = completed;
    }

    /**
     * Returns the current progress value.
     */
    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Two instances are equal only when both the progress number and the completion flag match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InstantProgress)) return false;

        InstantProgress that = (InstantProgress)o;

        if (currentProgress != that.currentProgress) return false;
        return completed == that.completed;
    }

    /**
     * Hashes as 31 times the progress plus one if completed, so progress 50 gives 1551 when
     * completed and 1550 when not.
     */
    @Override
    public int hashCode() {
        int result = currentProgress;
        result = 31 * result + (completed ? 1 : 0);
        return result;
    }

    /**
     * Prints the flag under the label isCompleted.
     */
    @Override
    public String toString() {
        return "InstantProgress{" + "currentProgress=" + currentProgress + ", isCompleted=" + completed + '}';
    }
}
