/*
 * Sends an UploadRequest to FileApi.updateFile. The file goes as a multipart part named "file",
 * and the text is passed as a plain String alongside the query string from BaseRealmAccessor.
 */
package com.calrizo.calrizo.data.fileupload;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.util.FileUtils;

import okhttp3.MultipartBody;

public class FileUploaderImpl extends BaseRealmAccessor implements FileUploader {

    private final FileApi api;

    FileUploaderImpl(FileApi api) {
        this.api = api;
    }

    @Override
    public FileMetadataResponse execute(UploadRequest request) throws Throwable {
        // The part's name comes from the request, which is already "untitled" when none was given.
        MultipartBody.Part fileBody = FileUtils.createMultipartPart("file",
                request.getName(),
                request.getFile());

        return api.updateFile(
                queryString(),
                request.getText(),
                fileBody
        );
    }

}
