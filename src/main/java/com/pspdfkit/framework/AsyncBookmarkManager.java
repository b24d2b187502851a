package com.pspdfkit.framework;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * {@link BookmarkProvider} with reactive variants and save bookkeeping.
 */
public interface AsyncBookmarkManager extends BookmarkProvider {

    /**
     * List of the bookmarks in this document.
     */
    @Override
    public List<Bookmark> getBookmarks();

    /**
     * Reactive version of {@link #getBookmarks()}.
     */
    public Observable<List<Bookmark>> getBookmarksAsync();

    /**
     * Adds a bookmark to the document.
     */
    public boolean addBookmark(Bookmark bookmark);

    /**
     * Asynchronous version of @see {@link #addBookmark} for reactive programming flow.
     * @return a completable.
     */
    @Override
    public Completable addBookmarkAsync(Bookmark bookmark);

    /**
     * Removes an existing bookmark.
     */
    @Override
    public boolean removeBookmark(Bookmark bookmark);


    /**
     * Asynchronous version of @see {@link #removeBookmark} for reactive programming flow.
     * @return a completable.
     */
    public Completable removeBookmarkAsync(Bookmark bookmark);

    /**
     * See {@link BookmarkProvider#hasUnsavedChanges()}
     */
    @Override
    public boolean hasUnsavedChanges();

    /**
     * Adds a bookmark listener.
     */
    @Override
    public void addBookmarkListener(BookmarkProvider.Listener callback);

    /**
     * Removes a bookmark listener.
     */
    @Override
    public void removeBookmarkListener(BookmarkProvider.Listener callback);


    /**
     * Called before a document save to prepare bookmark data for writing.
     */
    void prepareToSave();

    /**
     * Called after a successful write so unsaved changes are cleared; calling it without saving
     * would hide pending edits.
     */
    void markBookmarksAsSavedToDisk();
}
