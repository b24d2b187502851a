/*
 * Carries a download between stages: the target file, the byte stream to read, the expected length
 * and a name. After construction, only the file and the name can change, through updateFile.
 */
package com.calrizo.calrizo.files.download;

import java.io.File;
import java.io.InputStream;

public class DownloadResult {
    private File file;
    private InputStream is;
    private long length;
    private String name;

    public DownloadResult(File file, InputStream is, long length, String name) {
        this.file = file;
        this.is = is;
        this.length = length;
        this.name = name;
    }

    public long getLength() {
        return length;
    }

    public File getFile() {
        return file;
    }

    public InputStream getStream() {
        return is;
    }

    public String getName() {
        return name;
    }

    /**
     * NetworkDownloadTask builds results with a null file and a null name, so a later stage
     * attaches them here before writing.
     */
    public void updateFile(File file, String createdFileName) {
        this.file = file;
        this.name = createdFileName;
    }
}
