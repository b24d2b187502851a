/*
 * Immutable pair of display flags carried through a Parcel. Each boolean is written as the int 1
 * or 0 and read back as true for any non-zero value, signer-name flag first and date flag second.
 */
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a digital signature is shown on its page: whether the signer's name and the signing date are shown.
 */
public final class SignatureAppearance implements Parcelable {
    private final boolean showSignerName;
    private final boolean showSignDate;

    /**
     * Both flags are fixed at construction and there are no setters, so a different appearance
     * needs a new instance.
     */
    public SignatureAppearance(boolean showSignerName, boolean showSignDate) {
        this.showSignerName = showSignerName;
        this.showSignDate = showSignDate;
    }

    @SuppressWarnings("unchecked")
    protected SignatureAppearance(Parcel in) {
        // The order must match writeToParcel: the signer-name flag first, then the date flag.
        showSignerName = in.readInt() != 0;
        showSignDate = in.readInt() != 0;
    }

    public boolean isShowSignerName() {
        return showSignerName;
    }

    public boolean isShowSignDate() {
        return showSignDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing exactly 1 or 0 means the read side's non-zero test restores the same value.
        dest.writeInt(showSignerName ? 1 : 0);
        dest.writeInt(showSignDate ? 1 : 0);
    }

    public static final Creator<SignatureAppearance> CREATOR = new Creator<SignatureAppearance>() {
        @Override
        public SignatureAppearance createFromParcel(Parcel source) {
            return new SignatureAppearance(source);
        }

        @Override
        public SignatureAppearance[] newArray(int size) {
            return new SignatureAppearance[size];
        }
    };
}
