// Stand-in for the PDF engine's native X.509 certificate: the DER bytes of a certificate.
package com.pspdfkit.framework.jni;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.EnumSet;

public final class NativeX509Certificate {
    private final byte[] rawCertificate;

    private NativeX509Certificate(byte[] rawCertificate) {
        this.rawCertificate = rawCertificate;
    }

    /** Parses the DER bytes; null when they are not a certificate, or a CA certificate is not allowed. */
    public static NativeX509Certificate createFromRawCertificate(byte[] rawCertificate, EnumSet<NativeX509ParseOptions> options) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(rawCertificate));
            if (certificate.getBasicConstraints() != -1 && !options.contains(NativeX509ParseOptions.ALLOWCACERTIFICATES)) {
                return null;
            }
            return new NativeX509Certificate(rawCertificate.clone());
        } catch (CertificateException | ClassCastException e) {
            return null;
        }
    }

    public byte[] getRawCertificate() {
        return rawCertificate.clone();
    }
}
