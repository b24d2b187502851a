/*
 * Ties one server document to its Instant client connection and to the engine's layer of that
 * document. Every identity getter builds fresh connection details from the client's base URL and
 * its current token, so each of them fails until the client holds a token. Both observeProgress
 * and openDocumentAsync start a fetch-updates sync on the layer inside a deferred stream, so
 * nothing runs before a subscriber arrives and each new subscription syncs again.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.client.InstantClient;
import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.exceptions.InstantSyncException;
import com.pspdfkit.instant.framework.jni.NativeInstantError;
import com.pspdfkit.instant.framework.jni.NativeInstantJWT;
import com.pspdfkit.instant.framework.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.framework.jni.NativeSyncRequestHint;
import com.pspdfkit.instant.client.InstantDocumentClient;
import com.pspdfkit.instant.client.InstantProgress;
import com.pspdfkit.instant.document.InstantDocument;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The work behind an {@link InstantDocumentClient}: one document on a sync server, reached through
 * the server connection ({@link InstantClient}) and the engine's layer of that document. Server
 * address, document id, user id and access token come from the connection and the token that the
 * engine's client holds.
 */
public final class InstantDocumentClientImpl {

    @NonNull private final InstantDocumentClient owner;
    @NonNull private final InstantClient instantClient;
    @NonNull private final DocumentLayerHolder documentLayerHolder;

    public InstantDocumentClientImpl(@NonNull InstantDocumentClient owner, @NonNull InstantClient instantClient, @NonNull NativeServerDocumentLayer documentLayer) {
        this.owner = owner;
        this.instantClient = instantClient;
        // The layer is wrapped once here, and getDocumentLayerHolder hands out this same holder
        // for the life of the object.
        this.documentLayerHolder = new DocumentLayerHolder(documentLayer);
    }

    /** The engine's layer of the document, with the notifier of its syncs. */
    @NonNull
    public DocumentLayerHolder getDocumentLayerHolder() {
        return documentLayerHolder;
    }

    /** The connection details of the current token; fails when the client holds no token yet. */
    @NonNull
    private ServerConnectionInfo getConnectionInfo() {
        // The token is read from the native client at every call rather than cached, so a replaced
        // token shows up in the next getter call.
        final NativeInstantJWT jwt = instantClient.getNativeClient().getJWT();
        if (jwt == null) {
            throw new IllegalStateException("The client has not been authenticated.");
        }
        return new ServerConnectionInfo(instantClient.getBaseUrl().toString(), jwt.rawValue());
    }

    /**
     * Syncs the document's layer with the server and emits its progress; progress is reported only
     * for this client's document, so any other id gives an empty stream.
     */
    @NonNull
    public Flowable<InstantProgress> observeProgress(@NonNull final String documentId) {
        return Flowable.defer(() -> {
            // getDocumentId throws IllegalStateException when no token is held; inside defer that
            // becomes the stream's error instead of reaching the caller.
            if (!documentId.equals(getDocumentId())) {
                return Flowable.empty();
            }
            // A null result leads to the success path; otherwise the native error code is mapped
            // to the public error code before it is wrapped.
            final NativeInstantError error = documentLayerHolder.getLayer().startSyncingWithHint(NativeSyncRequestHint.FETCH_UPDATES);
            if (error != null) {
                return Flowable.error(new InstantSyncException(InstantErrorUtils.convertErrorCode(error.getCode()), error.getMessage(), error.getUnderlyingError()));
            }
            // A single InstantProgress(100, true) is emitted and the stream completes, with no
            // intermediate progress.
            return Flowable.just(new InstantProgress(100, true));
        });
    }

    @NonNull
    public String getDocumentId() {
        return getConnectionInfo().getDocumentId();
    }

    @NonNull
    public String getServerUrl() {
        return getConnectionInfo().getServerUrl();
    }

    @NonNull
    public String getUserId() {
        return getConnectionInfo().getUserId();
    }

    @NonNull
    public String getAccessToken() {
        return getConnectionInfo().getJwt();
    }

    /**
     * Fetches the document from the server by syncing its layer. This build has no local store for
     * synced documents, so a successful fetch still ends with an error saying so.
     */
    @NonNull
    public Single<InstantDocument> openDocumentAsync(@NonNull final String documentUid) {
        return Single.defer(() -> {
            // This is the same fetch-updates sync as in observeProgress but with no document id
            // check, and its failure is converted by InstantErrorUtils instead of being built
            // here.
            final NativeInstantError error = documentLayerHolder.getLayer().startSyncingWithHint(NativeSyncRequestHint.FETCH_UPDATES);
            if (error != null) {
                return Single.error(InstantErrorUtils.toInstantException(error));
            }
            return Single.error(new InstantException(InstantErrorCode.DATABASE_ERROR, "No local store for the synced document " + documentUid + "."));
        });
    }

    /** The engine's document layer holds nothing that must be released here. */
    public void close() {
    }
}
