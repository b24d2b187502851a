/*
 * Backs a RecyclerView list of FileModel items and tracks which of them are selected. Rows start
 * in browse mode. There, clicks and option taps go out to SelectionListener instances, and so do
 * long presses unless the adapter is also a ContentFileListItem. A long press switches to
 * selection mode and selects the pressed row. In selection mode a click toggles the row, and
 * deselecting the last selected file leaves the mode. Switching mode, replacing the items, and
 * selecting all or none each replace the selection list and redraw every row from the shared
 * flags.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.ContentFileItemView;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.ContentFileListItem;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileModelSelectionAdapter extends BaseRecyclerAdapter<FileModel> {

    /**
     * Listeners hear about mode changes, selection changes, clicks and option requests; being a
     * HashSet, each listener is kept once.
     */
    protected Set<SelectionListener> listeners = new HashSet<>();

    /**
     * Set true whenever the mode switches and cleared only by clearSelectionPending; every bound
     * row passes it to setIconSelectionState together with the mode.
     */
    private boolean selectionPending;
    private boolean selectionMode = false;
    private boolean showAvatars = false;
    protected boolean selectable = true;

    /**
     * Membership is tested with contains, so it relies on FileModel equality; it is replaced by a
     * new empty list on mode change, setItems and deselect-all.
     */
    private List<FileModel> selectedFiles = new ArrayList<>();

    public FileModelSelectionAdapter() {
        super(Collections.emptyList());
    }

    /**
     * Updates the row's look before the selection list, so listeners called from selectFile or
     * deselectFile see the row already flipped.
     */
    private void setItemSelected(ContentFileItemView itemView, FileModel fileModel, boolean isChecked) {
        itemView.setIconFlipped(isChecked);
        itemView.setActivated(isChecked);

        if (isChecked) {
            selectFile(fileModel);
        } else {
            deselectFile(fileModel);
        }
    }
    
    /**
     * An empty selection counts as all personal.
     */
    private boolean isAllPersonal() {
        for(FileModel fileModel: selectedFiles) {
            if(! "personal".equals(fileModel.getOwnership()))
                return false;
        }

        return true;
    }

    /**
     * Clears any earlier selection before listeners hear of the change, then rebinds every row so
     * each gets the selection-mode click handlers.
     */
    private void enterSelectionMode() {
        selectionMode = true;
        selectionPending = true;
        selectedFiles = new ArrayList<>();
        CollectionUtils.forEachElement(listeners, l -> l.onSelectionModeChanged(selectionMode));

        notifyDataSetChanged();
    }

    private void exitSelectionMode() {
        selectionMode = false;
        selectionPending = true;
        selectedFiles = new ArrayList<>();
        CollectionUtils.forEachElement(listeners, l -> l.onSelectionModeChanged(selectionMode));

        notifyDataSetChanged();
    }

    /**
     * When this removes the last selected file, exitSelectionMode runs first, so listeners get
     * onSelectionModeChanged(false) before onFileDeselected.
     */
    private void deselectFile(FileModel fileModel) {
        selectedFiles.remove(fileModel);
        if (selectedFiles.isEmpty()) {
            exitSelectionMode();
        }

        CollectionUtils.forEachElement(listeners, l -> l.onFileDeselected(fileModel));
    }

    private void selectFile(FileModel fileModel) {
        selectedFiles.add(fileModel);
        CollectionUtils.forEachElement(listeners, l -> l.onFileSelected(fileModel));
    }

    public List<FileModel> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Compares counts only: 3 items with 3 selected files gives true, while an empty item list
     * gives false.
     */
    public boolean areAllSelected() {
        return selectedFiles.size() == getItems().size() && getItems().size() != 0;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_file, parent, false);
        return new ItemViewHolder(root);
    }

    /**
     * fileId must be non-null, since equals is called on it; only the first matching item is
     * removed and then deselected, and an id matching nothing changes nothing.
     */
    public void deselectById(String fileId) {
        for (int i = 0; i < getItems().size(); ++i) {
            FileModel fileModel = getItems().get(i);
            if (fileId.equals(fileModel.getId())) {
                removeItem(i);
                deselectFile(fileModel);
                break;
            }
        }
    }

    public synchronized void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike the mode switches, this tells no listener and leaves selectionMode unchanged; it only
     * swaps the list and redraws.
     */
    public void setAllSelected(boolean isChecked) {
        if (isChecked) {
            selectedFiles = getItems();
        } else {
            selectedFiles = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setShowAvatars(boolean showAvatars) {
        this.showAvatars = showAvatars;
    }

    /**
     * Ignores files already present and neither notifies listeners nor redraws, so callers must
     * refresh rows themselves.
     */
    public void addToSelection(FileModel fileModel) {
        if (!selectedFiles.contains(fileModel)) {
            selectedFiles.add(fileModel);
        }
    }

    public void clearSelectionPending() {
        this.selectionPending = false;
    }

    @Override
    public long getItemId(int position) {
        return getItems().get(position).getAdapterId();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setItems(List<FileModel> items) {
        super.setItems(items);
        // Clears the selection so it never holds files from the previous list.
        selectedFiles = new ArrayList<>();
    }

    private class ItemViewHolder extends BaseViewHolder {

        ItemViewHolder(View itemView) {
            super((itemView));
        }

        @Override
        protected void bind(FileModel fileModel, List<Object> payloads) {
            ContentFileItemView itemView = (ContentFileItemView) this.itemView;

            // Every bind recomputes state from the adapter's shared fields and replaces the row's
            // handlers, because recycled rows may carry handlers for another file or mode.
            boolean isSelected = selectedFiles.contains(fileModel);
            itemView.bind(fileModel,
                isSelected,
                selectionMode,
                selectable,
                showAvatars
            );

            itemView.setActivated(isSelected);
            itemView.setIconSelectionState(selectionMode, selectionPending);

            if (! selectionMode) {
                itemView.setOnClickListener(v -> {
                    CollectionUtils.forEachElement(listeners, l -> l.onFileClicked(fileModel));
                });

                // Adapters that are also ContentFileListItem never enter selection mode by long
                // press.
                if(FileModelSelectionAdapter.this instanceof ContentFileListItem) {
                    itemView.setOnLongClickListener(null);
                } else {
                    itemView.setOnLongClickListener(v -> {
                        // Entering the mode empties the selection, so the pressed file is then not
                        // contained and becomes selected.
                        toggleSelectionMode();
                        setItemSelected(itemView, fileModel, !selectedFiles.contains(fileModel));

                        return true;
                    });
                }

                itemView.setOnOptionsMenuListener(v -> {
                    CollectionUtils.forEachElement(listeners, l -> l.onOptionsRequested(fileModel));
                });
            } else {
                // Long presses are off while selecting; a plain click toggles the row instead.
                itemView.setOnLongClickListener(null);
                itemView.showIconBackground();
                itemView.setOnClickListener(
                    v -> setItemSelected(itemView, fileModel, !selectedFiles.contains(fileModel))
                );

                // Listeners get onFileSelected again each time a selected row is rebound, so they
                // may see the same file more than once.
                if (selectedFiles.contains(fileModel)) {
                    CollectionUtils.forEachElement(listeners, l -> l.onFileSelected(fileModel));
                }
            }
        }
    }

    public synchronized void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    // Content file lists allow deleting only when every selected file is personal
    public boolean isDeletable() {
        return
                (! (this instanceof ContentFileListItem))
                ||
                isAllPersonal();
    }

    /**
     * Entering the mode needs a non-empty item list; leaving it does not.
     */
    public void toggleSelectionMode() {
        if (selectionMode) {
            exitSelectionMode();
        } else if (! CollectionUtils.isNullOrEmpty(getItems())) {
            enterSelectionMode();
        }
    }
}
