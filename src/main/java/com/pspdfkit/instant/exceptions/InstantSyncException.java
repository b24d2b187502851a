/*
 * Marks a failure as coming from syncing while keeping the error code and the underlying error
 * text.
 */
package com.pspdfkit.instant.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A failure of a sync with the server.
 */
public class InstantSyncException extends InstantException {
    public InstantSyncException(@NonNull InstantErrorCode errorCode, @Nullable String message, @Nullable String underlyingError) {
        super(errorCode, message, underlyingError);
    }
}
