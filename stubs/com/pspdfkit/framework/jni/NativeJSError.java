// Stand-in for the PDF engine's native JavaScript error.
package com.pspdfkit.framework.jni;

public final class NativeJSError {
    private final String message;

    public NativeJSError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
