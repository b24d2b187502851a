/*
 * Feeds a RecyclerView with section records. It inflates one placeholder row per item and marks
 * the row whose section id matches the stored selection. Row numbers shown are one-based adapter
 * positions. A tap on a row is passed to every registered SectionClickListener along with that
 * row's record. The adapter starts with an empty list.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SectionListAdapter extends BaseRecyclerAdapter<SectionInfoDb> {

    /**
     * -1 means no row is selected. Any section whose id equals this value is drawn selected on its
     * next bind. Changing it does not redraw rows that are already bound.
     */
    private int selectedId = -1;
    /**
     * This is a set, so adding the same listener twice still gives one callback per tap.
     */
    private Set<SectionClickListener> listeners = new HashSet<>();

    public SectionListAdapter() {
        super(Collections.emptyList());
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the section's own id rather than from its position.
        return getItems().get(position).getId();
    }

    public synchronized void addListener(SectionClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_section_placeholder, parent, false);
        return new PlaceholderViewHolder(adapterView);
    }

    public void setSelectedId(int selected) {
        this.selectedId = selected;
    }

    private class PlaceholderViewHolder extends BaseViewHolder {

        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(SectionInfoDb item, List<Object> payloads) {
            SectionListItemPlaceholderView view = (SectionListItemPlaceholderView) itemView;
            // The position is shifted to one-based for display, so the first row reads 1.
            view.bindItem(item, getAdapterPosition() + 1, selectedId == item.getId());
            view.setSelected(selectedId == item.getId());
            // The lambda captures this bind's item, so a recycled row reports the section it was
            // last bound to.
            view.setOnClickListenerSection(v -> CollectionUtils.forEachElement(listeners, listener -> listener.onSectionClick(item)));
        }
    }
}
