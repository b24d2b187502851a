/*
 * Two-constant enum that chooses the loading indicator and carries no logic.
 */
package com.pspdfkit.settings.loading;

/**
 * Which indicator the view shown while a document opens uses: a spinning throbber, or a progress
 * bar that the loading progress fills.
 */
public enum LoadingViewMode {
    THROBBER,
    PROGRESS_BAR
}
