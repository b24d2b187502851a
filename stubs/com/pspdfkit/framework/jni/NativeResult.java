// Stand-in for the PDF engine's native result of an operation (error flag and message).
package com.pspdfkit.framework.jni;

public final class NativeResult {
    private final boolean hasError;
    private final String errorString;

    public NativeResult(boolean hasError, String errorString) {
        this.hasError = hasError;
        this.errorString = errorString;
    }

    public boolean getHasError() {
        return hasError;
    }

    public String getErrorString() {
        return errorString;
    }
}
