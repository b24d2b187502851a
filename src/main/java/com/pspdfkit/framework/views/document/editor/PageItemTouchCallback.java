/*
 * Adapts ItemTouchHelper to PageDragListener, allowing long-press dragging in all four directions
 * with swiping disabled. ItemTouchHelper calls onSelectedChanged when a drag begins, onMove each
 * time the dragged holder passes over another one, and clearView when the drag ends. Each of these
 * is forwarded to the listener.
 */
package com.pspdfkit.framework.views.document.editor;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PageItemTouchCallback extends ItemTouchHelper.Callback {

    private final PageDragListener listener;

    public PageItemTouchCallback(PageDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the base class has reset the view, so the listener learns of the drag's end
        // once the view is back at rest.
        listener.onDragCleared(viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags =  ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves between holders of different view types are refused, so the listener only ever
        // sees swaps between holders of the same type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        listener.onItemMoved(source, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Releasing a drag reports the idle state with no holder, so only non-idle transitions
        // count as a drag start; the end is reported from clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onDragStarted(viewHolder);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Stub implementation which should not be called as isItemViewSwipeEnabled returns false.
    }

}
