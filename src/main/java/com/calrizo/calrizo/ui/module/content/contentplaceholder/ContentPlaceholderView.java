/*
 * Lists the callbacks the presenter receives for sync start, completion, errors and failures,
 * upload progress notices and opening a file by id, on top of ResultData.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.common.base.ResultData;

public interface ContentPlaceholderView extends ResultData {
    void startSync();

    void onSyncCompleted();

    void onSyncError(Throwable throwable);

    void showMessage(UploadProgress progress);

    void openFile(String fileId);

    void onSyncFailed();
}
