/*
 * Authenticates an Instant client with a JWT as a Completable. It builds an authentication request
 * from the client's base URL and HTTP client, and completes at once if the native client holds the
 * same raw token. Otherwise, on subscription, it registers a callback as a document listener, then
 * passes the request's token to the native client.
 */
package com.pspdfkit.framework;

import com.pspdfkit.instant.client.InstantClient;

import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.framework.jni.NativeInstantJWT;

public class InstantAuthenticator {

    final InstantClient client;

    public InstantAuthenticator(InstantClient client) {
        this.client = client;
    }

    public io.reactivex.Completable authenticate(final String jwt) {
        Preconditions.checkNotNull(jwt, "JWT");
        try {
            // This runs before the token comparison, so an InstantException from building the
            // request yields an error Completable even when the token matches.
            final AuthenticationRequest request = AuthenticationRequest.create(jwt, client.getBaseUrl(), client.getHttpClient());
            final NativeInstantJWT token = client.getNativeClient().getJWT();
            // The native client already holds this token.
            if (token != null && jwt.equals(token.rawValue())) {
                return io.reactivex.Completable.complete();
            }
            // The work is deferred until subscription, and each subscription registers a new
            // callback.
            return io.reactivex.Completable.create(emitter -> authenticateWith(jwt, request, emitter));
        } catch (InstantException e) {
            return io.reactivex.Completable.error(e);
        }
    }

    private void authenticateWith(final String jwt, final AuthenticationRequest request, final io.reactivex.CompletableEmitter emitter) throws Exception {
        final AuthenticationCallback callback = new AuthenticationCallback(this, emitter, jwt);
        // The callback is registered before the token update is issued.
        client.getDocumentListeners().add(callback);
        client.getNativeClient().updateAuthenticationToken(request.getToken());
    }
}
