/*
 * Request body naming a new folder and the parent node it goes under, with getters for both
 * values.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class FolderRequest {
    @SerializedName("parentNode")
    private String parentNode;

    @SerializedName("folder")
    private String folderName;

    public FolderRequest(String parentNode, String folder) {
        this.parentNode = parentNode;
        this.folderName = folder;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getParentNode() {
        return parentNode;
    }
}
