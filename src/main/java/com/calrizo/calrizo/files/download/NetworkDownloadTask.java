/*
 * Downloads a file body through FileApi and wraps its stream and length in a DownloadResult for a
 * writer to consume.
 */
package com.calrizo.calrizo.files.download;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.api.service.file.FileApi;

import okhttp3.ResponseBody;

public class NetworkDownloadTask extends BaseRealmAccessor implements DownloadSource {

    private final FileApi api;

    NetworkDownloadTask(FileApi api) {
        this.api = api;
    }

    @Override
    public DownloadResult execute(String alfrescoId) throws Throwable {
        // The base class's queryString() is sent with the id on every request.
        ResponseBody body = api.downloadFile(queryString(), alfrescoId);
        long contentLength = 0;
        if (body != null) {
            contentLength = body.contentLength();
            // The file and name stay null until a later stage fills them through updateFile.
            return new DownloadResult(null, body.byteStream(), contentLength, null);
        } else {
            // A missing body yields a null result, not an exception.
            return null;
        }
    }
}
