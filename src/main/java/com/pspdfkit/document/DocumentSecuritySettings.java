/*
 * Carries the password, PDF version and permission set chosen for saving. The permission set is
 * copied on the way in and on the way out, so no caller shares it.
 */
package com.pspdfkit.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;

/**
 * The password, PDF version and permissions a document is to be saved with.
 */
public final class DocumentSecuritySettings {
    @Nullable private final String password;
    @NonNull private final PdfVersion pdfVersion;
    @NonNull private final EnumSet<DocumentPermission> permissions;
    /** Whether redactions may be applied when the document is saved with these settings. */
    private boolean allowRedactions;

    public DocumentSecuritySettings(@Nullable String password, @NonNull PdfVersion pdfVersion, @NonNull EnumSet<DocumentPermission> permissions) {
        this.password = password;
        this.pdfVersion = pdfVersion;
        // EnumSet.copyOf with an EnumSet argument accepts an empty set, so no permissions yields
        // an empty copy rather than an error.
        this.permissions = EnumSet.copyOf(permissions.isEmpty() ? EnumSet.noneOf(DocumentPermission.class) : permissions);
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @NonNull
    public PdfVersion getPdfVersion() {
        return pdfVersion;
    }

    @NonNull
    public EnumSet<DocumentPermission> getPermissions() {
        // Returns a fresh copy on each call, so changing the result leaves these settings
        // unchanged.
        return EnumSet.copyOf(permissions);
    }

    public void setAllowRedactions(boolean allowRedactions) {
        this.allowRedactions = allowRedactions;
    }
}
