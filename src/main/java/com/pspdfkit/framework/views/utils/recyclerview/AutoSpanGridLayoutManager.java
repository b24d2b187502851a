/*
 * Grid layout manager that recomputes its column count on every layout pass. The count is the
 * padded width divided by a minimum column width, with at least one column. The result is applied
 * before the parent lays out the children, so a width change takes effect in the same pass.
 */
package com.pspdfkit.framework.views.utils.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose number of columns follows the available width: as many columns of at least the
 * given width as fit, never fewer than one.
 */
public class AutoSpanGridLayoutManager extends GridLayoutManager {
    private final int minColumnWidth;

    /**
     * @param spanCount Columns used until the grid has been measured.
     * @param minColumnWidth Smallest width of a column in pixels.
     */
    public AutoSpanGridLayoutManager(@NonNull Context context, int spanCount, int minColumnWidth) {
        super(context, spanCount);
        this.minColumnWidth = minColumnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Before the first measure the width is 0, so the constructor's span count is kept.
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (availableWidth > 0 && minColumnWidth > 0) {
            // Integer division drops the remainder: 1080 px at 300 px gives 3 columns, and 200 px
            // gives 0, which is raised to 1.
            final int columns = Math.max(1, availableWidth / minColumnWidth);
            // The span count is set only when it changes, which avoids needless updates to the
            // layout manager.
            if (columns != getSpanCount()) {
                setSpanCount(columns);
            }
        }
        // Runs after the span update so the children are laid out with the new column count.
        super.onLayoutChildren(recycler, state);
    }
}
