// Stand-in for the sync engine's native client: holds the authentication token given to it.
package com.pspdfkit.instant.framework.jni;

public final class NativeServerClient {
    private NativeInstantJWT jwt;

    public synchronized NativeInstantJWT getJWT() {
        return jwt;
    }

    public synchronized void updateAuthenticationToken(String token) {
        this.jwt = token != null ? new NativeInstantJWT(token) : null;
    }
}
