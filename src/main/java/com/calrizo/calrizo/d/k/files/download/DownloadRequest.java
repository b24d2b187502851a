/*
 * Holder with no setters for everything FileDownloaderImpl needs to fetch one remote file and
 * record it locally.
 */
package com.calrizo.calrizo.d.k.files.download;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public class DownloadRequest {
    /**
     * Null when the file has no local record yet; the downloader then creates a new model using
     * adapterId.
     */
    private FileModel existingModel;
    private FileModel remoteModel;
    /**
     * The downloader appends file names to basePath directly, so it should end with a separator;
     * localPath must resolve inside it or the file is skipped.
     */
    private String basePath;
    private String localPath;
    private int tableId;
    private int moduleId;
    private int adapterId;
    private String parentId;

    public DownloadRequest(FileModel existingModel, FileModel remoteModel, String parentId, String basePath,
                           String localPath, int tableId, int moduleId, int adapterId) {
        this.existingModel = existingModel;
        this.remoteModel = remoteModel;
        this.parentId = parentId;
        this.basePath = basePath;
        this.localPath = localPath;
        this.tableId = tableId;
        this.moduleId = moduleId;
        this.adapterId = adapterId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getBasePath() {
        return basePath;
    }

    public int getTableId() {
        return tableId;
    }

    public FileModel getExistingModel() {
        return existingModel;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getAdapterId() {
        return adapterId;
    }

    public String getParentId() {
        return parentId;
    }

    public FileModel getRemoteModel() {
        return remoteModel;
    }
}
