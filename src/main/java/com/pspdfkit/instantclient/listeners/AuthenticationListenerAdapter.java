/*
 * Empty implementation of both authentication callbacks, so a subclass overrides only the ones it
 * uses.
 */
package com.pspdfkit.instantclient.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.listeners.InstantDocumentListener;
import com.pspdfkit.instant.document.InstantDocument;

/**
 * An {@link InstantDocumentListener} that does nothing, to extend where only some callbacks matter.
 */
public abstract class AuthenticationListenerAdapter implements InstantDocumentListener {
    @Override
    public void onAuthenticationFinished(@NonNull InstantDocument document, @NonNull String validJwt) {
    }

    @Override
    public void onAuthenticationFailed(@NonNull InstantDocument document, @NonNull InstantException error) {
    }
}
