/*
 * Tracks which thumbnail positions of the page editor's grid are selected and keeps that set in
 * step with drag callbacks. toggleSelection and bindViewHolder write the set's state onto a
 * ThumbnailViewHolder. onItemMoved swaps selection between the two positions of a move, so the
 * selection travels with the page. onDragStarted and onDragCleared lift and drop the holder, and
 * the dragging flag that gates the drop is set only from outside through setDragging.
 */
package com.pspdfkit.framework.views.document.editor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the selected pages of the document editor's grid and follows page drags: the dragged
 * holder is lifted, and a moved page keeps its selection.
 */
public class PageDragHandler implements PageDragListener {

    /**
     * Holds adapter positions, so the set stays correct only because onItemMoved rewrites them as
     * pages move.
     */
    @NonNull private final Set<Integer> selectedPositions = new HashSet<>();
    private boolean dragging = false;

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    @NonNull
    public Set<Integer> getSelectedPositions() {
        // Returns a copy, so callers cannot change the selection without the holders being
        // updated.
        return new HashSet<>(selectedPositions);
    }

    /** Selects the holder's page if it was not selected, and deselects it otherwise. */
    public void toggleSelection(@NonNull ThumbnailViewHolder holder) {
        final int position = holder.getAdapterPosition();
        // A holder that is no longer in the adapter has no position to toggle, so nothing changes.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // remove returns true when the position was selected, which deselects it; otherwise the
        // position is added.
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        holder.setSelectedState(selectedPositions.contains(position));
    }

    /** Shows the holder's current selection state after it was bound again. */
    public void bindViewHolder(@NonNull ThumbnailViewHolder holder) {
        // A holder without a position reports NO_POSITION, which toggleSelection never adds, so it
        // is shown unselected.
        holder.setSelectedState(selectedPositions.contains(holder.getAdapterPosition()));
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ThumbnailViewHolder) {
            ((ThumbnailViewHolder) viewHolder).startDrag();
        }
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int from = source.getAdapterPosition();
        final int to = target.getAdapterPosition();
        // Both flags are read before any add, so the two positions swap their selection: with 2
        // selected and 3 not, moving 2 to 3 leaves only 3 selected.
        final boolean fromSelected = selectedPositions.remove(from);
        final boolean toSelected = selectedPositions.remove(to);
        if (fromSelected) {
            selectedPositions.add(to);
        }
        if (toSelected) {
            selectedPositions.add(from);
        }
    }

    @Override
    public void onDragCleared(RecyclerView.ViewHolder viewHolder) {
        // stopDrag runs only while setDragging(true) is in effect, because onDragStarted does not
        // set the flag.
        if (viewHolder instanceof ThumbnailViewHolder && dragging) {
            ((ThumbnailViewHolder) viewHolder).stopDrag();
        }
    }
}
