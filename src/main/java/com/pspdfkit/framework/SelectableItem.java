/*
 * Declares what a selectable item exposes to callers: an id, display texts, note-editor option
 * categories, an author-state type, state flags and a visibility setter.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.authorstate.AuthorStateMapping;

import java.util.Set;

public interface SelectableItem {
    void setVisible(boolean visible);

    Set<NoteEditorOptions.Option> getCategories();

    String getDescription();

    int getId();

    String getLabel();

    AuthorStateMapping getType();

    boolean isChecked();

    boolean isEnabled();

    boolean isExpandable();

    String getSubtitle();
}
