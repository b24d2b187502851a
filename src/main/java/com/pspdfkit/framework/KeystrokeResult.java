/*
 * Immutable pair of strings returned from a keystroke script run; both are stored as given, either
 * may be null, and the class adds no checks of its own.
 */
package com.pspdfkit.framework;

import androidx.annotation.Nullable;

/**
 * Outcome of a form field's keystroke script: the value the field takes (null when the edit is rejected) and the
 * script's error message, if any.
 */
public final class KeystrokeResult {
    @Nullable private final String value;
    @Nullable private final String error;

    public KeystrokeResult(@Nullable String value, @Nullable String error) {
        this.value = value;
        this.error = error;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @Nullable
    public String getError() {
        return error;
    }
}
