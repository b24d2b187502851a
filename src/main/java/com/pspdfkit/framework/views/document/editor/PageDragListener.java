/*
 * Contract for receiving drag start, item move and drag end events for RecyclerView view holders.
 */
package com.pspdfkit.framework.views.document.editor;

import androidx.recyclerview.widget.RecyclerView;

public interface PageDragListener {

    void onDragStarted(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onDragCleared(RecyclerView.ViewHolder viewHolder);

}
