/*
 * Immutable wrapper around one int colour with value equality. Two options holding the same colour
 * are equal and hash alike, so sets and maps treat them as one entry.
 */
package com.pspdfkit.settings.options;

/**
 * A colour offered in a colour picker.
 */
public final class ColorOption {
    private final int color;

    public ColorOption(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ColorOption && color == ((ColorOption) o).color);
    }

    @Override
    public int hashCode() {
        return color;
    }
}
