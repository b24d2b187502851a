package com.pspdfkit.framework;

import com.pspdfkit.instant.exceptions.InstantSyncException;
import com.pspdfkit.instant.framework.jni.NativeInstantError;
import com.pspdfkit.instant.framework.jni.NativeProgressObserver;
import com.pspdfkit.instant.framework.jni.NativeProgressReporter;
import com.pspdfkit.instant.framework.jni.NativeServerChangeApplicator;
import com.pspdfkit.instant.framework.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.framework.jni.NativeSyncRequestHint;
import com.pspdfkit.instant.framework.jni.NativeSyncRequestType;
import com.pspdfkit.instant.client.InstantProgress;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;

/**
 * Controls the syncing of an Instant document with the server and forwards the sync progress.
 */
public final class InstantSyncManager implements SyncController {

    /**
     * Sent as the last progress value on completion so subscribers always see 100 and a final
     * state.
     */
    private static final InstantProgress FINISHED_PROGRESS = new InstantProgress(100, true);

    private final InstantDocumentProvider documentProvider;
    private final DocumentLayerHolder documentLayer;
    private final SyncStateNotifier syncListener;

    private NativeProgressReporter progressReporter;
    private NativeProgressObserver progressObserver;
    private PublishSubject<InstantProgress> progressSubject = PublishSubject.create();

    public InstantSyncManager(final InstantDocumentProvider documentProvider) {
        this.documentProvider = documentProvider;
        this.documentLayer = documentProvider.getInstantDocumentDescriptor().getDocumentLayerHolder();
        this.syncListener = documentLayer.getSyncStateNotifier();
        // Register this class as the synchronization controller for the document layer representing this document.
        syncListener.register(this);
    }

