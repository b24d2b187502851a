// Stand-in for the sync engine's native error: code, message and underlying error text.
package com.pspdfkit.instant.framework.jni;

public final class NativeInstantError {
    private final NativeInstantErrorCode code;
    private final String message;
    private final String underlyingError;

    public NativeInstantError(NativeInstantErrorCode code, String message, String underlyingError) {
        this.code = code;
        this.message = message;
        this.underlyingError = underlyingError;
    }

    public NativeInstantErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUnderlyingError() {
        return underlyingError;
    }
}
