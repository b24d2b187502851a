// Stand-in for the sync engine's native JWT: the raw token string.
package com.pspdfkit.instant.framework.jni;

public final class NativeInstantJWT {
    private final String rawValue;

    public NativeInstantJWT(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }
}
