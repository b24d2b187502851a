/*
 * Worker contract for renaming a list of files.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;

public interface RenameFileWorker {

    void renameFiles(ArrayList<FileModel> files);
}
