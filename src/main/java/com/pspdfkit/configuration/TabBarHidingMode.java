package com.pspdfkit.configuration;

/**
 * Visibility options of the tab bar.
 */
public enum TabBarHidingMode {
    /**
     * Constant names are written into parcels, so renaming one breaks reading them back.
     */
    AUTOMATIC,
    AUTOMATIC_HIDE_SINGLE,
    SHOW,
    HIDE,
}
