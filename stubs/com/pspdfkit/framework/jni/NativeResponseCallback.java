// Stand-in for the PDF engine's native HTTP response callback.
package com.pspdfkit.framework.jni;

public abstract class NativeResponseCallback {
    public abstract void didReceiveResponse(byte[] body, int responseCode, boolean isError, String errorMessage);
}
