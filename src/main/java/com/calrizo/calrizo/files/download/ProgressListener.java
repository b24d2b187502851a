/*
 * A callback that receives the cumulative bytes written, the expected total and the file's name.
 */
package com.calrizo.calrizo.files.download;

public interface ProgressListener {

    void onProgress(long bytesWritten, long totalBytes, String fileName);
}
