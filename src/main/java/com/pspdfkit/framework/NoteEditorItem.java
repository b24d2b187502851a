/*
 * Adapts a NoteModel to the SelectableItem rows that the note editor's list binds, with each
 * interface method reading one piece of the note. The description is the edited contents, the type
 * is the review summary, and the subtitle formats the creation date in the default locale. The row
 * without a note stands for starting a new reply: it is the only expandable row, always counts as
 * editable, and has empty texts and no options. The only mutable state is whether review details
 * are shown, which setVisible writes and isEnabled reads back.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.authorstate.AuthorStateMapping;

import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

/**
 * A row of the note editor: a note (or reply) of the edited annotation, or, without a note, the
 * empty row that starts a new reply.
 */
final class NoteEditorItem implements SelectableItem {
    /** The note of the row; null for the "new reply" row. */
    @Nullable final NoteModel note;
    private final int id;
    @NonNull private final Set<NoteEditorOptions.Option> options;
    /** Whether the row shows who reviewed the note with which state. */
    private boolean detailsVisible;

    NoteEditorItem(int id, @Nullable NoteModel note, @NonNull Set<NoteEditorOptions.Option> options) {
        this.id = id;
        this.note = note;
        this.options = options;
    }

    /** The row that starts a new reply. */
    static NoteEditorItem newReplyItem(int id) {
        // An empty option set, so the new-reply row offers no delete, status or share action.
        return new NoteEditorItem(id, null, EnumSet.noneOf(NoteEditorOptions.Option.class));
    }

    @Override
    public void setVisible(boolean visible) {
        detailsVisible = visible;
    }

    @Override
    public Set<NoteEditorOptions.Option> getCategories() {
        return options;
    }

    @Override
    public String getDescription() {
        // Reads the contents as edited in the model rather than the annotation's stored text, so
        // unsaved edits show in the row.
        return note != null && note.getContents() != null ? note.getContents() : "";
    }

    @Override
    public int getId() {
        return id;
    }

    /** The author of the note. */
    @Override
    public String getLabel() {
        return note != null && note.getAnnotation().getAuthor() != null ? note.getAnnotation().getAuthor() : "";
    }

    @Override
    public AuthorStateMapping getType() {
        return note != null ? note.getReviewSummary() : null;
    }

    /** Whether the note can be edited. */
    @Override
    public boolean isChecked() {
        return note == null || note.isEditable();
    }

    /** Whether the reviewers of each state are listed. */
    @Override
    public boolean isEnabled() {
        return detailsVisible;
    }

    @Override
    public boolean isExpandable() {
        return note == null;
    }

    /** When the note was created. */
    @Override
    public String getSubtitle() {
        final Date created = note != null ? note.getAnnotation().getCreationDate() : null;
        return created != null ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(created) : "";
    }
}
