/*
 * Supplies a placeholder SelectableItem whose values are all fixed: a zero id, empty label,
 * subtitle and description, no categories and a null type, while it reports itself as expandable
 * and checked but not enabled.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.authorstate.AuthorStateMapping;

import java.util.HashSet;
import java.util.Set;

public class EmptyInspectorState implements SelectableItem {

    @Override
    public int getId() {
        return 0;
    }

    @NonNull
    @Override
    public String getLabel() {
        return "";
    }

    @NonNull
    @Override
    public String getSubtitle() {
        return "";
    }

    @NonNull
    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }

    /**
     * Visibility requests are ignored, so the item holds no state at all.
     */
    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @NonNull
    @Override
    public Set<NoteEditorOptions.Option> getCategories() {
        // A new mutable set is built on every call, so a caller that changes it does not affect
        // later calls.
        return new HashSet<>();
    }

    /**
     * This inspector state has a type of {@code null}.
     */
    @Nullable
    @Override
    public AuthorStateMapping getType() {
        return null;
    }
}
