/*
 * Connects a PdfFragment's current document to bookmark UI actions: bookmark operations go to that
 * document's BookmarkProvider, and changes, removals, renames, reorders, additions and bookmark
 * taps each send a named event through the ServiceLocator dispatcher. The cached document field is
 * swapped in onDocumentLoaded, which moves the provider registration to the new document. Provider
 * callbacks are passed on to at most one outside listener held in bookmarkListener, and are
 * dropped while none is set.
 */
package com.pspdfkit.ui.navigation;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

/**
 * Default implementation of a {@link BookmarkController}.
 */
public class DefaultBookmarkController implements BookmarkController, DocumentListener, BookmarkProvider.Listener {

    /** {@link PdfFragment} this controller is connected to. */
    private final PdfFragment fragment;

    /** Currently loaded {@link PdfDocument}. This may be <code>null</code> when no document is loaded! */
    private PdfDocument document;

    /** {@link BookmarkProvider.Listener} that we forward events to. */
    private BookmarkProvider.Listener bookmarkListener;

    /**
     * Creates a new {@link DefaultBookmarkController} for the provided {@link PdfFragment}.
     */
    public DefaultBookmarkController(PdfFragment fragment) {
        this.fragment = fragment;

        // Listen to some events from the FG + document.
        document = fragment.getDocument();
        // Registering with the fragment even when no document is loaded yet lets onDocumentLoaded
        // pick up a document that arrives later.
        fragment.addDocumentListener(this);
        if (document != null) {
            document.getBookmarkProvider().addBookmarkListener(this);
        }
    }

    // -------------------------------------------------------------------------------------------
    // Internal

    private void logBookmarkAdded(Bookmark bookmark) throws Exception {
        // The event is sent before the outside listener hears of the addition; the method declares
        // Exception so it can run as the completion action of the async add.
        ServiceLocator.getDispatcher().event("add_bookmark").withBookmark(bookmark).send();
        onBookmarkAdded(bookmark);
    }

    // -------------------------------------------------------------------------------------------
    // BookmarkController implementation

    @Override
    public void addBookmark() {
        final int pageIndex = fragment.getPageIndex();
        // With no document or a negative page index nothing is created, no event is sent and no
        // listener is called.
        if (document == null || pageIndex < 0) {
            return;
        }

        final Bookmark bookmark = new Bookmark(pageIndex);
        // The add runs asynchronously; completion is observed on the main thread, where the event
        // is logged and the listener notified, while a failure is only written to the log.
        document.getBookmarkProvider().addBookmarkAsync(bookmark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> logBookmarkAdded(bookmark),
                        throwable -> PdfLog.e("DefaultBookmarkController", throwable, "Adding bookmark failed."));
    }

    @Override
    public List<Bookmark> getBookmarks() {
        // Callers always get a list, empty when no document is loaded.
        if (document == null) {
            return Collections.emptyList();
        }
        return document.getBookmarkProvider().getBookmarks();
    }

    @Override
    public void setBookmarkIndex(Bookmark bookmark, int sortingIndex) {
        // Only the sort key on the given bookmark object is changed here before the event is sent.
        bookmark.setSortKey(sortingIndex);
        ServiceLocator.getDispatcher().event("sort_bookmark").withBookmark(bookmark).send();
    }

    @Override
    public boolean canAddBookmark() {
        // Reads the document and page index fresh from the fragment rather than from the cached
        // field.
        PdfDocument document = fragment.getDocument();
        int pageIndex = fragment.getPageIndex();

        if (document == null || pageIndex < 0) {
            return false;
        }

        // The per-page check applies only when a configuration exists and disables multiple
        // bookmarks per page; for example, with page 3 shown and a bookmark already on page 3 this
        // returns false, while bookmarks with a null page index never block.
        if(fragment.getConfiguration() != null && !fragment.getConfiguration().isMultipleBookmarksPerPageEnabled()) {
            List<Bookmark> bookmarks = getBookmarks();

            for (Bookmark bookmark : bookmarks) {
                Integer bookmarkPageIndex = bookmark.getPageIndex();
                if (bookmarkPageIndex != null && bookmarkPageIndex.intValue() == pageIndex) {
                    return false;
                }
            }
        }


        return true;
    }

