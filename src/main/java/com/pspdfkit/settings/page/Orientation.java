/*
 * Two constants and no fields or methods; callers only switch on them.
 */
package com.pspdfkit.settings.page;

/**
 * The direction in which pages are scrolled.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
