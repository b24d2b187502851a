/*
 * Holds the enum of licensable features; the private constructor blocks instances.
 */
package com.pspdfkit.internal.licensing;

/**
 * The licensed features that the viewer's screens ask about.
 */
public final class LicenseFeatures {
    private LicenseFeatures() {
    }

    public enum Feature {
        /** Copying and sharing text selected in a document. */
        TEXT_COPY_PASTE
    }
}
