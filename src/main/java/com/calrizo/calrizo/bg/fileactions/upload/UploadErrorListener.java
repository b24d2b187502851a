/*
 * Callback that receives any throwable raised while uploading a file.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

public interface UploadErrorListener {
    void onError(Throwable throwable);
}