    @Override
    public boolean removeBookmark(Bookmark bookmark) {
        // Short-circuits to false with no document, so no removal event is sent in that case.
        boolean removed = document != null && document.getBookmarkProvider().removeBookmark(bookmark);
        if (removed) {
            ServiceLocator.getDispatcher().event("remove_bookmark").withBookmark(bookmark).send();
        }
        return removed;
    }

    @Override
    public void renameBookmark(Bookmark bookmark, String newName) {
        bookmark.setName(newName);
        ServiceLocator.getDispatcher().event("rename_bookmark").withBookmark(bookmark).send();
    }

    @Override
    public void addBookmarkListener(BookmarkProvider.Listener listener) {
        Preconditions.checkNotNull(listener, "listener");
        // Only one listener is kept; a later call replaces the earlier one.
        bookmarkListener = listener;

        // Register with all our event sources.
        if (document != null) {
            document.getBookmarkProvider().addBookmarkListener(this);
        }
        fragment.addDocumentListener(this);
    }

    @Override
    public void removeBookmarkListener(BookmarkProvider.Listener listener) {
        Preconditions.checkNotNull(listener, "listener");
        // The stored listener is cleared whichever listener is passed in.
        bookmarkListener = null;

        // Unregister from all our event sources.
        if (document != null) {
            document.getBookmarkProvider().removeBookmarkListener(this);
        }
        fragment.removeDocumentListener(this);
    }

    @Override
    public void navigateToBookmark(Bookmark bookmark) {
        final Integer pageIndex = bookmark.getPageIndex();
        // Bookmarks without a page index are ignored and send no event.
        if (pageIndex == null) {
            return;
        }

        ServiceLocator.getDispatcher().event("tap_bookmark_in_bookmark_list").withBookmark(bookmark).send();
        // The page change is wrapped in begin/end navigation calls and animated.
        fragment.beginNavigation();
        fragment.setPageIndex(pageIndex, true);
        fragment.endNavigation();
    }

    // -------------------------------------------------------------------------------------------
    // DocumentListener implementation

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        // Unregistering from the previous document's provider first keeps events from an old
        // document away from the listener.
        if (this.document != null) {
            this.document.getBookmarkProvider().removeBookmarkListener(this);
        }
        document.getBookmarkProvider().addBookmarkListener(this);
        this.document = document;

        // Pushes the new document's bookmark list to the listener right after the switch.
        onBookmarksChanged(getBookmarks());
    }

    @Override
    public void onDocumentLoadFailed(Throwable throwable) {

    }

    @Override
    public boolean onDocumentSave(PdfDocument document, DocumentSecuritySettings documentSecuritySettings) {
        return true;
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {

    }

    @Override
    public void onDocumentSaveFailed(PdfDocument document, Throwable throwable) {

    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {

    }

    @Override
    public void onPageUpdated(PdfDocument document, int pageIndex) {

    }

    @Override
    public void onPageChanged(PdfDocument document, int pageIndex) {

    }

    @Override
    public void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor) {

    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }

    // -------------------------------------------------------------------------------------------
    // BookmarkListener implementation

    @Override
    public void onBookmarkAdded(Bookmark bookmark) {
        // Added-bookmark events are dropped when no outside listener is set.
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarkAdded(bookmark);
        }
    }

    @Override
    public void onBookmarksChanged(List<Bookmark> updatedBookmarkList) {
        // The updated list is passed through unchanged.
        if (bookmarkListener != null) {
            bookmarkListener.onBookmarksChanged(updatedBookmarkList);
        }
    }

}
