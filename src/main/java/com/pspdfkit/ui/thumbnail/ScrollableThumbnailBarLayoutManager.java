/*
 * A horizontal LinearLayoutManager that adds one centring scroll.
 */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of the scrollable thumbnail bar: a horizontal list that can bring a page's
 * thumbnail (or, in double page mode, the pair it belongs to) to the middle of the bar.
 */
class ScrollableThumbnailBarLayoutManager extends LinearLayoutManager {

    ScrollableThumbnailBarLayoutManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Scrolls so the item at the position sits in the middle of the bar. In double page mode the
     * item and its neighbour are centred together, so the item starts one item width before the
     * middle.
     *
     * @param itemWidth The full width of one item, with its spacing and border.
     */
    void scrollToCenter(int position, int itemWidth, @NonNull RecyclerView recyclerView, boolean dualPage) {
        final int barWidth = recyclerView.getWidth();
        // For example, with a 1000 px bar and a 200 px item, single mode gives (1000-200)/2 = 400,
        // so the item spans 400..600. Dual mode gives 500-200 = 300, so the item and its neighbour
        // span 300..700.
        final int offset = dualPage ? barWidth / 2 - itemWidth : (barWidth - itemWidth) / 2;
        // When the item is wider than the bar, the negative offset is clamped to 0, so the item
        // starts at the left edge.
        scrollToPositionWithOffset(position, Math.max(0, offset));
    }
}
