/*
 * Holds the eight coordinates of one quadrilateral as immutable public floats with value equality,
 * so instances can be compared and used as hash keys.
 */
package com.pspdfkit.framework;

/**
 * Four corner points of a text markup area on a page, in PDF coordinates, in the order the PDF
 * stores them: (x1, y1) top left, (x2, y2) top right, (x3, y3) bottom left, (x4, y4) bottom right.
 */
public final class Quadrilateral {

    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;
    public final float x4;
    public final float y4;

    public Quadrilateral(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Quadrilateral)) return false;
        Quadrilateral that = (Quadrilateral) o;
        // Coordinates are compared with ==, so there is no tolerance: two corners that differ only
        // in the last float bit are unequal.
        return x1 == that.x1 && y1 == that.y1 && x2 == that.x2 && y2 == that.y2
            && x3 == that.x3 && y3 == that.y3 && x4 == that.x4 && y4 == that.y4;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the eight values in field order, so two quadrilaterals with the
        // same corners listed in a different order hash differently.
        return java.util.Arrays.hashCode(new float[]{x1, y1, x2, y2, x3, y3, x4, y4});
    }
}
