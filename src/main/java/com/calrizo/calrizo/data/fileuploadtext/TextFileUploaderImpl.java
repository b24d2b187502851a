/*
 * Uploads an UploadRequest through FileApi.uploadFile, with the query string from
 * BaseRealmAccessor. The file is sent as a multipart part named "file" and the text as its own
 * request body.
 */
package com.calrizo.calrizo.data.fileuploadtext;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.fileupload.UploadRequest;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.util.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TextFileUploaderImpl extends BaseRealmAccessor implements TextFileUploader {

    private final FileApi api;

    TextFileUploaderImpl(FileApi api) {
        this.api = api;
    }

    @Override
    public FileMetadataResponse execute(UploadRequest request) throws Throwable {
        MultipartBody.Part fileBody = FileUtils.createMultipartPart("file",
                request.getName(),
                request.getFile());
        // FileUploaderImpl passes the text as a String to updateFile; here, instead, the text is
        // wrapped in a text/plain body.
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), request.getText());

        return api.uploadFile(
                queryString(),
                text,
                fileBody
        );
    }
}
