/*
 * Extracts the document and user claims from a JSON web token by base64url-decoding its middle
 * segment and reading it as JSON. parse is the only way to create an instance, and it rejects any
 * token without a document id.
 */
package com.pspdfkit.framework;

import android.util.Base64;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The claims of an Instant JSON web token that the client needs: the document the token grants
 * access to and the user it was issued for. The signature is the server's to check.
 */
final class JwtClaims {

    @NonNull private final String documentId;

    @NonNull private final String userId;

    private JwtClaims(@NonNull String documentId, @NonNull String userId) {
        this.documentId = documentId;
        this.userId = userId;
    }

    /**
     * Reads the claims from the token's payload.
     *
     * @throws IllegalArgumentException when the token is not a JWT or lacks the document id.
     */
    @NonNull
    static JwtClaims parse(@NonNull String jwt) {
        String[] parts = jwt.split("\\.");
        // Only two segments are required, so "a.b" splits into two parts and passes this check.
        if (parts.length < 2) {
            throw new IllegalArgumentException("The JWT must consist of a header, a payload and a signature.");
        }
        try {
            // The flags match JWT encoding: URL-safe alphabet, no padding and no line wrapping;
            // malformed base64 throws IllegalArgumentException, which the catch wraps again.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, Charset.forName("UTF-8")));
            String documentId = claims.optString("document_id", "");
            if (documentId.isEmpty()) {
                throw new IllegalArgumentException("The JWT has no document_id claim.");
            }
            // A missing user_id becomes an empty string and does not fail.
            return new JwtClaims(documentId, claims.optString("user_id", ""));
        } catch (JSONException | IllegalArgumentException e) {
            // JSON errors and the checks above, including the document id check, all leave as
            // IllegalArgumentException with the prefix Invalid JWT.
            throw new IllegalArgumentException("Invalid JWT: " + e.getMessage(), e);
        }
    }

    @NonNull
    String getDocumentId() {
        return documentId;
    }

    @NonNull
    String getUserId() {
        return userId;
    }
}
