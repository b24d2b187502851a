/*
 * A RecyclerView laid out as a vertical list, with an ItemTouchHelper attached for dragging rows
 * up and down. Reordering goes through moveItem, which works only when the adapter is an
 * ItemAdapter; that adapter rearranges its own list in place and then tells the view which row
 * moved.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * A vertical list whose items the user reorders by dragging them (ReorderTouchCallback).
 */
public class ReorderableListView extends RecyclerView {

    public ReorderableListView(@NonNull Context context) {
        this(context, null);
    }

    public ReorderableListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Swipe flags of 0 mean rows can be dragged vertically but never swiped away.
        new ItemTouchHelper(new ReorderTouchCallback(this, ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0))
                .attachToRecyclerView(this);
    }

    /** Moves the item at {@code from} to {@code to}; returns whether it was moved. */
    boolean moveItem(int from, int to) {
        Adapter<?> adapter = getAdapter();
        // NO_POSITION stands for no valid row, so either end being unknown makes the move fail and
        // return false instead of touching the list.
        if (!(adapter instanceof ItemAdapter) || from == NO_POSITION || to == NO_POSITION) {
            return false;
        }
        ((ItemAdapter<?>) adapter).moveItem(from, to);
        return true;
    }

    /** Adapter over the list's items, which it reorders in place. */
    public abstract static class ItemAdapter<T> extends Adapter<ItemAdapter.ItemViewHolder> {
        protected final java.util.List<T> items;

        protected ItemAdapter(@NonNull java.util.List<T> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        void moveItem(int from, int to) {
            // Adjacent swaps shift the rows in between by one instead of exchanging the two ends:
            // moving 1 to 3 in [a, b, c, d] gives [a, c, b, d], then [a, c, d, b].
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // Reached even when from equals to and nothing was swapped; an index outside the list
            // fails in Collections.swap before this point.
            notifyItemMoved(from, to);
        }

        /** A row of the list. */
        public static class ItemViewHolder extends ViewHolder {
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            /** The drag of this row ended: it goes back to the list's elevation. */
            void onDragFinished() {
                itemView.setTranslationZ(0f);
            }
        }
    }
}
