/*
 * Feeds a list of ModuleDb records to a RecyclerView, inflating a module card for content
 * positions and a loading row for the footer position. Clicks on a card, its enter button or one
 * of its tags are passed to every listener in a shared set. Callers fill that set through
 * addListener and removeListener, and each holder reads the set when the click happens.
 */
package com.calrizo.calrizo.ui.modulelist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModuleListAdapter extends BaseRecyclerAdapter<ModuleDb> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and listeners are notified in
     * no fixed order.
     */
    private Set<ModuleListListener> listeners = new HashSet<>();
    /**
     * While false, every position is reported as content.
     */
    private boolean hasLoadingFooter = false;

    public ModuleListAdapter() {
        super(Collections.emptyList());
    }

    @Override
    public long getItemId(int position) {
        // The stable ID is the module's own ID; the footer position also reads the item at its
        // index, so the list must hold an entry there.
        return getItems().get(position).getId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the footer code gets the module card layout.
        if (viewType == TYPE_FOOTER)
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        else
            return new ModuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false));
    }

    /**
     * The footer takes the slot of the last list entry rather than an extra position: with 5 items
     * and the footer on, position 4 is the footer and 0 to 3 are content; with an empty list, size
     * minus one is -1 and nothing matches.
     */
    @Override
    public int getItemViewType(int position) {
        // the last position shows the loading footer when it is enabled
        return hasLoadingFooter && position == getItems().size() - 1 ? TYPE_FOOTER : TYPE_CONTENT;
    }

    public synchronized void addListener(ModuleListListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ModuleListListener listener) {
        listeners.remove(listener);
    }

    private class ModuleViewHolder extends BaseViewHolder {
        ModuleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final ModuleDb item, List<Object> payloads) {
            // The cast relies on the item_module layout having a ModuleListItemView root; any
            // other root throws ClassCastException here.
            ModuleListItemView moduleItem = (ModuleListItemView) itemView;
            // A tap on any tag is forwarded to every registered listener with that tag.
            moduleItem.bind(item, tag -> CollectionUtils.forEachElement(listeners, studyTask -> studyTask.onTagClick(tag)));
            // The card area and the enter button share this listener, so both report the same
            // bound module to every listener.
            moduleItem.setOnModuleClickListener(v -> CollectionUtils.forEachElement(listeners, listener -> listener.onModuleClick(item)));
        }
    }

    public class LoadingViewHolder extends BaseViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The loading row shows no module data, so there is nothing to bind.
         */
        @Override
        protected void bind(ModuleDb item, List<Object> payloads) {

        }
    }
}
