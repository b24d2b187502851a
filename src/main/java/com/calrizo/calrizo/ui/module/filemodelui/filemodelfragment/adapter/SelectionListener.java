/*
 * Callbacks through which FileModelSelectionAdapter reports mode switches, selection changes, row
 * clicks and options requests.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface SelectionListener {
    void onSelectionModeChanged(boolean isSelectionMode);

    void onFileSelected(FileModel fileModel);

    void onFileDeselected(FileModel fileModel);

    void onFileClicked(FileModel fileModel);

    void onOptionsRequested(FileModel fileModel);
}
