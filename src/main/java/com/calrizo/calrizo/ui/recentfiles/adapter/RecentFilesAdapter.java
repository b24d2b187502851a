/*
 * Shows FileModel rows in a RecyclerView by inflating item_recent_files and binding each row to a
 * RecentFileView. Each row tap is passed on to every registered click listener. Item ids come from
 * getAdapterId, so stable ids can be enabled.
 */
package com.calrizo.calrizo.ui.recentfiles.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecentFilesAdapter extends BaseRecyclerAdapter<FileModel> {

    /**
     * A set, so a listener added twice still receives each click once.
     */
    private Set<OnRecentFileClickListener> listeners = new HashSet<>();

    public RecentFilesAdapter() {
        // The list starts empty until setItems supplies files.
        super(Collections.emptyList());
    }

    @Override
    public long getItemId(int position) {
        return getItems().get(position).getAdapterId();
    }

    public synchronized void addOnFileClickListener(OnRecentFileClickListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_files, parent, false);

        return new RecentFileViewHolder(view);
    }

    private class RecentFileViewHolder extends BaseViewHolder {

        RecentFileViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(FileModel e, List<Object> payloads) {
            // The root of item_recent_files must be a RecentFileView, or this cast fails.
            RecentFileView view = (RecentFileView) itemView;
            view.bind(e.getName(), e.getModifiedAt(), e.getTypeDrawable());
            // The click handler is replaced on each bind, so a recycled row reports its current
            // FileModel.
            view.setOnClickListener((v) -> CollectionUtils.forEachElement(listeners, (l) -> l.onFileClick(e)));
        }

    }
}
