/*
 * Each create call returns a new, empty in-memory manager. Bookmarks live in a list guarded by the
 * manager's own lock. Listeners live in a copy-on-write list that can change while it is being
 * iterated. A modified flag records every add or remove until markBookmarksAsSavedToDisk clears
 * it.
 */
package com.pspdfkit.bookmarks;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AsyncBookmarkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Builds the bookmark manager of a document: it keeps the document's bookmarks in memory, ordered by
 * sort key and then by the order they were added, and tells listeners of every change.
 */
public final class BookmarkManagerFactory {
    private BookmarkManagerFactory() {
    }

    @NonNull
    public static AsyncBookmarkManager create(@NonNull PdfDocument document) {
        return new DocumentBookmarkManager();
    }

    private static final class DocumentBookmarkManager implements AsyncBookmarkManager {
        private final List<Bookmark> bookmarks = new ArrayList<>();
        private final List<BookmarkProvider.Listener> listeners = new CopyOnWriteArrayList<>();
        private boolean modified;

        /**
         * Sorts a copy, so callers may change the returned list without touching the stored one.
         * Bookmarks without a key go after all keyed ones, and two unkeyed ones compare as 0. The
         * stable sort therefore keeps unkeyed bookmarks in insertion order, not by page as
         * Bookmark.compareTo would. Example: adding A (no key), B (key 3) and C (key 1) lists C,
         * B, A.
         */
        @Override
        public synchronized List<Bookmark> getBookmarks() {
            List<Bookmark> sorted = new ArrayList<>(bookmarks);
            Collections.sort(sorted, (a, b) -> {
                if (a.getSortKey() == null || b.getSortKey() == null) {
                    return a.getSortKey() == null ? (b.getSortKey() == null ? 0 : 1) : -1;
                }
                return Integer.compare(a.getSortKey(), b.getSortKey());
            });
            return sorted;
        }

        @Override
        public Observable<List<Bookmark>> getBookmarksAsync() {
            // fromCallable defers the read until subscription, and no scheduler is set, so the
            // read runs on the subscribing thread.
            return Observable.fromCallable(this::getBookmarks);
        }

        @Override
        public boolean addBookmark(Bookmark bookmark) {
            // contains uses Bookmark.equals, which compares UUIDs. Adding the same instance twice
            // therefore returns false and calls no listener.
            synchronized (this) {
                if (bookmarks.contains(bookmark)) {
                    return false;
                }
                bookmarks.add(bookmark);
                modified = true;
            }
            // Listeners run after the lock is released, so a slow listener does not hold up other
            // threads. Each listener gets onBookmarkAdded before notifyChanged sends
            // onBookmarksChanged.
            for (BookmarkProvider.Listener listener : listeners) {
                listener.onBookmarkAdded(bookmark);
            }
            notifyChanged();
            return true;
        }

        @Override
        public Completable addBookmarkAsync(Bookmark bookmark) {
            // The boolean from addBookmark is dropped, so the Completable also completes when the
            // bookmark was already present.
            return Completable.fromAction(() -> addBookmark(bookmark));
        }

        @Override
        public boolean removeBookmark(Bookmark bookmark) {
            boolean removed;
            synchronized (this) {
                removed = bookmarks.remove(bookmark);
                // OR-ing the result keeps an earlier unsaved change marked when this remove finds
                // nothing.
                modified |= removed;
            }
            if (removed) {
                notifyChanged();
            }
            return removed;
        }

        @Override
        public Completable removeBookmarkAsync(Bookmark bookmark) {
            return Completable.fromAction(() -> removeBookmark(bookmark));
        }

        @Override
        public synchronized boolean hasUnsavedChanges() {
            return modified;
        }

        @Override
        public void addBookmarkListener(BookmarkProvider.Listener callback) {
            listeners.add(callback);
        }

        @Override
        public void removeBookmarkListener(BookmarkProvider.Listener callback) {
            listeners.remove(callback);
        }

        /** Numbers the bookmarks' sort keys in their current order, so the order is kept when saved. */
        @Override
        public synchronized void prepareToSave() {
            // Example: keys 3, none and 1 sort to 1, 3, none and are renumbered 0, 1, 2. This sets
            // no modified flag and tells no listener.
            List<Bookmark> sorted = getBookmarks();
            for (int i = 0; i < sorted.size(); i++) {
                sorted.get(i).setSortKey(i);
            }
        }

        @Override
        public synchronized void markBookmarksAsSavedToDisk() {
            modified = false;
        }

        /**
         * Takes one sorted snapshot through getBookmarks, which holds the lock only briefly, and
         * hands that same list to every listener.
         */
        private void notifyChanged() {
            List<Bookmark> current = getBookmarks();
            for (BookmarkProvider.Listener listener : listeners) {
                listener.onBookmarksChanged(current);
            }
        }
    }
}
