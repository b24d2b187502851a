/*
 * Hands ItemTouchHelper's drag decisions for the annotation list to an adapter-side
 * ItemTouchCallback, with vertical long-press drags and no swiping. The enabled flag is read on
 * every query, so turning it off takes effect for the next drag. Editability is asked per adapter
 * position, both for the dragged row and for the row it would drop on.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of the annotation list be dragged up and down while dragging is enabled; only rows that the
 * adapter reports editable can be picked up, and the adapter does the move.
 */
public final class AnnotationDragCallback extends ItemTouchHelper.Callback {

    /** The adapter side of the drag. */
    public interface ItemTouchCallback {
        boolean isItemEditable(int itemPosition);

        void moveItem(int fromPosition, int toPosition);
    }

    @NonNull private final ItemTouchCallback callback;
    private boolean enabled = true;

    public AnnotationDragCallback(@NonNull ItemTouchCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return enabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!enabled || !callback.isItemEditable(viewHolder.getAdapterPosition())) {
            // Zero flags for both dragging and swiping mean the helper will not start a drag on
            // this row.
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Only the target is checked here, because the dragged row was already checked when its
        // drag began.
        return callback.isItemEditable(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        callback.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move took place, so moveItem must reorder the data
        // and notify the adapter itself.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
