/*
 * Shows a flat list of ActivityListRow items in a RecyclerView, with a header layout for header
 * rows and an activity layout for the rest. Clicking an activity row removes it, and also its
 * section header once that section is empty, then notifies every registered ActivityClickListener.
 * Listener registration and row removal are synchronized on the adapter.
 */
package com.calrizo.calrizo.ui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityListAdapter extends BaseRecyclerAdapter<ActivityListRow> {

    /**
     * A HashSet, so adding the same listener twice registers it once, and the order of
     * notification is unspecified.
     */
    private Set<ActivityClickListener> listeners = new HashSet<>();
    private boolean clickEnabled = true;

    public ActivityListAdapter() {
        super(Collections.emptyList());
    }

    @Override
    public long getItemId(int position) {
        // Header rows return their sort key, which is the priority they were built with divided by
        // 100.
        return !getItems().get(position).isHeaderRow()
                ? getItems().get(position).getActivityEntry().getPriority() : getItems().get(position).getSortKey();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 means a header row and 1 an activity row; onCreateViewHolder picks the
        // layout from the same numbers.
        if (getItem(position).isHeaderRow()) {
            return 0;
        }
        return 1;
    }

    public synchronized void addListener(ActivityClickListener activityClickListener) {
        listeners.add(activityClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View pairView;

        if (viewType == 0) {
            pairView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities_header, parent, false);
        } else {
            pairView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
        }

        return new ActivityViewHolder(pairView);
    }

    public synchronized void removeListener(ActivityClickListener activityClickListener) {
        listeners.remove(activityClickListener);
    }

    private class ActivityViewHolder extends BaseViewHolder {

        ActivityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(ActivityListRow item, List<Object> payloads) {
            if (!item.isHeaderRow()) {
                ((ActivityListItemView) itemView).setItem(item.getActivityEntry());
                // The position is read with getAdapterPosition at click time, because earlier
                // removals shift the rows after them.
                itemView.setOnClickListener((v) -> {
                    if (clickEnabled) {
                        removeItem(getAdapterPosition());
                    }
                    // Listeners are notified even when clicks are disabled and nothing was
                    // removed.
                    CollectionUtils.forEachElement(listeners, ActivityClickListener::onItemClick);
                });
            } else {
                TextView headerView = itemView.findViewById(R.id.section_header);
                if (headerView != null) {
                    headerView.setText(item.getHeader());
                }
            }
        }
    }

    // Removes the row and also its header when no other row of that section is left.
    protected synchronized void removeItem(int position) {
        if (position >= 0) {
            try {
                super.removeItem(position);
                // After the removal, position points at the row that followed. The preceding
                // header is dropped when that is the end of the list or another header. Example:
                // in [H, A, H, B], removing A at 1 leaves [H, H, B]. Index 0 and index 1 are both
                // headers, so index 0 is removed, leaving [H, B].
                if (getItems().get(position - 1).isHeaderRow() && (
                        getItems().size() == position ||
                        getItems().get(position).isHeaderRow())) {
                    super.removeItem(position - 1);
                }
                notifyDataSetChanged();
            } catch (ArrayIndexOutOfBoundsException e) {
                timber.log.Timber.e(e, "Too fast click!");
            }
        }
    }
}
