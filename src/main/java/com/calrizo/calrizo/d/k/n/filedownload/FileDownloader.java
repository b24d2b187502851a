/*
 * Declares a DbOperation that takes a DownloadRequest and yields a FileModel.
 */
package com.calrizo.calrizo.d.k.n.filedownload;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.d.k.files.download.DownloadRequest;

public interface FileDownloader extends DbOperation<DownloadRequest, FileModel> {
}
