/*
 * Produces annotation identifiers from random version 4 UUIDs; it keeps no state, so every
 * instance gives independent values.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Hands out the identifiers that new annotations are given.
 */
public final class PreferenceStore {

    /** A new random identifier each call. */
    @NonNull
    public String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
