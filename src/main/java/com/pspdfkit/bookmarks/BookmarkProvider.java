/*
 * Declares the bookmark operations a document exposes. The manager from BookmarkManagerFactory
 * implements it, and BaseDocument.wasModified reads hasUnsavedChanges.
 */
package com.pspdfkit.bookmarks;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Completable;

/**
 * A document's bookmarks: listed, added and removed, with listeners told of each change.
 */
public interface BookmarkProvider {
    @NonNull
    List<Bookmark> getBookmarks();

    @NonNull
    Completable addBookmarkAsync(@NonNull Bookmark bookmark);

    boolean removeBookmark(@NonNull Bookmark bookmark);

    boolean hasUnsavedChanges();

    void addBookmarkListener(@NonNull Listener listener);

    void removeBookmarkListener(@NonNull Listener listener);

    /** Told when bookmarks are added or the list changes. */
    interface Listener {
        /**
         * The manager passes a freshly sorted list to each call. For additions this call follows
         * onBookmarkAdded; removals send it alone.
         */
        void onBookmarksChanged(@NonNull List<Bookmark> bookmarks);

        void onBookmarkAdded(@NonNull Bookmark bookmark);
    }
}
