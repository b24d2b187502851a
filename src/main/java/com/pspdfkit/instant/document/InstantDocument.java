/*
 * Extends PdfDocument with synchronization controls: descriptor and client access, connectivity
 * notices, listeners, a manual annotation sync with its progress stream, the local-change delay,
 * server-change listening, and the current DocumentState.
 */
package com.pspdfkit.instant.document;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.client.InstantClient;
import com.pspdfkit.instant.client.InstantDocumentClient;
import com.pspdfkit.instant.client.InstantProgress;
import com.pspdfkit.instant.listeners.InstantDocumentListener;

import io.reactivex.Flowable;

public interface InstantDocument extends PdfDocument {

    @NonNull
    InstantDocumentClient getInstantDocumentDescriptor();

    void notifyConnectivityChanged(boolean connected);

    void addInstantDocumentListener(@NonNull InstantDocumentListener listener);

    void removeInstantDocumentListener(@NonNull InstantDocumentListener listener);

    @NonNull
    InstantClient getInstantClient();

    /**
     * Returns a stream of InstantProgress values, each carrying a progress number and a completion
     * flag.
     */
    @NonNull
    Flowable<InstantProgress> syncAnnotationsAsync();

    void setDelayForSyncingLocalChanges(long delayValue);

    void setListenToServerChanges(boolean listenToServerChanges);

    @NonNull
    DocumentState getDocumentState();
}
