/*
 * Checks a token's shape in create and keeps it with a server URL and an HTTP client. The
 * constructor is private, so create is the only way in and every instance holds a token that
 * passed the check.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.exceptions.InstantErrorCode;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * An authentication of an Instant client with a JWT against the client's server. Creating it checks
 * that the token is a JWT (three dot-separated parts).
 */
public final class AuthenticationRequest {
    @NonNull private final String token;
    @NonNull private final HttpUrl serverUrl;
    @NonNull private final OkHttpClient httpClient;

    private AuthenticationRequest(@NonNull String token, @NonNull HttpUrl serverUrl, @NonNull OkHttpClient httpClient) {
        this.token = token;
        this.serverUrl = serverUrl;
        this.httpClient = httpClient;
    }

    @NonNull
    public static AuthenticationRequest create(@NonNull String jwt, @NonNull HttpUrl serverUrl, @NonNull OkHttpClient httpClient) throws InstantException {
        // The -1 limit keeps trailing empty strings. So "a.b." splits into three parts with an
        // empty third and is accepted, while "a.b" gives two parts and "a..c" an empty second
        // part, and both are rejected.
        final String[] parts = jwt.split("\\.", -1);
        // Only the first two parts must be non-empty; the third may be empty, and no part is
        // decoded.
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty()) {
            throw new InstantException(InstantErrorCode.INVALID_JWT, "The authentication token is not a JWT.");
        }
        return new AuthenticationRequest(jwt, serverUrl, httpClient);
    }

    /** The JWT to hand to the client. */
    @NonNull
    public String getToken() {
        return token;
    }
}
