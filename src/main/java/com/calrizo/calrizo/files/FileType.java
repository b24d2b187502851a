/*
 * Lists the two file kinds, folder and PDF, each given a type string, drawable icon, extension
 * (empty for folders) and display label.
 */
package com.calrizo.calrizo.files;

import co.infinum.stgallen.R;

public enum FileType {
    FOLDER("folder", R.drawable.ic_folder, "", "Folder"),
    PDF("file", R.drawable.ic_pdf, ".pdf", "Pdf");

    private String type;
    private String extension;
    private String label;

    FileType(String type, int icon, String extension, String label) {
        this.type = type;
        this.extension = extension;
        this.label = label;
    }

    public String getType() {
        return type;
    }
}
