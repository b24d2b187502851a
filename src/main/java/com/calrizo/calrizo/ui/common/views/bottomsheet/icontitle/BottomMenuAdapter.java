/*
 * Recycler adapter that shows menu items as icon-and-title rows and tells every registered
 * listener when a row is clicked. Rows come from a layout whose root must be an IconTitleView.
 * bind fills the row and installs a click handler for that row's item. Listeners sit in a set that
 * addListener and removeListener change under the adapter's lock.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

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

public class BottomMenuAdapter extends BaseRecyclerAdapter<BottomMenuItem> {

    /**
     * A set, so adding the same listener twice still gives one call per click.
     */
    private Set<OnItemSelectListener> listeners = new HashSet<>();

    BottomMenuAdapter() {
        super(Collections.emptyList());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_menu_icon_text, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The item's id is used as the row id, so ids need to be unique within the list when
        // stable ids are on.
        return getItems().get(position).getId();
    }

    public synchronized void addListener(OnItemSelectListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(OnItemSelectListener listener) {
        listeners.remove(listener);
    }

    interface OnItemSelectListener {
        void onItemSelected(BottomMenuItem item);
    }

    private class MenuViewHolder extends BaseViewHolder {

        MenuViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(BottomMenuItem item, List<Object> payloads) {
            IconTitleView iconTitleView = (IconTitleView) itemView;
            iconTitleView.setItem(item);

            // Set on each bind, replacing the handler from the row's previous item when a view is
            // recycled.
            iconTitleView.setOnClickListener(view -> CollectionUtils.forEachElement(listeners, listener -> listener.onItemSelected(item)));
        }
    }
}
