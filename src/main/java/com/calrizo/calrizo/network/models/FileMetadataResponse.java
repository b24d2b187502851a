/*
 * Metadata for one file or folder node, filled either by Gson from the server or from a stored
 * FileModel. Besides plain getters, it derives three values: a module id from the root fields, a
 * parent from the last breadcrumb, and a type label from the folder flag. Objects built from a
 * FileModel leave rootId, rootType and breadcrumbs null. For that reason getModuleId, getParentId
 * and getParentModified only work on instances whose server data carried those fields.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.Date;
import java.util.List;

public class FileMetadataResponse {

    @SerializedName("node")
    private String nodeId;

    @SerializedName("name")
    private String name;

    @SerializedName("ownership")
    private String ownership;

    @SerializedName("root_id")
    private String rootId;

    @SerializedName("root_type")
    private String rootType;

    @SerializedName("is_folder")
    private Boolean isFolder;

    @SerializedName("allow_distribution")
    private Boolean allowDistribution;

    @SerializedName("section")
    private SectionInfoResponse sectionInfoResponse;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("breadcrumbs")
    private List<Breadcrumbs> breadcrumbs;

    /**
     * Copies only the id, name, dates and the two flags from the stored model; ownership, section,
     * root fields and breadcrumbs stay null.
     */
    public FileMetadataResponse(FileModel fileModel) {
        this.nodeId = fileModel.getId();
        this.name = fileModel.getName();
        this.createdAt = fileModel.getCreatedAt();
        this.updatedAt = fileModel.getModifiedAt();
        this.nodeId = fileModel.getId();
        this.isFolder = fileModel.isFolder();
        this.allowDistribution = fileModel.isAllowDistribution();
    }

    private String getRootId() {
        return rootId;
    }

    private String getRootType() {
        return rootType;
    }

    public Boolean getAllowDistribution() {
        return allowDistribution;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Boolean getFolder() {
        return isFolder;
    }

    public int getModuleId() {
        // Only a root whose type is "module", in any letter case, gives a module id, which is
        // parsed from the root id. For example, rootType "Module" with rootId "42" gives 42, and
        // any other type gives -1. A non-numeric root id under a module root makes parseInt throw
        // NumberFormatException.
        if (getRootType().equalsIgnoreCase("module")) return Integer.parseInt(getRootId());
        else return -1;
    }

    public String getName() {
        return name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getOwnership() {
        return ownership;
    }

    public String getParentId() {
        // Takes the last breadcrumb as the parent. For example, crumbs [A, B] give B's id, and an
        // empty list gives an empty string.
        if (breadcrumbs.size() > 0) {
            return breadcrumbs.get(breadcrumbs.size() - 1).getId();
        } else {
            return "";
        }
    }

    public Date getParentModified() {
        // Uses the same last-breadcrumb rule as getParentId, but an empty list gives null instead
        // of an empty value.
        if (breadcrumbs.size() > 0) {
            return breadcrumbs.get(breadcrumbs.size() - 1).getModifiedDate();
        } else {
            return null;
        }
    }

    public SectionInfoResponse getSectionInfoResponse() {
        return sectionInfoResponse;
    }

    public String getType() {
        // Unboxes the Boolean flag, so a null isFolder throws NullPointerException; true gives
        // "folder" and false gives "file".
        if (isFolder) return "folder";
        else return "file";
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * One entry of the breadcrumb path, holding an id, a display name and a modification date.
     */
    class Breadcrumbs {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("modified")
        private Date modifiedDate;

        public String getId() {
            return id;
        }

        Date getModifiedDate() {
            return modifiedDate;
        }

        public String getName() {
            return name;
        }
    }
}
