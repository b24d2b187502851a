/*
 * Holds one outline entry as an immutable value, with its children forming a nested tree of the
 * same type. The children list is fixed at construction, so the tree can't change afterwards.
 * equals and hashCode walk the whole subtree through the children lists, while toString prints
 * only the child count, not the children themselves.
 */
package com.pspdfkit.document;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * An entry of a document's outline (table of contents): its title, the action run when it is
 * chosen, the label of its page, how it is drawn, and its children.
 */
public final class OutlineElement {
    @NonNull private final String title;
    @Nullable private final Action action;
    @Nullable private final String pageLabel;
    private final int color;
    private final int style;
    private final boolean expanded;
    @NonNull private final List<OutlineElement> children;

    public OutlineElement(@NonNull String title, @Nullable Action action, @Nullable String pageLabel, int color, int style,
                          boolean expanded, @Nullable List<OutlineElement> children) {
        this.title = title;
        this.action = action;
        this.pageLabel = pageLabel;
        this.color = color;
        this.style = style;
        this.expanded = expanded;
        // Copying into a new ArrayList cuts the link to the caller's list, and the wrapper makes
        // getChildren read-only; a null argument becomes the shared empty list, so getChildren
        // never returns null and hasChildren only checks its size.
        this.children = children != null ? Collections.unmodifiableList(new ArrayList<>(children)) : Collections.<OutlineElement>emptyList();
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public Action getAction() {
        return action;
    }

    @Nullable
    public String getPageLabel() {
        return pageLabel;
    }

    /** The title's colour; black unless the outline sets one. */
    public int getColor() {
        return color;
    }

    /** The title's typeface style, as android.graphics.Typeface's NORMAL, BOLD, ITALIC or BOLD_ITALIC. */
    public int getStyle() {
        return style;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    @NonNull
    public List<OutlineElement> getChildren() {
        return children;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OutlineElement)) return false;
        OutlineElement that = (OutlineElement) o;
        // Compares the primitives first as cheap checks, then title directly because it is
        // annotated non-null, then the nullable action and pageLabel through Objects.equals, and
        // last the children, which recurses into every descendant.
        return color == that.color && style == that.style && expanded == that.expanded && title.equals(that.title)
                && Objects.equals(action, that.action) && Objects.equals(pageLabel, that.pageLabel) && children.equals(that.children);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal elements hash alike; the
        // children list's hash recurses through the subtree.
        return Objects.hash(title, action, pageLabel, color, style, expanded, children);
    }

    @Override
    public String toString() {
        return "OutlineElement{title=" + title + ", pageLabel=" + pageLabel + ", children=" + children.size() + "}";
    }

    static final int DEFAULT_COLOR = Color.BLACK;
}
