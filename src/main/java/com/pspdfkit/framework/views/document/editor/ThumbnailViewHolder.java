/*
 * Wires a grid item view to click, long-click and drag handling for a page thumbnail. Clicking a
 * selected holder calls toggleSelection on the shared PageDragHandler. Otherwise, clicks and long
 * clicks report the adapter position to the optional ThumbnailGridListener. Calls to startDrag and
 * stopDrag should be paired, because each shifts the elevation by the same amount and sets the
 * handler's dragging flag.
 */
package com.pspdfkit.framework.views.document.editor;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.PdfViewHolderBindDirtyReporter;
import io.reactivex.disposables.Disposable;

public class ThumbnailViewHolder extends PdfViewHolderBindDirtyReporter
        implements View.OnClickListener, View.OnLongClickListener {

    private final PageDragHandler dragHandler;
    private final ThumbnailGridRecyclerView.ThumbnailGridListener listener;
    private boolean selected = false;
    public Bitmap thumbnail;
    public Disposable renderDisposable;

    public ThumbnailViewHolder(View itemView, ThumbnailGridRecyclerView.ThumbnailGridListener listener, PageDragHandler dragHandler) {
        super(itemView);
        this.listener = listener;
        this.dragHandler = dragHandler;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setSelectedState(boolean selected) {
        // The thumbnail view is redrawn only when the flag actually changes, so repeated calls
        // with the same value do nothing.
        boolean changed = this.selected != selected;
        this.selected = selected;
        if (changed) {
            getThumbnailView().setSelectedState(this.selected);
        }
    }

    @TargetApi(21)
    public void startDrag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation changes relative to its current value: it goes up by 6 here and down by 6
            // in stopDrag, so unpaired calls leave it offset. Below API 21 this step is skipped.
            itemView.setElevation(itemView.getElevation() + 6f);
        }

        getThumbnailView().showDragState();
        if (listener != null) {
            listener.onStartDraggingPages();
        }
        dragHandler.setDragging(true);
    }

    @TargetApi(21)
    public void stopDrag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setElevation(itemView.getElevation() - 6f);
        }

        getThumbnailView().hideDragState();
        if (listener != null) {
            listener.onStopDraggingPages();
        }
        dragHandler.setDragging(false);
    }

    @Override
    public void onClick(View view) {
        if (selected) {
            dragHandler.toggleSelection(this);
            if (listener != null) {
                listener.onPageSelectionStateChanged();
            }
        } else if (listener != null) {
            listener.onPageClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (!selected) {
            if (listener != null) {
                listener.onPageLongClick(getAdapterPosition());
            }
        }
        // The long click is always consumed, even on a selected holder where nothing is reported.
        return true;
    }

    @Override
    protected void onViewHolderBindDirty() {
        // Re-registers this holder with the drag handler whenever the base class reports that its
        // binding is dirty.
        dragHandler.bindViewHolder(this);
    }

    public PageThumbnailView getThumbnailView() {
        // The cast assumes the item view is a PageThumbnailView; any other view throws
        // ClassCastException.
        return (PageThumbnailView) itemView;
    }
}
