/*
 * Pairs a server document layer with a SyncStateNotifier made together with the holder, so
 * everyone who reaches the layer through the same holder shares one notifier. Neither reference
 * changes for the holder's lifetime.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.framework.jni.NativeServerDocumentLayer;

/**
 * The native layer of an Instant document on the server, together with the notifier that tells
 * the document's sync listeners about its syncs.
 */
public final class DocumentLayerHolder {
    @NonNull private final NativeServerDocumentLayer layer;
    /**
     * Created here and never replaced, so listeners registered on it stay tied to this layer.
     */
    @NonNull private final SyncStateNotifier syncStateNotifier = new SyncStateNotifier();

    public DocumentLayerHolder(@NonNull NativeServerDocumentLayer layer) {
        this.layer = layer;
    }

    @NonNull
    public NativeServerDocumentLayer getLayer() {
        return layer;
    }

    @NonNull
    public SyncStateNotifier getSyncStateNotifier() {
        return syncStateNotifier;
    }
}
