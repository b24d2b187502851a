/*
 * Receives a task's boolean outcome, or a notice that it timed out.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.task;

public interface TaskCallback {
    void onResult(boolean value);

    void onTimeout();
}
