/*
 * Keeps the SyncController registered for one document layer and fans sync events out to
 * listeners. Code holding the notifier calls the notify methods, and each one calls the matching
 * method on every listener, in the order they were added, on the caller's thread.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.exceptions.InstantSyncException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sync state of one Instant document layer: holds the layer's {@link SyncController} and tells
 * the sync listeners when a sync starts, completes, fails, or the sync state changed.
 */
public class SyncStateNotifier {

    /** Hears the sync state of the document layer. */
    public interface SyncStateListener {
        void onSyncStarted();

        void onSyncCompleted();

        void onSyncError(@NonNull InstantSyncException error);

        void onSyncStateUpdated();
    }

    @Nullable private SyncController syncController;
    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners while a notify is
     * running.
     */
    @NonNull private final List<SyncStateListener> listeners = new CopyOnWriteArrayList<>();

    /** Makes the controller the one that syncs this layer. */
    public void register(@NonNull SyncController syncController) {
        // Replaces any earlier controller; there is no way to clear it.
        this.syncController = syncController;
    }

    @Nullable
    public SyncController getSyncController() {
        return syncController;
    }

    public void addListener(@NonNull SyncStateListener listener) {
        // Adding the same listener twice is ignored, so each listener hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull SyncStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyStarted() {
        for (SyncStateListener listener : listeners) {
            listener.onSyncStarted();
        }
    }

    public void notifyCompleted() {
        for (SyncStateListener listener : listeners) {
            listener.onSyncCompleted();
        }
    }

    public void notifyError(@NonNull InstantSyncException error) {
        for (SyncStateListener listener : listeners) {
            listener.onSyncError(error);
        }
    }

    public void notifyUpdated() {
        for (SyncStateListener listener : listeners) {
            listener.onSyncStateUpdated();
        }
    }
}
