/*
 * Owns a mutable list of TaskCallbacks that callers fill directly through getItems.
 */
package com.calrizo.calrizo.ui.common.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a screen's running work items; clear cancels each of them and forgets them.
 */
class SubscriptionHolder {
    private final List<TaskCallback> items = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so whatever the caller adds is what clear later cancels.
     */
    List<TaskCallback> getItems() {
        return items;
    }

    void clear() {
        for (TaskCallback item : items) {
            // Items are cancelled in insertion order, and an item added twice is cancelled twice.
            item.cancel();
        }
        items.clear();
    }
}
