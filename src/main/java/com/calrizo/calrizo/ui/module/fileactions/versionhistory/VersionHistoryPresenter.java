/*
 * Adds access to the shown file to TaskCallback; the screen uses it for its module id.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Presenter of the version history screen.
 */
public interface VersionHistoryPresenter extends TaskCallback {

    FileModel getFile();
}
