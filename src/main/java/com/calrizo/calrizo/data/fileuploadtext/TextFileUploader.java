/*
 * Names the text-and-file upload operation: an UploadRequest in, a FileMetadataResponse out.
 */
package com.calrizo.calrizo.data.fileuploadtext;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.data.fileupload.UploadRequest;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

public interface TextFileUploader extends DbOperation<UploadRequest, FileMetadataResponse> {

}
