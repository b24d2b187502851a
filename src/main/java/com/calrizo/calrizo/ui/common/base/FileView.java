/*
 * Screen contract that adds starting and stopping file sync and a conflict options dialog for a
 * file.
 */
package com.calrizo.calrizo.ui.common.base;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface FileView extends BaseView {
    void startSync();
    void showFileOptions(FileModel file);
    void stopSync();
}
