/*
 * Bundles the inputs FileCreatorImpl needs to create one file or folder: module, optional parent
 * model, name, source file, folder flag, table and section.
 */
package com.calrizo.calrizo.d.k.f.files;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.io.File;

public class FileCreateParams {

    private int moduleId;
    /**
     * Parent node; null places the item at the section, table or module root.
     */
    private FileModel model;
    private String name;
    private File file;
    private boolean folder;
    /**
     * Any value above -1 selects that section's root as parent when model is null.
     */
    private int sectionId;

    // Table ID: 1 - personal, 2 - shared (Collaboration)
    private int tableId;

    public FileCreateParams(int moduleId, FileModel model, String name, File file, boolean folder, int tableId, int sectionId) {
        this.moduleId = moduleId;
        this.model = model;
        this.name = name;
        this.file = file;
        this.folder = folder;
        this.tableId = tableId;
        this.sectionId = sectionId;
    }

    File getFile() {
        return file;
    }

    String getName() {
        return name;
    }

    public int getTableId() {
        return tableId;
    }

    public int getModuleId() {
        return moduleId;
    }

    FileModel getModel() {
        return model;
    }

    boolean isFolder() {
        return folder;
    }

    public int getSectionId() {
        return sectionId;
    }
}
