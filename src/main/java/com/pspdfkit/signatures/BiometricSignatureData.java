/*
 * Holds two lists, pressure values and timestamps, and carries them through an Android Parcel.
 * writeToParcel serializes each list as an ArrayList, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Biometric data recorded while a signature was drawn: pressure points and timings of the strokes.
 */
public final class BiometricSignatureData implements Parcelable {
    private final java.util.List<Float> pressurePoints;
    private final java.util.List<Long> timePoints;

    /**
     * The lists are kept by reference, not copied, so later changes the caller makes to them show
     * through the getters.
     */
    public BiometricSignatureData(java.util.List<Float> pressurePoints, java.util.List<Long> timePoints) {
        this.pressurePoints = pressurePoints;
        this.timePoints = timePoints;
    }

    @SuppressWarnings("unchecked")
    protected BiometricSignatureData(Parcel in) {
        // Reads must follow the write order: the pressure list first, then the time list.
        pressurePoints = (java.util.List<Float>) in.readSerializable();
        timePoints = (java.util.List<Long>) in.readSerializable();
    }

    public java.util.List<Float> getPressurePoints() {
        return pressurePoints;
    }

    public java.util.List<Long> getTimePoints() {
        return timePoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Copying into an ArrayList hands writeSerializable a Serializable list whatever List type
        // was passed in. Both lists must be non-null by this point, because ArrayList's copy
        // constructor rejects null.
        dest.writeSerializable(new java.util.ArrayList<>(pressurePoints));
        dest.writeSerializable(new java.util.ArrayList<>(timePoints));
    }

    public static final Creator<BiometricSignatureData> CREATOR = new Creator<BiometricSignatureData>() {
        @Override
        public BiometricSignatureData createFromParcel(Parcel source) {
            return new BiometricSignatureData(source);
        }

        @Override
        public BiometricSignatureData[] newArray(int size) {
            return new BiometricSignatureData[size];
        }
    };
}
