/*
 * Holds a bookmark's page, optional name and optional sort key under a random UUID made at
 * construction. Equality and hashing use only that UUID, while compareTo orders by sort key and
 * then by page.
 */
package com.pspdfkit.bookmarks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * A bookmark: a named mark on a page, ordered among the document's bookmarks by its sort key.
 */
public class Bookmark implements Comparable<Bookmark> {
    /**
     * This is set once from UUID.randomUUID, so two bookmarks built with the same name and page
     * are still different bookmarks.
     */
    @NonNull private final String uuid;
    private final int pageIndex;
    @Nullable private String name;
    @Nullable private Integer sortKey;

    public Bookmark(int pageIndex) {
        this(null, pageIndex);
    }

    public Bookmark(@Nullable String name, int pageIndex) {
        this.uuid = UUID.randomUUID().toString();
        this.name = name;
        this.pageIndex = pageIndex;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public Integer getSortKey() {
        return sortKey;
    }

    public void setSortKey(@Nullable Integer sortKey) {
        this.sortKey = sortKey;
    }

    /** Bookmarks with a sort key come first, by key; the rest follow by page. */
    @Override
    public int compareTo(@NonNull Bookmark other) {
        // Worked cases: keys 2 and 5 give a negative result. Key 3 against no key gives -1, so the
        // keyed bookmark sorts first. Two bookmarks without keys on pages 4 and 1 give a positive
        // result, decided by page.
        if (sortKey != null && other.sortKey != null) {
            return Integer.compare(sortKey, other.sortKey);
        }
        if (sortKey != null || other.sortKey != null) {
            return sortKey != null ? -1 : 1;
        }
        return Integer.compare(pageIndex, other.pageIndex);
    }

    @Override
    public boolean equals(Object o) {
        // The name and sort key can change after a bookmark is stored, so they are kept out of
        // equality and the hash stays fixed.
        return this == o || (o instanceof Bookmark && uuid.equals(((Bookmark) o).uuid));
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return "Bookmark{name=" + name + ", pageIndex=" + pageIndex + "}";
    }
}