    /**
     * Sync is started only when the flowable is subscribed, through observeSync's defer; LATEST
     * drops intermediate progress a slow subscriber cannot keep up with.
     */
    private Publisher<InstantProgress> createFlowable(boolean pushChanges, boolean listenForUpdates) throws Exception {
        PublishSubject<InstantProgress> subject = progressSubject;
        startSync(pushChanges, listenForUpdates);
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Starts a sync of the document.
     *
     * @param pushChanges      Set if document changes should be pushed.
     * @param listenForUpdates Set if updates should be listened to or not.
     */
    private void startSync(boolean pushChanges, boolean listenForUpdates) {
        // Start syncing the document.
        NativeSyncRequestHint hint = listenForUpdates ? NativeSyncRequestHint.LISTEN_FOR_UPDATES : NativeSyncRequestHint.FETCH_UPDATES;
        // Pushing changes takes precedence over the other hints.
        if (pushChanges) {
            hint = NativeSyncRequestHint.PUSH_CHANGES;
        }
        // Starting a sync holds the same lock as applyServerChanges, so a sync cannot start while
        // server changes are being applied.
        synchronized (documentProvider.getAnnotationProvider()) {
            // Tells the core what this document wants to listen for / push.
            NativeInstantError error = documentLayer.getLayer().startSyncingWithHint(hint);
            if (error != null) {
                onSyncError(documentLayer.getLayer(), error);
            }
        }
    }

    /**
     * Called when syncing the document failed.
     *
     * @param error Error that happened.
     */
    @Override
    public void onSyncError(NativeServerDocumentLayer layer, NativeInstantError error) {
        InstantSyncException exception = new InstantSyncException(
                InstantErrorUtils.convertErrorCode(error.getCode()), error.getMessage(), error.getUnderlyingError());
        // A subject that has errored or completed accepts no further events, so each terminal
        // event is followed by a fresh subject.
        progressSubject.onError(exception);
        resetProgressSubscription();
        syncListener.notifyError(exception);
        syncListener.notifyUpdated();
    }

    /**
     * When the native layers reports a started sync.
     */
    @Override
    public void onSyncStarted(NativeServerDocumentLayer layer) {
        syncListener.notifyStarted();
    }

    /**
     * When the native layers reports a completed sync.
     */
    @Override
    public void onSyncCompleted(NativeServerDocumentLayer layer) {
        progressSubject.onNext(FINISHED_PROGRESS);
        progressSubject.onComplete();
        resetProgressSubscription();
        syncListener.notifyCompleted();
        syncListener.notifyUpdated();
    }

    @Override
    public Flowable<InstantProgress> observeSync(boolean pushChanges, boolean listenForUpdates) {
        return Flowable.defer(() -> createFlowable(pushChanges, listenForUpdates));
    }

    @Override
    public synchronized void onProgressReporterChanged(NativeServerDocumentLayer layer, NativeSyncRequestType syncType, NativeProgressReporter deletedProgressReporter, NativeProgressReporter newProgressReporter) {
        // Only a reporter that replaces the one being followed is accepted; any other change is
        // ignored while one is active.
        if (progressReporter != null && progressReporter != deletedProgressReporter) {
            // Ignore updates that don't replace the current progress reporter.
            return;
        }
        progressReporter = newProgressReporter;
        progressObserver = new ProgressForwarder(progressSubject);
        progressReporter.addObserver(progressObserver);
        if (syncType != NativeSyncRequestType.LISTEN_FOR_CHANGES) {
            // Requests that only listen for changes don't notify.
            syncListener.notifyUpdated();
        }
    }

    @Override
    public void onSyncUpdated(NativeServerDocumentLayer layer) {
        syncListener.notifyUpdated();
    }

    @Override
    public void onApplyChanges(NativeServerDocumentLayer layer, NativeServerChangeApplicator changeApplicator) {
        documentProvider.getDocumentLock().writeLock().lock();
        try {
            applyServerChanges(changeApplicator);
        } finally {
            documentProvider.getDocumentLock().writeLock().unlock();
        }
        // Reported to the core after the write lock is released.
        documentLayer.getLayer().didRefreshAfterApplyingChanges(changeApplicator, documentProvider.isListeningToServerChanges());
    }

    /**
     * Applies the server changes while holding the annotation provider.
     *
     * @param changeApplicator {@link NativeServerChangeApplicator}
     */
    private void applyServerChanges(NativeServerChangeApplicator changeApplicator) {
        synchronized (documentProvider.getAnnotationProvider()) {
            // Cached annotations are dropped before applying so changed annotations are reloaded
            // from the document.
            documentProvider.getAnnotationProvider().dispose();
            // Apply the changes to the document.
            HashSet<Integer> changedAnnotations = changeApplicator.apply();
            if (changedAnnotations != null) {
                // Loads the changed annotations again into the provider.
                documentProvider.getAnnotationProvider().getAnnotations(changedAnnotations);
            }
        }
    }

    /**
     * Detaches the observer only when both reporter and observer are set, then always creates a
     * new subject for the next sync.
     */
    private synchronized void resetProgressSubscription() {
        if (progressReporter != null && progressObserver != null) {
            progressReporter.removeObserver(progressObserver);
            progressReporter = null;
            progressObserver = null;
        }
        progressSubject = PublishSubject.create();
    }

    private static class ProgressForwarder extends NativeProgressObserver {

        private final Observer<InstantProgress> progressSubject;

        ProgressForwarder(Observer<InstantProgress> progressSubject) {
            this.progressSubject = progressSubject;
        }

        @Override
        public void onSuccess(NativeProgressReporter reporter) {
        }

        @Override
        public void onCancellation(NativeProgressReporter reporter) {
        }

        @Override
        public void onError(NativeProgressReporter reporter, NativeInstantError error) {
        }

        @Override
        public void onProgress(NativeProgressReporter reporter) {
            // Progress is truncated to an int before forwarding.
            progressSubject.onNext(new InstantProgress((int)reporter.getCurrentProgress(), reporter.isInFinalState()));
        }
    }
}
