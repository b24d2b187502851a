package com.pspdfkit.listeners;

import androidx.annotation.Nullable;

import com.pspdfkit.ui.toolbar.textselection.TextSelectionToolbar;

/**
 * Notified whenever the active text selection toolbar changes.
 */
public interface ToolbarStateListener {

    /**
     * Called when the active toolbar changes.
     */
    void onToolbarChanged(@Nullable TextSelectionToolbar newToolbar);
}
