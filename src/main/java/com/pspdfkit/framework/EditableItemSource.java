/*
 * Exposes info groups that can be read and replaced, plus startEditing and stopEditing to switch
 * modes; isEditable reports whether the groups can be edited at all.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup;

import java.util.List;

/**
 * A source of document info groups that can be switched between showing and editing them.
 */
public interface EditableItemSource {

    boolean isEditable();

    @NonNull
    List<DocumentInfoGroup> getItems();

    void setItems(@NonNull List<DocumentInfoGroup> items);

    void startEditing();

    void stopEditing();
}
