/*
 * Applies a loaded page thumbnail to a recycled view holder and tells the adapter that the load
 * finished.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.document.editor.ThumbnailViewHolder;

class ThumbnailLoadCallback extends SimpleSingleObserver<PageThumbnailDrawable> {

    final ThumbnailAdapter owner;

    final ThumbnailViewHolder item;

    final int pageIndex;

    ThumbnailLoadCallback(ThumbnailAdapter owner, ThumbnailViewHolder item, int pageIndex) {
        super();
        this.owner = owner;
        this.item = item;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(PageThumbnailDrawable value) {
        // The view's tag holds the page it currently shows; a holder reused for another page keeps
        // its new image.
        PageThumbnailDrawable tableThumbnail = value;

        // Only apply the thumbnail if the view still shows the same page.
        if ((int) item.getThumbnailView().getTag() == pageIndex) {
            item.getThumbnailView().setThumbnailDrawable(tableThumbnail);
        }

        // Runs whether or not the drawable was applied, so the adapter is told about every
        // successful load.
        owner.onThumbnailLoadFinished();
    }
}
