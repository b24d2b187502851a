/*
 * Backs a RecyclerView list of SectionItem rows, each inflated as a CheckMarkView, and tracks one
 * selected id whose row shows the checkmark. A click on an enabled row sets that id, redraws every
 * row and notifies each registered SelectionListener with the item and the adapter position
 * recorded when the row was bound. Clicking a disabled row only shows a toast.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckMarkAdapter extends BaseRecyclerAdapter<SectionItem> {

    /**
     * Listeners change only through the synchronized add and remove methods, and the HashSet
     * ignores a listener added twice.
     */
    private Set<SelectionListener> selectionListeners;

    private int selectedId;

    CheckMarkAdapter() {
        super(Collections.emptyList());
        selectionListeners = new HashSet<>();
        selectedId = 0;
    }

    @Override
    public BaseRecyclerAdapter<SectionItem>.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_menu_checkmark, parent, false);
        return new CheckMarkViewHolder(view);
    }

    /**
     * Returns the item's own id rather than its position, so each row keeps the same id across
     * redraws when stable ids are on.
     */
    @Override
    public long getItemId(int position) {
        return getItems().get(position).getId();
    }

    public synchronized void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    public synchronized void removeSelectionListener(SelectionListener listener) {
        selectionListeners.remove(listener);
    }

    void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    private class CheckMarkViewHolder extends BaseRecyclerAdapter<SectionItem>.BaseViewHolder {

        CheckMarkViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(SectionItem item, List<Object> payloads) {
            CheckMarkView view = (CheckMarkView) itemView;
            // Position is read at bind time, so the click reports the row's position as of this
            // binding.
            final int position = getAdapterPosition();

            view.bind(item, selectedId);

            // Each branch sets the click listener, replacing whatever listener a recycled view
            // held from an earlier item.
            if (item.isDisabled()) {
                view.showDisabledToast();
            } else {
                view.setOnClickListener(v -> {
                    CollectionUtils.forEachElement(selectionListeners, listener -> {
                        selectedId = item.getId();
                        // A full redraw is needed because the previously selected row must hide
                        // its checkmark as well as the new one showing it.
                        notifyDataSetChanged();
                        listener.onItemSelected(item, position);
                    });
                });
            }
        }
    }
}
