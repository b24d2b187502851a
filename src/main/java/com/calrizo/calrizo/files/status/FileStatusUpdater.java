/*
 * An operation that applies a FileStatusRequest's status and returns the affected record.
 */
package com.calrizo.calrizo.files.status;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;

public interface FileStatusUpdater extends DbOperation<FileStatusRequest, FileModel> {
}
