/*
 * Display contract for file-list results, extending ResultData. It covers empty, syncing, error
 * and progress states, the folder title, the upload summary, selection mode and the file list
 * itself.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.ResultData;

import java.util.ArrayList;

public interface FileModelView extends ResultData {


    void showNoFiles();

    void showSyncing();

    void showFolderTitle(String folderTitle);

    void hideEmptyState();

    void showFileList();

    void showSummary(UploadProgress uploadProgress);

    void showSelectionMode();

    void clearFiles();

    void showEmptyView();

    /**
     * Sync, general and download failures each have their own method that takes the Throwable.
     */
    void showSyncError(Throwable error);

    void showError(Throwable error);

    void showNoSelection();

    void showProgress(int progress);

    void hideProgress();

    void showDownloadError(Throwable error);

    void showRefreshing();

    void showMessage(String message);

    void showSyncStatus(DeleteEvent event);

    void hideMessage();

    void showFiles(ArrayList<FileModel> dataList);
}
