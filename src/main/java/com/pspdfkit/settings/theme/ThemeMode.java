/*
 * Two-constant enum with no fields or methods.
 */
package com.pspdfkit.settings.theme;

/**
 * The theme the viewer is drawn with.
 */
public enum ThemeMode {
    DEFAULT,
    NIGHT
}
