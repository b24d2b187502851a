/*
 * Retry and cancel hooks for a task; subclasses add them to the list passed to loadItems.
 */
package com.calrizo.calrizo.ui.common.base;

public interface TaskCallback {
    void onRetry();
    void cancel();
}
