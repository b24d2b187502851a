/*
 * Immutable pair of strings, signer name and reason, passed through a Parcel. writeToParcel and
 * the Parcel constructor handle them in the same order, name first, and either one may be null.
 */
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information written into a digital signature: the signer's name and the reason for signing.
 */
public final class SignatureMetadata implements Parcelable {
    private final String signerName;
    private final String signatureReason;

    /**
     * No null checks are made; the getters return whatever was passed in, including null.
     */
    public SignatureMetadata(String signerName, String signatureReason) {
        this.signerName = signerName;
        this.signatureReason = signatureReason;
    }

    @SuppressWarnings("unchecked")
    protected SignatureMetadata(Parcel in) {
        // Must stay in the order writeToParcel uses, or the name and reason would swap.
        signerName = in.readString();
        signatureReason = in.readString();
    }

    public String getSignerName() {
        return signerName;
    }

    public String getSignatureReason() {
        return signatureReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signerName);
        dest.writeString(signatureReason);
    }

    public static final Creator<SignatureMetadata> CREATOR = new Creator<SignatureMetadata>() {
        @Override
        public SignatureMetadata createFromParcel(Parcel source) {
            return new SignatureMetadata(source);
        }

        @Override
        public SignatureMetadata[] newArray(int size) {
            return new SignatureMetadata[size];
        }
    };
}
