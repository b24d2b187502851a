package com.pspdfkit.settings.loading;

/**
 * What the view shown while a document opens adds to its indicator.
 */
public enum LoadingViewOption {
    /** The loading progress as a percentage beside the indicator. */
    SHOW_PERCENTAGE
}
