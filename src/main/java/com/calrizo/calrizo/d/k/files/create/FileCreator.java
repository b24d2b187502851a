/*
 * Database operation that turns a PendingFile into a stored FileModel.
 */
package com.calrizo.calrizo.d.k.files.create;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;

public interface FileCreator extends DbOperation<PendingFile, FileModel> {
}
