/*
 * Builds NetworkDownloadTask around the given FileApi, because its constructor is package-private.
 */
package com.calrizo.calrizo.files.download;

import com.calrizo.calrizo.api.service.file.FileApi;

/**
 * Creates {@link NetworkDownloadTask} instances.
 */
public final class NetworkDownloadTaskFactory {

    public static NetworkDownloadTask create(FileApi api) {
        return new NetworkDownloadTask(api);
    }
}
