/*
 * Declares what the bookmark list asks of a renderer: a direct lookup of page text that is already
 * loaded, Rx Singles that load the text or render a thumbnail at a given size, and a revision
 * number to compare against.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.utils.Size;

import io.reactivex.Single;

/**
 * Gives the bookmark list what it shows for a bookmark besides its name: the text of its page and a thumbnail of
 * the page. The revision changes whenever the document's pages change, so that shown thumbnails are rendered again.
 */
public interface BookmarkRenderer {
    /** The page text already loaded for the bookmark, or null. */
    @Nullable
    String getCachedTitle(@NonNull Bookmark bookmark);

    @NonNull
    Single<String> getTitleAsync(@NonNull Bookmark bookmark);

    @NonNull
    Single<Bitmap> renderThumbnail(@NonNull Bookmark bookmark, @NonNull Size size);

    int getRevision();
}
