/*
 * Callbacks for one document's authentication: a success brings the accepted token, and a failure
 * brings the exception.
 */
package com.pspdfkit.instant.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.document.InstantDocument;

/**
 * Told how authenticating a synced document with the server went.
 */
public interface InstantDocumentListener {
    void onAuthenticationFinished(@NonNull InstantDocument document, @NonNull String validJwt);

    void onAuthenticationFailed(@NonNull InstantDocument document, @NonNull InstantException error);
}
