/*
 * Immutable record of four optional signature details, carried across Parcel boundaries.
 * writeToParcel writes the three strings and then the date as a long, and the Parcel constructor
 * reads them in the same order. Parcel's string methods round-trip null, and the date uses a
 * marker value, so every null survives.
 */
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * What a digital signature of a signature field tells about itself: who signed, why, where and when.
 */
public final class DigitalSignatureInfo implements Parcelable {
    @Nullable private final String signerName;
    @Nullable private final String reason;
    @Nullable private final String location;
    @Nullable private final Date signingDate;

    /**
     * The Date is stored by reference, and getSigningDate returns that same object.
     */
    public DigitalSignatureInfo(@Nullable String signerName, @Nullable String reason, @Nullable String location, @Nullable Date signingDate) {
        this.signerName = signerName;
        this.reason = reason;
        this.location = location;
        this.signingDate = signingDate;
    }

    /**
     * The read order must match writeToParcel exactly; shifting one field would misread every
     * field after it.
     */
    protected DigitalSignatureInfo(Parcel in) {
        signerName = in.readString();
        reason = in.readString();
        location = in.readString();
        long time = in.readLong();
        // Turns the Long.MIN_VALUE marker back into null. Only that value counts as missing, so a
        // date written as 0 ms comes back as the epoch, not null.
        signingDate = time != Long.MIN_VALUE ? new Date(time) : null;
    }

    @Nullable
    public String getSignerName() {
        return signerName;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getLocation() {
        return location;
    }

    @Nullable
    public Date getSigningDate() {
        return signingDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signerName);
        dest.writeString(reason);
        dest.writeString(location);
        // Long.MIN_VALUE marks a signature without a date.
        dest.writeLong(signingDate != null ? signingDate.getTime() : Long.MIN_VALUE);
    }

    public static final Creator<DigitalSignatureInfo> CREATOR = new Creator<DigitalSignatureInfo>() {
        @Override
        public DigitalSignatureInfo createFromParcel(Parcel source) {
            return new DigitalSignatureInfo(source);
        }

        @Override
        public DigitalSignatureInfo[] newArray(int size) {
            return new DigitalSignatureInfo[size];
        }
    };
}
