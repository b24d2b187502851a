// Stand-in for the sync engine's native hint of what a sync should do.
package com.pspdfkit.instant.framework.jni;

public enum NativeSyncRequestHint {
    FETCH_UPDATES, PUSH_CHANGES, LISTEN_FOR_UPDATES
}
