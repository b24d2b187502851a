/*
 * Three-constant enum with no fields or behaviour of its own.
 */
package com.pspdfkit.settings.page;

/**
 * Whether pages are shown one by one, two side by side, or as the screen's orientation suits.
 */
public enum PageLayout {
    AUTO,
    SINGLE,
    DOUBLE
}
