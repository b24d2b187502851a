package com.pspdfkit.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;

/**
 * Extends DocumentListener with title and UI visibility callbacks.
 */
public interface DocumentTitleListener extends DocumentListener {

    /**
     * Called when the activity title should be set.
     *
     * @param configuration the activity configuration that is currently used.
     * @param document the currently opened document.
     */
    void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @NonNull PdfDocument document);

    /**
     * Called when the user interface visibility changes.
     */
    void onUserInterfaceVisibilityChanged(boolean visible);
}
