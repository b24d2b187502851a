/*
 * Declares the registry for listeners of the document editing page selection, with one add and
 * remove pair.
 */
package com.pspdfkit.ui.specialmode.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.specialmode.controller.DocumentEditor;

/**
 * Registry of the listeners that follow the page selection of the document editing mode.
 */
public interface DocumentEditingManager {

    /** Told when the selected pages change. */
    interface DocumentEditingPageSelectionListener {
        /**
         * Gets the editor itself, so the listener reads the new selection from getSelectedPages.
         */
        void onDocumentEditingPageSelectionChanged(@NonNull DocumentEditor documentEditor);
    }

    void addOnDocumentEditingPageSelectionChangeListener(@NonNull DocumentEditingPageSelectionListener listener);

    void removeOnDocumentEditingPageSelectionChangeListener(@NonNull DocumentEditingPageSelectionListener listener);
}
