// Stand-in for the PDF engine's native JavaScript event; rc tells whether the event was accepted.
package com.pspdfkit.framework.jni;

public final class NativeJSEvent {
    private final boolean rc;

    public NativeJSEvent(boolean rc) {
        this.rc = rc;
    }

    public boolean getRc() {
        return rc;
    }
}
