/*
 * Recycler view that holds the editor's page thumbnails. It declares the callback interface
 * through which taps, long presses, selection changes and the start and end of page drags are
 * reported by position.
 */
package com.pspdfkit.framework.views.document.editor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of page thumbnails of the document editor.
 */
public class ThumbnailGridRecyclerView extends RecyclerView {

    /** Told about taps, long presses, selection changes and page drags in the grid. */
    public interface ThumbnailGridListener {
        void onPageClick(int position);

        void onPageLongClick(int position);

        void onPageSelectionStateChanged();

        void onStartDraggingPages();

        void onStopDraggingPages();
    }

    /**
     * Takes only a context, so the view is created in code rather than inflated.
     */
    public ThumbnailGridRecyclerView(@NonNull Context context) {
        super(context);
    }
}
