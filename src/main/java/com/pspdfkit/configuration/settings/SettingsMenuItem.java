/*
 * Plain constants naming settings menu entries; they carry no fields or behavior.
 */
package com.pspdfkit.configuration.settings;

/**
 * The entries that the viewer's settings menu can show.
 */
public enum SettingsMenuItem {
    PAGE_TRANSITION,
    SCROLL_DIRECTION,
    SCROLL_MODE,
    PAGE_LAYOUT,
    THEME,
    SCREEN_AWAKE
}
