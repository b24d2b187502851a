/*
 * Database operation that creates a stored FileModel from FileCreateParams.
 */
package com.calrizo.calrizo.d.k.f.files;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface FileCreator extends DbOperation<FileCreateParams, FileModel> {
}
