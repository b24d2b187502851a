// Stand-in for the PDF engine's native document security options (passwords, key length,
// permissions, version) handed to its processor.
package com.pspdfkit.framework.jni;

import java.util.EnumSet;

public final class NativeDocumentSecurityOptions {
    private final String userPassword;
    private final String ownerPassword;
    private final int keyLength;
    private final EnumSet<NativeDocumentPermissions> permissions;
    private final NativePDFVersion pdfVersion;
    private final String encryptionAlgorithm;

    public NativeDocumentSecurityOptions(String userPassword, String ownerPassword, int keyLength,
                                         EnumSet<NativeDocumentPermissions> permissions, NativePDFVersion pdfVersion,
                                         String encryptionAlgorithm) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.keyLength = keyLength;
        this.permissions = permissions;
        this.pdfVersion = pdfVersion;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getOwnerPassword() {
        return ownerPassword;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public EnumSet<NativeDocumentPermissions> getPermissions() {
        return permissions;
    }

    public NativePDFVersion getPdfVersion() {
        return pdfVersion;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }
}
