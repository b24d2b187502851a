/*
 * An immutable value of four float insets; the no-argument form gives all zeros. equals compares
 * each field with Float.compare, so NaN equals NaN and 0.0 differs from −0.0.
 */
package com.pspdfkit.utils;

/**
 * Distances inwards from each side of a rect. The constructor takes them as top, left, bottom, right.
 */
public final class EdgeInsets {
    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public EdgeInsets() {
        this(0f, 0f, 0f, 0f);
    }

    public EdgeInsets(float top, float left, float bottom, float right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EdgeInsets)) return false;
        EdgeInsets that = (EdgeInsets) o;
        return Float.compare(that.top, top) == 0 && Float.compare(that.left, left) == 0
                && Float.compare(that.bottom, bottom) == 0 && Float.compare(that.right, right) == 0;
    }

    @Override
    public int hashCode() {
        // floatToIntBits treats values the same way Float.compare does, so equal insets always
        // give equal hashes.
        int result = Float.floatToIntBits(top);
        result = 31 * result + Float.floatToIntBits(left);
        result = 31 * result + Float.floatToIntBits(bottom);
        return 31 * result + Float.floatToIntBits(right);
    }

    @Override
    public String toString() {
        return "EdgeInsets{top=" + top + ", left=" + left + ", bottom=" + bottom + ", right=" + right + "}";
    }
}
