/*
 * Callbacks the shared module presenter uses to report each sync step and to drive progress,
 * messages and file opening on screen; ModulePresenterImpl implements it and registers itself with
 * that presenter.
 */
package com.calrizo.calrizo.ui.module.more;

import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.common.base.ResultData;

public interface ModuleView extends ResultData {
    void onSyncSuccess();

    void hideLoading();

    void onSyncError(Throwable error);

    void showSyncingScheduleMessage();

    void showSyncingModuleDetails();

    void onSyncFailure(Throwable error);

    void onSyncAborted();

    void onModuleError(Throwable th);

    void onModuleUpdated();

    void showModuleData(UploadProgress uploadProgress);

    void showFileListLoading();

    void openFile(String title);

    void hideProgress();

    void showSyncingParticipantsMessage();

    void onSyncFailed(Throwable e);
}
