/*
 * Carries the inputs that FileLoaderImpl.execute reads to resolve a root id and create a cached
 * file: the item id, the cache directory name, an optional model, the type and the section id.
 */
package com.calrizo.calrizo.data.fileload;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public class FileLoadRequest {

    private int itemId;
    private String cacheDirName;
    private FileModel model;
    private int type;
    private int sectionId;

    public FileLoadRequest(int itemId, String cacheDirName, FileModel model, int type, int sectionId) {
        this.itemId = itemId;
        this.cacheDirName = cacheDirName;
        this.model = model;
        this.type = type;
        this.sectionId = sectionId;
    }

    /**
     * Package-private, so only code in this package reads the directory name.
     */
    String getCacheDirName() {
        return cacheDirName;
    }

    public int getType() {
        return type;
    }

    public int getItemId() {
        return itemId;
    }

    public FileModel getModel() {
        return model;
    }

    public int getSectionId() {
        return sectionId;
    }
}
