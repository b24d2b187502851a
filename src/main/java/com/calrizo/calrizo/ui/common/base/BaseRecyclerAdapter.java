/*
 * Generic RecyclerView adapter that keeps its own list of items and sends the matching insert,
 * remove or full-change notifications whenever the list changes. Subclasses supply inner
 * BaseViewHolder types, and binding passes each item and any payloads to the holder's bind method.
 */
package com.calrizo.calrizo.ui.common.base;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<E> extends RecyclerView.Adapter<BaseRecyclerAdapter<E>.BaseViewHolder> {

    /**
     * Backing list that is owned by the adapter; positions passed to notify calls are indexes into
     * it.
     */
    private List<E> items;

    protected BaseRecyclerAdapter(List<E> items) {
        // Copying the list means later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>(items);
    }


    private void replaceItems(List<E> newItems, DiffUtil.Callback diffCallback) {
        items.clear();
        items.addAll(newItems);
        // With no diff callback the whole list is reported changed; setItems always takes this
        // path.
        if (diffCallback != null) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            diffResult.dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addItem(E item) {
        int position = items.size();
        items.add(item);
        notifyItemInserted(position);
    }

    public void addItems(List<E> list) {
        // The old size is the first new index: with 3 items, adding 2 notifies a range insert
        // starting at 3 with count 2.
        int position = items.size();
        items.addAll(list);
        notifyItemRangeInserted(position,list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public E getItem(int position) {
        return items.get(position);
    }

    public List<E> getItems() {
        // Returns a copy, so callers cannot change the adapter's list without notifying.
        return new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // An empty payload list tells the holder to do a full bind.
        holder.bind(getItem(position), Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        holder.bind(getItem(position), payloads);
    }

    protected void removeItem(int position) {
        // An out-of-range position throws from List.remove before any notification is sent.
        E removedItem = items.remove(position);
        if (removedItem != null) {
            notifyItemRemoved(position);
        }
    }

    public void setItems(List<E> newItems) {
        replaceItems(newItems, null);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(E item, List<Object> payloads);
    }
}
