/*
 * Drives drag-to-reorder and swipe-left-to-delete for bookmark rows in a RecyclerView through
 * ItemTouchHelper. Both gestures stay off until setSwipeEnabled(true). Moves and swipes are then
 * forwarded to the handler, which must be a BookmarkAdapter because it is cast to one. While a row
 * is swiped left, the background and delete icon given to setDecorations are drawn behind it, and
 * the last action state seen while drawing is kept for getActionState.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.framework.utilities.ViewUtils;

public class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    private Drawable deleteIcon;
    private Paint backgroundPaint;
    private final SwipeHandler swipeHandler;
    private boolean swipeEnabled = false;
    /**
     * Last action state passed to onChildDraw; 0, ItemTouchHelper's idle state, until the first
     * draw.
     */
    private int actionState = 0;

    public SwipeToDeleteCallback(SwipeHandler swipeHandler) {
        this.swipeHandler = swipeHandler;
    }

    public void setDecorations(int backgroundColor, Drawable deleteIcon) {
        this.deleteIcon = deleteIcon;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (swipeEnabled) {
            // Drag up/down, swipe to the left.
            return makeMovementFlags(3, 4);
        }
        // With no movement flags, neither a drag nor a swipe can start.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging uses the same switch as swiping.
        return swipeEnabled;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        this.actionState = actionState;
        // Decorations are drawn only for leftward swipes of bookmark rows; other rows get only the
        // default drawing.
        if (dX < 0 && viewHolder instanceof BookmarkAdapter.BookmarkViewHolder) {
            BookmarkAdapter.BookmarkViewHolder bookmarkViewHolder = (BookmarkAdapter.BookmarkViewHolder) viewHolder;
            if (backgroundPaint != null) {
                canvas.drawRect(bookmarkViewHolder.itemView.getLeft(), bookmarkViewHolder.itemView.getTop(), bookmarkViewHolder.itemView.getRight(), bookmarkViewHolder.itemView.getBottom(), backgroundPaint);
            }
            if (deleteIcon != null) {
                // iconTop is really the row's vertical center; the icon is centered on it and
                // inset 8 dp from the right edge. Example: a row from 0 to 96 with a 24 px icon
                // gives a center of 48 and vertical bounds 36 to 60.
                int iconTop = bookmarkViewHolder.itemView.getTop() + bookmarkViewHolder.itemView.getHeight() / 2;
                int pointAsPixels = ViewUtils.dpToPx(recyclerView.getContext(), 8);
                deleteIcon.setBounds(bookmarkViewHolder.itemView.getRight() - deleteIcon.getIntrinsicWidth() - pointAsPixels, iconTop - deleteIcon.getIntrinsicHeight() / 2, bookmarkViewHolder.itemView.getRight() - pointAsPixels, iconTop + deleteIcon.getIntrinsicHeight() / 2);
                deleteIcon.draw(canvas);
            }
        }
        // Called last, so the default drawing moves the row over the background and icon already
        // drawn behind it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ((BookmarkAdapter) swipeHandler).moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the item now sits at the target position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        ((BookmarkAdapter) swipeHandler).removeAt(viewHolder.getAdapterPosition());
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public int getActionState() {
        return actionState;
    }

    public interface SwipeHandler {
    }
}
