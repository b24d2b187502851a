/*
 * An operation that applies a FileStatusRequest's status as a rename status and returns the
 * affected record.
 */
package com.calrizo.calrizo.files.rename;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.files.status.FileStatusRequest;

public interface FileRenameStatusUpdater extends DbOperation<FileStatusRequest, FileModel> {
}
