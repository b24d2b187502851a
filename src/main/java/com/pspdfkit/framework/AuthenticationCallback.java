/*
 * Bridges one Instant authentication attempt to an RxJava Completable. On both success and failure
 * the callback first removes itself from the client's document listeners and then reports to the
 * emitter. A finish completes the emitter only when the token equals expectedToken; any other
 * token, or a failure, ends it with an error. Nothing is sent once the emitter is disposed.
 */
package com.pspdfkit.framework;

import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.document.InstantDocument;
import com.pspdfkit.instantclient.listeners.AuthenticationListenerAdapter;

import io.reactivex.CompletableEmitter;

class AuthenticationCallback extends AuthenticationListenerAdapter {

    //region Initializers

    final InstantAuthenticator outer;
    final CompletableEmitter emitter;
    final String expectedToken;

    AuthenticationCallback(InstantAuthenticator outer, CompletableEmitter emitter, String expectedToken) {

        this.outer = outer;
        this.emitter = emitter;
        this.expectedToken = expectedToken;
    }

    //endregion

    //region AuthenticationCallback

    @Override
    public void onAuthenticationFailed(final InstantDocument document, final InstantException error) {
        outer.client.getDocumentListeners().remove(this);
        // Skips reporting when the subscriber has already gone.
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        }
    }

    @Override
    public void onAuthenticationFinished(final InstantDocument document, final String token) {
        outer.client.getDocumentListeners().remove(this);
        // A finish with a different token unregisters the listener and fails the emitter.
        if (!emitter.isDisposed()) {
            if (expectedToken.equals(token)) {
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("Authentication finished with an unexpected token."));
            }
        }
    }

    //endregion
}
