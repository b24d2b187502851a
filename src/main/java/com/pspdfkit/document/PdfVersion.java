/*
 * Fixes the eight known PDF versions, 1.0 to 1.7, as constants, each paired with an encryption key
 * length: 40 for 1.0 to 1.3 and 128 for 1.4 to 1.7. The constructor is private, so these eight are
 * the only instances, and of maps a pair of version numbers to one of them.
 */
package com.pspdfkit.document;

/**
 * A PDF version, with the encryption key length that version uses.
 */
public final class PdfVersion {
    public static final PdfVersion PDF_1_0 = new PdfVersion(1, 0, 40);
    public static final PdfVersion PDF_1_1 = new PdfVersion(1, 1, 40);
    public static final PdfVersion PDF_1_2 = new PdfVersion(1, 2, 40);
    public static final PdfVersion PDF_1_3 = new PdfVersion(1, 3, 40);
    public static final PdfVersion PDF_1_4 = new PdfVersion(1, 4, 128);
    public static final PdfVersion PDF_1_5 = new PdfVersion(1, 5, 128);
    public static final PdfVersion PDF_1_6 = new PdfVersion(1, 6, 128);
    public static final PdfVersion PDF_1_7 = new PdfVersion(1, 7, 128);

    private final int majorVersion;
    private final int minorVersion;
    private final int encryptionKeyLength;

    private PdfVersion(int majorVersion, int minorVersion, int encryptionKeyLength) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.encryptionKeyLength = encryptionKeyLength;
    }

    /** The version for the given numbers; versions after 1.7 are not known and give 1.7. */
    public static PdfVersion of(int majorVersion, int minorVersion) {
        PdfVersion[] known = {PDF_1_0, PDF_1_1, PDF_1_2, PDF_1_3, PDF_1_4, PDF_1_5, PDF_1_6, PDF_1_7};
        // The minor number indexes the array directly, so of(1, 4) returns known[4], which is
        // PDF_1_4; every pair outside 1.0 to 1.7, such as (2, 0) or (1, -1), falls through to
        // PDF_1_7.
        if (majorVersion == 1 && minorVersion >= 0 && minorVersion < known.length) {
            return known[minorVersion];
        }
        return PDF_1_7;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public int getEncryptionKeyLength() {
        return encryptionKeyLength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PdfVersion)) return false;
        PdfVersion that = (PdfVersion) o;
        // Compares the major and minor numbers only; among the constants, the key length follows
        // from them.
        return majorVersion == that.majorVersion && minorVersion == that.minorVersion;
    }

    @Override
    public int hashCode() {
        // For example, 1.7 hashes to 31 * 1 + 7 = 38.
        return 31 * majorVersion + minorVersion;
    }

    @Override
    public String toString() {
        return "PDF " + majorVersion + "." + minorVersion;
    }
}
