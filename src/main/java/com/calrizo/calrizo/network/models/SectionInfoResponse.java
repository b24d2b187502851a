/*
 * Holds one section's data parsed by Gson from backend JSON. equals and hashCode both depend only
 * on id, so sections are matched by id in sets and maps. The constructor from SectionInfoDb copies
 * just that id, leaving an object that compares equal to a fully parsed section with the same id.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;

import java.util.Objects;

/**
 * This class represents info about section of entity downloaded from backend.
 */

public class SectionInfoResponse {
    @SerializedName("module")
    private ModuleResponse moduleResponse;
    @SerializedName("accessible")
    private Boolean accessible;
    @SerializedName("assessment_link_hidden")
    private Boolean linkHidden;
    @SerializedName("completed")
    private Boolean completed;
    @SerializedName("course_import_job_id")
    private String courseImportJobId;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("retryable")
    private Boolean retryable;
    /**
     * Primitive int, so a missing "sort" key gives 0.
     */
    @SerializedName("sort")
    private int sort;
    @SerializedName("type")
    private String type;

    /**
     * Copies only the id; getName, getType and the other object getters then return null, while
     * getAccessible and getCompleted return false.
     */
    public SectionInfoResponse(SectionInfoDb sectionInfoDb) {
        this.id = sectionInfoDb.getId();
    }

    @Override
    public boolean equals(Object obj) {
        // Two sections are equal when their ids match, whatever their other fields hold;
        // instanceof also makes null compare unequal. hashCode hashes the same id, so equal
        // objects hash alike.
        return obj instanceof SectionInfoResponse && (((SectionInfoResponse) obj).getId() == this.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Maps a missing value to FALSE so callers can unbox without a null check; getCompleted does
     * the same, but getLinkHidden and getRetryable can return null.
     */
    public Boolean getAccessible() {
        return accessible == null ? Boolean.FALSE : accessible;
    }

    public Boolean getCompleted() {
        return completed == null ? Boolean.FALSE : completed;
    }

    public int getId() {
        return id;
    }

    public Boolean getLinkHidden() {
        return linkHidden;
    }

    public ModuleResponse getModuleResponse() {
        return moduleResponse;
    }

    public String getName() {
        return name;
    }

    public Boolean getRetryable() {
        return retryable;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getCourseImportJobId() {
        return courseImportJobId;
    }
}
