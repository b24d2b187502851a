/*
 * Operation that sends one local FileModel to the server and returns the server's metadata for it.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

public interface RemoteFileInteractor extends DbOperation<FileModel, FileMetadataResponse> {}
