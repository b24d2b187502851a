/*
 * One callback, handed the selection that was on screen when a page left text selection mode.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.TextSelection;

/**
 * Told by a page's {@link TextSelectionMode} when the page stops showing its text selection
 * (the mode was finished or cancelled by the page view).
 */
public interface SelectionChangeHandler {

    void onSelectionModeExited(@NonNull TextSelection selection);
}
