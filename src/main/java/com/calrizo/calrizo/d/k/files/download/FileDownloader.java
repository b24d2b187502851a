/*
 * Database operation that downloads the file a DownloadRequest describes and returns its
 * FileModel.
 */
package com.calrizo.calrizo.d.k.files.download;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;

public interface FileDownloader extends DbOperation<DownloadRequest, FileModel> {
}
