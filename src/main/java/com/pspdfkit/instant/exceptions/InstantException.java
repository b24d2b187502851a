/*
 * Exception for failed server calls that carries a required error code and an optional text from
 * the underlying error. The message goes to the superclass, and both extra values are readable
 * through getters.
 */
package com.pspdfkit.instant.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.PSPDFKitException;

/**
 * A failure of a call to the sync server, with its error code and the underlying error's text.
 */
public class InstantException extends PSPDFKitException {
    @NonNull private final InstantErrorCode errorCode;
    @Nullable private final String underlyingError;

    public InstantException(@NonNull InstantErrorCode errorCode, @Nullable String message) {
        // Without an underlying error, getUnderlyingError returns null.
        this(errorCode, message, null);
    }

    public InstantException(@NonNull InstantErrorCode errorCode, @Nullable String message, @Nullable String underlyingError) {
        // Only the message is passed to the superclass; the code and the underlying text stay in
        // this class.
        super(message);
        this.errorCode = errorCode;
        this.underlyingError = underlyingError;
    }

    @NonNull
    public InstantErrorCode getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getUnderlyingError() {
        return underlyingError;
    }
}
