/*
 * View callbacks for a file list, extending FileView. FileModelFragment implements them, for
 * example rebuilding its list in onDataLoaded and redrawing the empty view in onFileListChanged.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.FileView;

import java.util.List;

public interface FileModelListener extends FileView {
    void openFile(FileModel file);

    void showLoading();

    void hideLoading();

    void onSearchQuery(String query);

    void onItemCreated(boolean isFolder);

    void onDataLoaded(boolean refresh);

    void onReturnToView();

    void onFileAdded(FileModel model);

    void onFilterChanged(List<String> fileIds);

    void onFileListChanged();
}
