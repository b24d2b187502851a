/*
 * Shows file models as rows for picking an import target folder, building on the selection
 * adapter's inherited `selectable` flag and `listeners` list. Each row inflates the group-file
 * layout, treats its root as a ContentFileItemView and binds the item read-only. Only folder rows
 * are enabled and clickable. A click forwards the item to every registered listener's
 * onFileClicked.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.ContentFileItemView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.List;

public class FolderFileAdapter extends FileModelSelectionAdapter {

    @Override
    public BaseRecyclerAdapter<FileModel>.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_file, parent, false);
        return new FileViewHolder(convertView);
    }

    private class FileViewHolder extends BaseRecyclerAdapter<FileModel>.BaseViewHolder {

        FileViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(FileModel item, List<Object> payloads) {
            // The cast holds only if the root of item_group_file is a ContentFileItemView; any
            // other root throws ClassCastException at bind time.
            ContentFileItemView view = (ContentFileItemView) itemView;
            view.bindReadOnly(item, selectable);

            // Only folders can be opened while choosing the import target
            if (item.isFolder()) {
                view.setEnabled(true);
                view.setClickable(true);
            } else {
                view.setEnabled(false);
                view.setClickable(false);
            }

            // Every row gets this listener, but a disabled view does not deliver touch clicks, so
            // only folder rows reach the listeners.
            view.setOnClickListener(v -> CollectionUtils.forEachElement(listeners, item1 -> item1.onFileClicked(item)));
        }
    }
}
