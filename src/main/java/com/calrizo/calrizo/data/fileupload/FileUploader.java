/*
 * Names the operation that sends an UploadRequest and returns a FileMetadataResponse.
 */
package com.calrizo.calrizo.data.fileupload;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

public interface FileUploader extends DbOperation<UploadRequest, FileMetadataResponse> {

}
