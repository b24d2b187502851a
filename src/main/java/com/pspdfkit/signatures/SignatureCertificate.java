/*
 * Wraps one X509Certificate so it can travel through a Parcel and be compared by value.
 * writeToParcel stores the certificate's DER encoding as a byte array, and the Parcel constructor
 * rebuilds it with an X.509 CertificateFactory. A failure on either side becomes an
 * IllegalStateException. equals and hashCode defer to the certificate, so two wrappers of equal
 * certificates compare equal.
 */
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The X.509 certificate a document is to be signed with.
 */
public final class SignatureCertificate implements Parcelable {
    @NonNull private final X509Certificate certificate;

    public SignatureCertificate(@NonNull X509Certificate certificate) {
        this.certificate = certificate;
    }

    protected SignatureCertificate(Parcel in) {
        byte[] encoded = in.createByteArray();
        try {
            // The factory returns a general Certificate; the cast holds because an X.509 factory
            // produces X509Certificate instances.
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (CertificateException e) {
            // The checked exception is rethrown unchecked, with its cause kept, because a Parcel
            // constructor can't declare it.
            throw new IllegalStateException("Can't restore the signature certificate.", e);
        }
    }

    @NonNull
    public X509Certificate getCertificate() {
        return certificate;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof SignatureCertificate && certificate.equals(((SignatureCertificate) o).certificate));
    }

    @Override
    public int hashCode() {
        return certificate.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeByteArray(certificate.getEncoded());
        } catch (CertificateEncodingException e) {
            throw new IllegalStateException("Can't store the signature certificate.", e);
        }
    }

    public static final Creator<SignatureCertificate> CREATOR = new Creator<SignatureCertificate>() {
        @Override
        public SignatureCertificate createFromParcel(Parcel source) {
            return new SignatureCertificate(source);
        }

        @Override
        public SignatureCertificate[] newArray(int size) {
            return new SignatureCertificate[size];
        }
    };
}
