/*
 * Receives the UndoManager whose history changed, so it can read canUndo and canRedo to refresh
 * its controls.
 */
package com.pspdfkit.undo;

import androidx.annotation.NonNull;

/**
 * Told when the edits that can be undone or redone change.
 */
public interface UndoHistoryListener {
    void onUndoHistoryChanged(@NonNull UndoManager undoManager);
}
