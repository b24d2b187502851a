/*
 * Declares the controller that the document editing toolbar works against. Page actions run on the
 * current selection, and undo, redo and export are gated by enabled queries. Saving and importing
 * need a Context. It also exposes the editing manager, so selection listeners can register.
 */
package com.pspdfkit.ui.specialmode.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.specialmode.manager.DocumentEditingManager;

import java.util.Set;

/**
 * Controller of the document editing mode: it holds the selected pages and runs the page actions
 * of the document editing toolbar on them.
 */
public interface DocumentEditor {

    @NonNull
    DocumentEditingManager getDocumentEditingManager();

    /**
     * A Set, so any page appears in the selection at most once.
     */
    @NonNull
    Set<Integer> getSelectedPages();

    boolean isUndoEnabled();

    boolean isRedoEnabled();

    boolean isExportEnabled();

    boolean isDocumentEmpty();

    void undo();

    void redo();

    void removeSelectedPages();

    void rotateSelectedPages();

    void duplicateSelectedPages();

    void exportSelectedPages(@NonNull Context context);

    void importDocument(@NonNull Context context);

    /** Saves the edited document; the anchor view is where a save-as menu opens. */
    void performSaving(@NonNull Context context, @NonNull View anchorView);

    void exitActiveMode();
}
