/*
 * Adapts ItemTouchHelper drag events to the owning ReorderableListView by forwarding each move to
 * moveItem with the adapter positions of the dragged and target holders. When a drag ends,
 * clearView notifies the holder through onDragFinished before the default cleanup runs.
 */
package com.pspdfkit.framework;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback
{
    final ReorderableListView owner;

    ReorderTouchCallback(ReorderableListView owner, int dragDirs, int swipeDirs)
    {
        super(dragDirs, swipeDirs);
        this.owner = owner;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning the owner's result lets ItemTouchHelper treat the swap as done only when
        // moveItem accepts it.
        return owner.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ((ReorderableListView.ItemAdapter.ItemViewHolder) viewHolder).onDragFinished();
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            ReorderableListView.ItemAdapter.ItemViewHolder myViewHolder = (ReorderableListView.ItemAdapter.ItemViewHolder) viewHolder;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
}
