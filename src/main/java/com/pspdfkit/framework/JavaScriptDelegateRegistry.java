/*
 * Keeps a list of platform delegates with no duplicates; the copy-on-write list lets callers
 * iterate what getDelegates returns while others add or remove.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform delegates the document's scripts report to, in the order they were added.
 */
final class JavaScriptDelegateRegistry {

    private final List<JsPlatformDelegate> delegates = new CopyOnWriteArrayList<>();

    void add(@NonNull JsPlatformDelegate delegate) {
        // A delegate that is already present is not added again, so it appears only once in the
        // list.
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    void remove(@NonNull JsPlatformDelegate delegate) {
        delegates.remove(delegate);
    }

    void clear() {
        delegates.clear();
    }

    @NonNull
    List<JsPlatformDelegate> getDelegates() {
        // Returns the live list, not a copy; an iteration sees the snapshot taken when it started.
        return delegates;
    }
}
