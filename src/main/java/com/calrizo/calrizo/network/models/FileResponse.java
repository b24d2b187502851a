/*
 * Gson target for a file or folder entry with its root, its timestamps, and the users who created
 * it and last updated it.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FileResponse {

    @SerializedName("node")
    private String nodeId;

    @SerializedName("name")
    private String name;

    /**
     * Boxed, so an absent "folder" key leaves this null rather than false.
     */
    @SerializedName("folder")
    private Boolean isFolder;

    @SerializedName("root_id")
    private String rootId;

    @SerializedName("root_type")
    private String rootType;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("created_by")
    private UserResponse createdBy;

    @SerializedName("updated_by")
    private UserResponse updatedBy;

    public Date getCreatedAt() {
        return createdAt;
    }

    public UserResponse getCreatedBy() {
        return createdBy;
    }

    public Boolean getFolder() {
        return isFolder;
    }

    public String getName() {
        return name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getRootId() {
        return rootId;
    }

    public String getRootType() {
        return rootType;
    }

    public String getType() {
        // Unboxing isFolder means that a missing folder field throws NullPointerException here;
        // otherwise true maps to "folder" and false to "file".
        if (isFolder) return "folder";
        else return "file";
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public UserResponse getUpdatedBy() {
        return updatedBy;
    }
}
