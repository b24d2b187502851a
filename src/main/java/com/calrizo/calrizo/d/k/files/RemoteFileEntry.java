/*
 * Pairs a server response with the local FileModel it belongs to, as input for
 * FileSaveInteractorImpl.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

public class RemoteFileEntry {
  private FileMetadataResponse remoteFile;
  private FileModel localFile;
  private boolean forceStatus;

  /**
   * With forceStatus false, the saved record keeps the local file status; SyncFilesInteractorImpl
   * uses this form.
   */
  RemoteFileEntry(FileMetadataResponse remoteFile, FileModel localFile, boolean forceStatus) {
    this.remoteFile = remoteFile;
    this.localFile = localFile;
    this.forceStatus = forceStatus;
  }

  FileMetadataResponse getRemoteFile() {
    return remoteFile;
  }

  public FileModel getLocalFile() {
    return localFile;
  }

  public boolean isForceStatus() {
    return forceStatus;
  }

  /**
   * Defaults forceStatus to true, which makes the save store a fixed status;
   * ConfigurableSyncInteractorImpl uses this form.
   */
  RemoteFileEntry(FileMetadataResponse remoteFile, FileModel localFile) {
    this.remoteFile = remoteFile;
    this.localFile = localFile;
    this.forceStatus = true;
  }
}
