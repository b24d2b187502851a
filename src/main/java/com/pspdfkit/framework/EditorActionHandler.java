package com.pspdfkit.framework;

import androidx.annotation.NonNull;

/**
 * What the note editor does when the user acts on one of its rows.
 */
public interface EditorActionHandler extends EditorListener {

    /** The empty "new reply" row got focus, so a reply is to be started. */
    void onNewReplyFocused();

    /** The review state line of a row was tapped. */
    void onReviewStateClicked(@NonNull SelectableItem item);

    /** An action was picked from a row's options menu. */
    void onOptionSelected(@NonNull SelectableItem item, @NonNull NoteEditorOptions.Option option);

    /** The text of a row was edited. */
    void onContentChanged(@NonNull SelectableItem item, @NonNull String contents);
}
