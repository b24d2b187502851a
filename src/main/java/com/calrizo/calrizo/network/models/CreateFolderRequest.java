/*
 * Request body naming a folder to create under a node. rename_on_conflict is always sent as true.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class CreateFolderRequest {
    @SerializedName("node")
    private String nodeId;

    @SerializedName("folder")
    private String folderName;

    @SerializedName("rename_on_conflict")
    private boolean shouldAutoRename;

    /**
     * Argument order is folder name first and node id second, the reverse of the field order, so
     * positional calls must follow this signature.
     */
    public CreateFolderRequest(String folderName, String nodeId) {
        this.nodeId = nodeId;
        this.folderName = folderName;
        this.shouldAutoRename = true;
    }
}
