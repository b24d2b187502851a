/*
 * Process-wide static registry of signers keyed by identifier. Every method is synchronized on the
 * class, and getSigners hands out a read-only snapshot, so callers don't see later changes.
 */
package com.pspdfkit.signatures;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.signers.Signer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signers the app registered, by identifier.
 */
public final class SignatureManager {
    private static final Map<String, Signer> SIGNERS = new LinkedHashMap<>();

    private SignatureManager() {
    }

    public static synchronized void addSigner(@NonNull String identifier, @NonNull Signer signer) {
        // Adding an identifier that is already present replaces its signer but keeps its original
        // place in iteration order.
        SIGNERS.put(identifier, signer);
    }

    public static synchronized void removeSigner(@NonNull String identifier) {
        SIGNERS.remove(identifier);
    }

    /** The registered signers in the order they were added. */
    @NonNull
    public static synchronized Map<String, Signer> getSigners() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(SIGNERS));
    }
}
