/*
 * Three separate static helpers that share no state: one formats a colour as hex, one flattens
 * line breaks in text, and one trims a URL.
 */
package com.pspdfkit.framework.utilities;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Turns colours, texts and URLs into the strings the framework shows or hands on.
 */
public final class ColorFormatter {

    private ColorFormatter() {
    }

    /**
     * Formats a colour as upper-case hex digits, RRGGBB or (with alpha) AARRGGBB.
     *
     * @param color The colour.
     * @param withHash Whether the string starts with '#'.
     * @param withAlpha Whether the alpha byte is included in front of the colour bytes.
     */
    @NonNull
    public static String toHexString(int color, boolean withHash, boolean withAlpha) {
        // Locale.US keeps the digits ASCII in every locale; for example, 0x80FF8000 gives
        // 'FF8000', or '#80FF8000' with both the hash and the alpha.
        final String digits = withAlpha
                ? String.format(Locale.US, "%02X%02X%02X%02X", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
                : String.format(Locale.US, "%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
        return withHash ? "#" + digits : digits;
    }

    /**
     * Prepares a text to be read aloud: words split by a hyphen at a line end are joined, and
     * the other line breaks become spaces, so the text is spoken as one flow.
     */
    @NonNull
    public static String format(@NonNull String text) {
        // Order matters: hyphenated breaks are removed first, otherwise 'exam-\nple' would become
        // 'exam- ple'; with this order, 'exam-\nple\n  text' becomes 'example text'.
        return text.replaceAll("-\\r?\\n", "").replaceAll("\\s*\\r?\\n\\s*", " ");
    }

    /**
     * Returns the URL without surrounding white space, or null when there is no URL.
     */
    @Nullable
    public static String normalizeUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }
        final String trimmed = url.trim();
        // Input made only of white space also counts as no URL.
        return trimmed.isEmpty() ? null : trimmed;
    }
}
