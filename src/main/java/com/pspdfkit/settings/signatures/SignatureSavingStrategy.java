/*
 * Three constants with no fields or behaviour of their own.
 */
package com.pspdfkit.settings.signatures;

/**
 * Whether a drawn signature is kept for later use: always, never, or when the user chooses to.
 */
public enum SignatureSavingStrategy {
    ALWAYS_SAVE,
    NEVER_SAVE,
    SAVE_IF_SELECTED
}
