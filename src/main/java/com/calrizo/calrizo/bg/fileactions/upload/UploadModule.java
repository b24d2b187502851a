/*
 * Supplies the upload dependencies, using the one service instance both as the error listener and
 * as the Android context for broadcasting.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public class UploadModule {

    private final UploadErrorListener service;
    private final Context context;

    UploadModule(UploadDocumentService service) {
        this.service = service;
        this.context = service;
    }

    /**
     * Each call builds a new LocalBroadcaster.
     */
    LocalBroadcaster provideBroadcaster() {
        return new LocalBroadcaster(context);
    }

    UploadErrorListener provideService() {
        return service;
    }

    /**
     * Binds the FileUploader interface to FileUploaderImpl.
     */
    FileUploader provideFileUploader(FileUploaderImpl fileUploaderImpl) {
        return fileUploaderImpl;
    }

}
