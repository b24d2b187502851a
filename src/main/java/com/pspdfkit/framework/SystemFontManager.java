/*
 * Offers a fixed list of three fonts backed by the system's sans-serif, serif and monospace
 * typefaces. It is built once in the constructor, and lookups by name search it in order.
 */
package com.pspdfkit.framework;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.fonts.Font;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fonts offered for free-text annotations: the system's font families.
 */
public class SystemFontManager {
    private final List<Font> availableFonts;

    public SystemFontManager() {
        List<Font> fonts = new ArrayList<>();
        fonts.add(new Font("Roboto", Typeface.SANS_SERIF));
        fonts.add(new Font("Serif", Typeface.SERIF));
        fonts.add(new Font("Monospace", Typeface.MONOSPACE));
        // Unmodifiable, so getAvailableFonts can hand out the list itself.
        availableFonts = Collections.unmodifiableList(fonts);
    }

    @NonNull
    public List<Font> getAvailableFonts() {
        return availableFonts;
    }

    /**
     * Returns the font with the given name (ignoring case), or null when there is none.
     */
    @Nullable
    public Font getFontByName(@NonNull String name) {
        for (Font font : availableFonts) {
            // Example: "roboto" or "ROBOTO" finds the first font; an unknown name falls through to
            // null.
            if (font.getName().equalsIgnoreCase(name)) {
                return font;
            }
        }
        return null;
    }
}
