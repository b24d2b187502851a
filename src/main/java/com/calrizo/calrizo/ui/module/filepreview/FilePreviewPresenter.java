/*
 * Contract the preview screen uses to read the shown file and to ask for a sync of that file's
 * module.
 */
package com.calrizo.calrizo.ui.module.filepreview;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Presenter of the preview screen: the previewed file and the sync of its module's files.
 */
public interface FilePreviewPresenter extends TaskCallback {

    FileModel getFile();

    void syncFiles();
}
