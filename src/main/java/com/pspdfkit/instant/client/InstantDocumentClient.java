/*
 * Wraps an InstantDocumentClientImpl and forwards each call to it. Every getter, the progress
 * stream, document opening and close act on that one delegate. The delegate is built once in the
 * constructor, which hands it this wrapper together with the client and the native server layer.
 */
package com.pspdfkit.instant.client;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.DocumentLayerHolder;
import com.pspdfkit.framework.InstantDocumentClientImpl;
import com.pspdfkit.instant.document.InstantDocument;
import com.pspdfkit.instant.framework.jni.NativeServerDocumentLayer;

import io.reactivex.Single;
import io.reactivex.Flowable;

public final class InstantDocumentClient {

    @NonNull private final InstantDocumentClientImpl client;

    /**
     * Package-private, so only code in this package creates it. The delegate receives this wrapper
     * as its owner.
     */
    InstantDocumentClient(@NonNull final InstantClient instantClient, @NonNull final NativeServerDocumentLayer nativeServerDocumentLayer) {
        this.client = new InstantDocumentClientImpl(this, instantClient, nativeServerDocumentLayer);
    }

    /**
     * Synchronized on this wrapper, unlike the other delegating methods, so concurrent calls reach
     * the delegate's observeProgress one at a time.
     */
    @NonNull
    public synchronized Flowable<InstantProgress> observeProgress(@NonNull final String documentId) {
        return client.observeProgress(documentId);
    }

    @NonNull
    public String getDocumentId() {
        return client.getDocumentId();
    }

    @NonNull
    public InstantDocumentClientImpl getClient() {
        return this.client;
    }

    /** The engine's layer of the document, with the notifier of its syncs. */
    @NonNull
    public DocumentLayerHolder getDocumentLayerHolder() {
        return client.getDocumentLayerHolder();
    }

    @NonNull
    public String getServerUrl() {
        return client.getServerUrl();
    }

    @NonNull
    public String getUserId() {
        return client.getUserId();
    }

    @NonNull
    public String getAccessToken() {
        return client.getAccessToken();
    }

    @NonNull
    public Single<InstantDocument> openDocumentAsync(@NonNull final String documentUid) {
        return this.client.openDocumentAsync(documentUid);
    }

    public void close() {
        client.close();
    }

}
