/*
 * The contract between one Instant server document layer and the object that syncs it. observeSync
 * is what callers use. The remaining methods are callbacks for the native layer's sync events,
 * each naming the layer it concerns. An implementation is registered on the layer's
 * SyncStateNotifier, which hands it out through getSyncController.
 */
package com.pspdfkit.framework;

import com.pspdfkit.instant.framework.jni.NativeInstantError;
import com.pspdfkit.instant.framework.jni.NativeProgressReporter;
import com.pspdfkit.instant.framework.jni.NativeServerChangeApplicator;
import com.pspdfkit.instant.framework.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.framework.jni.NativeSyncRequestType;
import com.pspdfkit.instant.client.InstantProgress;

import io.reactivex.Flowable;

/**
 * Syncs one Instant document layer with the server: starts syncs, and hears the native layer's
 * sync events (registered with the layer's {@link SyncStateNotifier}).
 */
public interface SyncController {

    /** Syncs when subscribed, emitting the progress until the sync ends. */
    Flowable<InstantProgress> observeSync(boolean pushChanges, boolean listenForUpdates);

    void onSyncStarted(NativeServerDocumentLayer layer);

    void onSyncCompleted(NativeServerDocumentLayer layer);

    void onSyncError(NativeServerDocumentLayer layer, NativeInstantError error);

    void onSyncUpdated(NativeServerDocumentLayer layer);

    /**
     * Gives both the reporter that goes away and its replacement, for one sync request type.
     */
    void onProgressReporterChanged(NativeServerDocumentLayer layer, NativeSyncRequestType syncType,
                                   NativeProgressReporter deletedProgressReporter, NativeProgressReporter newProgressReporter);

    /** The server's changes are to be applied to the local document. */
    void onApplyChanges(NativeServerDocumentLayer layer, NativeServerChangeApplicator changeApplicator);
}
