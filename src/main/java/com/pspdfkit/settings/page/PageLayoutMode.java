/*
 * Two-constant enum with no fields or methods of its own.
 */
package com.pspdfkit.settings.page;

/**
 * Whether scrolling moves page by page or continuously.
 */
public enum PageLayoutMode {
    PER_PAGE,
    CONTINUOUS
}
