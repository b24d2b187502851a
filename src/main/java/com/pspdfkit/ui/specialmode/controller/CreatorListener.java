/*
 * Defines an immutable value that names a tool variant. A null name means the default, which is
 * held in one shared instance; a non-null name comes from a preset or a caller. Equality and
 * hashing go by name alone, so variants can serve as map keys however they were built.
 */
package com.pspdfkit.ui.specialmode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The variant of an annotation tool: one tool (such as ink) may be offered several times with its
 * own settings (pen, highlighter). A variant is known by its name; the default variant has none.
 */
public final class CreatorListener {

    /** Built-in variants. */
    public enum Preset {
        PEN("pspdf__ink_pen"),
        HIGHLIGHTER("pspdf__ink_highlighter"),
        ARROW("pspdf__line_arrow");

        private final String variantName;

        Preset(String variantName) {
            this.variantName = variantName;
        }
    }

    /**
     * defaultVariant, getDefault and empty all return this one instance.
     */
    private static final CreatorListener DEFAULT = new CreatorListener(null);

    @Nullable private final String name;

    private CreatorListener(@Nullable String name) {
        this.name = name;
    }

    @NonNull
    public static CreatorListener defaultVariant() {
        return DEFAULT;
    }

    @NonNull
    public static CreatorListener getDefault() {
        return DEFAULT;
    }

    @NonNull
    public static CreatorListener empty() {
        return DEFAULT;
    }

    @NonNull
    public static CreatorListener fromName(@Nullable String name) {
        // Null yields the shared default, while any other name gets a new instance on each call,
        // so compare variants with equals rather than ==.
        return name == null ? DEFAULT : new CreatorListener(name);
    }

    @NonNull
    public static CreatorListener fromPreset(@NonNull Preset preset) {
        return new CreatorListener(preset.variantName);
    }

    @Nullable
    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return name == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreatorListener)) return false;
        String other = ((CreatorListener) o).name;
        // Two variants are equal when both names are null or the strings match, so a preset
        // variant equals fromName with the same string.
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name == null ? "default" : name;
    }
}
