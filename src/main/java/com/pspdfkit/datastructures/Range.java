/*
 * An immutable start and length that can travel through a Parcel. The end is computed on demand
 * rather than stored, and equality covers both fields.
 */
package com.pspdfkit.datastructures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A run of positions given by its start and its length; the end is start plus length.
 */
public class Range implements Parcelable {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    /**
     * Reads start and then length, the same order writeToParcel uses; the two must stay in step.
     */
    protected Range(Parcel in) {
        startPosition = in.readInt();
        length = in.readInt();
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    /**
     * Example: start 3 and length 4 give 7. The int sum wraps around if it passes
     * Integer.MAX_VALUE.
     */
    public int getEndPosition() {
        return startPosition + length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Range)) return false;
        Range range = (Range) o;
        return startPosition == range.startPosition && length == range.length;
    }

    @Override
    public int hashCode() {
        // Example: start 3 and length 4 hash to 31 * 3 + 4 = 97.
        return 31 * startPosition + length;
    }

    @Override
    public String toString() {
        return "Range{startPosition=" + startPosition + ", length=" + length + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startPosition);
        dest.writeInt(length);
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel source) {
            return new Range(source);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };
}
