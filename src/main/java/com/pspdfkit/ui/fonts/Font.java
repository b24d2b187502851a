/*
 * Immutable pairing of a font name with an optional `Typeface`. Equality and hashing use the name
 * alone, so fonts with the same name count as one font in sets, maps and list lookups.
 */
package com.pspdfkit.ui.fonts;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A font offered for free text annotations: its name, and the typeface that draws it.
 */
public class Font {

    @NonNull private final String name;
    /**
     * Null when no typeface is supplied.
     */
    @Nullable private final Typeface typeface;

    public Font(@NonNull String name, @Nullable Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Font)) return false;
        // The typeface is ignored: two `Font`s with equal names and different typefaces are equal.
        return name.equals(((Font) o).name);
    }

    @Override
    public int hashCode() {
        // Hashes only the name, which keeps it consistent with `equals`.
        return name.hashCode();
    }
}
