package com.pspdfkit.ui.navigation;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;

import java.util.List;

/**
 * Controller for bookmarks.
 */
public interface BookmarkController {

    /**
     * Adds a new bookmark for the currently displayed page.
     */
    void addBookmark();

    /**
     * Returns a list of the current document's bookmarks.
     */
    List<Bookmark> getBookmarks();

    /**
     * Changes the position of the given bookmark in the sorted list.
     */
    void setBookmarkIndex(Bookmark bookmark, int index);

    /**
     * Returns whether a bookmark can currently be added.
     *
     * @return true if a bookmark can be added.
     */
    boolean canAddBookmark();

    /**
     * Removes the provided bookmark from the current document.
     */
    boolean removeBookmark(Bookmark bookmark);

    /**
     * Renames the provided {@link Bookmark} in the current document.
     *
     * @param bookmark {@link Bookmark} that should be renamed.
     * @param newName New name of the {@link Bookmark}.
     */
    void renameBookmark(Bookmark bookmark, String newName);

    /**
     * Adds a {@link BookmarkProvider.Listener} to receive notifications about changes to the set of bookmarks.
     */
    void addBookmarkListener(BookmarkProvider.Listener listener);

    /**
     * Removes a {@link BookmarkProvider.Listener} from being notified about changes to the set of bookmarks.
     */
    void removeBookmarkListener(BookmarkProvider.Listener listener);

    /**
     * Navigates to the page a bookmark is pointing at.
     */
    void navigateToBookmark(Bookmark bookmark);

}
