// Stand-in for the sync engine's native kind of a running sync request.
package com.pspdfkit.instant.framework.jni;

public enum NativeSyncRequestType {
    FETCH_CHANGES, PUSH_CHANGES, LISTEN_FOR_CHANGES
}
