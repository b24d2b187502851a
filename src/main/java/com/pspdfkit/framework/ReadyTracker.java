package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks a set of items and notifies a listener once all of them are ready.
 * <p>
 * The usage goes as follows: first you call {@link #add} for all items you want to track. Then you call {@link #callOnReady}
 * to register a callback to be called when all items are ready.
 * <p>
 * If adding items after {@link #callOnReady} has been already called, an exception is thrown.
 */
public class ReadyTracker {

    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Synchronized because item listeners may call onItemReady() from other threads. Items are
     * held in a set, so adding the same item twice tracks it once.
     */
    private final Set<AnnotationView> pendingItems = java.util.Collections.synchronizedSet(
            new HashSet<AnnotationView>()
    );
    private volatile OnReadyListener readyListener;

    public ReadyTracker() {
    }

    private void onItemReady(AnnotationView item) {
        // Items that finish before callOnReady() are only removed; the listener fires later, when
        // callOnReady() finds the set empty.
        pendingItems.remove(item);
        final OnReadyListener listener;
        synchronized (this) {
            // Notify listener if it exists and we finished tracking all items.
            if (readyListener == null || !pendingItems.isEmpty()) {
                return;
            }
            listener = readyListener;
            // Clearing the listener makes it fire at most once, and allows add() to be called
            // again afterwards.
            readyListener = null;
        }
        listener.onReady();
    }

    /**
     * Adds an item to track.
     */
    public <T extends Annotation> void add(AnnotationView<T> item) {
        // Don't allow adding items after a ready listener has been set.
        if (readyListener != null) {
            throw new IllegalStateException("Calling add() not allowed after callOnReady().");
        }

        pendingItems.add(item);
        // If an item is already ready, this callback may run at once; the readyListener is still
        // null then, so nothing is notified yet.
        item.addListener(readyItem -> onItemReady(readyItem));
    }


    public void callOnReady(OnReadyListener listener) {
        synchronized (this) {
            readyListener = listener;

            // No pending items, directly notify listener.
            if (!pendingItems.isEmpty()) {
                return;
            }
            readyListener = null;
        }
        // With nothing pending, or every item already ready, the listener fires at once from
        // the caller's thread.
        listener.onReady();
    }
}
