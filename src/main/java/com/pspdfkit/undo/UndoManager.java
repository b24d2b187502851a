/*
 * Contract for stepping back and forward through edits. canUndo and canRedo report whether there
 * is an edit to act on, and the listeners registered here hear when that changes.
 */
package com.pspdfkit.undo;

import androidx.annotation.NonNull;

/**
 * Undoes and redoes the user's edits of a document, and tells listeners when what can be undone
 * or redone changes.
 */
public interface UndoManager {
    boolean canUndo();

    boolean canRedo();

    void undo();

    void redo();

    void addOnUndoHistoryChangeListener(@NonNull UndoHistoryListener listener);

    void removeOnUndoHistoryChangeListener(@NonNull UndoHistoryListener listener);
}
