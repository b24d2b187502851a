package com.calrizo.calrizo.data.interactors.files.importfile;

import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Performs import of the files
 */
public interface FileImportInteractor extends DbOperation<AttachedFile, FileModel> {
}
