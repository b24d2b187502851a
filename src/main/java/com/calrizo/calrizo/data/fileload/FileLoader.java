/*
 * Names the operation that turns a FileLoadRequest into a FileModel.
 */
package com.calrizo.calrizo.data.fileload;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;

public interface FileLoader extends DbOperation<FileLoadRequest, FileModel> {

}
