package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Callback order for a run: started, optional progress and cancel, then ended, then result.
 */
public interface DeleteFilesListener {

    void onDeleteStarted();

    void onDeleteEnded();

    void onDeleteProgress(int currentlyDeleting, int totalToBeDeleted, FileModel deleteItem);

    void onCancel();

    void onDeleteResult(int successfullyDeleted, int unsuccessfullyDeleted);
}
