/*
 * Operation that stores a pair of remote and local files and returns the resulting FileModel.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;

public interface FileSaveInteractor extends DbOperation<RemoteFileEntry, FileModel> {
}
