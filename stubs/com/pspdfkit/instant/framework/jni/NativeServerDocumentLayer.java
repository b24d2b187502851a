// Stand-in for the sync engine's native document layer. No sync server is reachable from this engine:
// a sync request ends at once with a request-failed error.
package com.pspdfkit.instant.framework.jni;

public final class NativeServerDocumentLayer {
    private final String layerName;

    public NativeServerDocumentLayer(String layerName) {
        this.layerName = layerName;
    }

    public String getLayerName() {
        return layerName;
    }

    public NativeInstantError startSyncingWithHint(NativeSyncRequestHint hint) {
        return new NativeInstantError(NativeInstantErrorCode.REQUEST_FAILED, "No sync server is available.", null);
    }

    public void didRefreshAfterApplyingChanges(NativeServerChangeApplicator changeApplicator, boolean listeningToServerChanges) {
    }
}
