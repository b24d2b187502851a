/*
 * Holds an immutable width and height that can travel in a Parcel; equality and hashing go by the
 * exact float bits, and writeToParcel and the Parcel constructor must keep the same order, width
 * then height.
 */
package com.pspdfkit.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A width and a height, in PDF points unless stated otherwise.
 */
public final class Size implements Parcelable {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    protected Size(Parcel in) {
        width = in.readFloat();
        height = in.readFloat();
    }

    /** The same size turned to landscape: the longer side becomes the width. */
    public Size toLandscape() {
        // For example 600 x 800 becomes 800 x 600, while 800 x 600 comes back unchanged as a new
        // object.
        return new Size(Math.max(width, height), Math.min(width, height));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size)) return false;
        Size size = (Size) o;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, matching the
        // floatToIntBits values that hashCode uses.
        return Float.compare(size.width, width) == 0 && Float.compare(size.height, height) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(width) + Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return "Size{" + width + " x " + height + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    public static final Creator<Size> CREATOR = new Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel source) {
            return new Size(source);
        }

        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }
    };
}
