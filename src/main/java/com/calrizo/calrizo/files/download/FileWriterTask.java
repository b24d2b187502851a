/*
 * Copies a DownloadResult's stream into its file in 4096-byte chunks, reporting cumulative
 * progress while the length is known. Success is true; any IOException from reading, writing or
 * closing is swallowed and gives false. The task closes both streams, including the input stream
 * it was handed.
 */
package com.calrizo.calrizo.files.download;

import com.calrizo.calrizo.base.BaseRealmAccessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileWriterTask extends BaseRealmAccessor implements DownloadWriter {

    /**
     * The listener starts as the no-op listener, so the copy loop can call it without checking for
     * null.
     */
    private ProgressListener listener = NO_OP_LISTENER;
    public static final ProgressListener NO_OP_LISTENER = (bytesWritten, totalBytes, name) -> {

    };

    FileWriterTask() {
    }

    @Override
    public Boolean execute(DownloadResult downloadResult) throws Throwable {
        return writeStream(downloadResult);
    }

    private boolean writeStream(DownloadResult downloadResult) {
        File file = downloadResult.getFile();
        if (!file.exists() && file.isDirectory()) {
            return file.mkdirs();
        }

        try {
            long totalRead = 0;
            int read;
            byte[] byteArray = new byte[4096];
            // OkHttp reports a length of -1 when it is unknown, and in that case the progress call
            // below is skipped.
            long totalLength = downloadResult.getLength();

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = downloadResult.getStream();
                outputStream = new FileOutputStream(file);
                while ((read = inputStream.read(byteArray)) != -1) {
                    outputStream.write(byteArray, 0, read);
                    // For a 10000-byte body whose reads each fill the buffer, progress is reported
                    // at 4096, 8192 and 10000.
                    totalRead += read;
                    // progress is only reported when the total size is known
                    if (totalLength >= 0) {
                        listener.onProgress(totalRead, totalLength, downloadResult.getName());
                    }
                }
                outputStream.flush();
                return true;
            } catch (IOException ignore) {
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException ignore) {
        }
        return false;
    }
}
