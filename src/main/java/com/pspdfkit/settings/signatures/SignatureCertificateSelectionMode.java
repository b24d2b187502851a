/*
 * Three-constant enum with no fields or methods of its own.
 */
package com.pspdfkit.settings.signatures;

/**
 * Whether the user picks a certificate when signing: always, never, or when one is available.
 */
public enum SignatureCertificateSelectionMode {
    ALWAYS,
    NEVER,
    IF_AVAILABLE
}
