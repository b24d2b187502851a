/*
 * Gson target for a module: its identity, description, type and status, dates, expected duration,
 * responsible managers and tags. Two getters normalise their values: missing tags become an empty
 * list, and a negative participant count reads as zero.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModuleResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String moduleName;

    @SerializedName("description")
    private String moduleDescription;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    /**
     * A plain boolean, so an absent "section" key reads as false.
     */
    @SerializedName("section")
    private boolean section;

    @SerializedName("course_import_job_id")
    private String courseImportJobId;

    @SerializedName("responsible_managers")
    private List<UserResponse> responsibleManagers;

    @SerializedName("participant_count")
    private int participantCount;

    @SerializedName("rule")
    private String rule;

    @SerializedName("start_date")
    private Date startDate;

    @SerializedName("end_date")
    private Date endDate;

    /**
     * Boxed, so an absent duration stays null rather than reading as 0.
     */
    @SerializedName("expected_duration")
    private Integer expectedDuration;

    @SerializedName("tags")
    private List<ModuleTagResponse> moduleTags;

    public String getCourseImportJobId() {
        return courseImportJobId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Integer getExpectedDuration() {
        return expectedDuration;
    }

    public int getId() {
        return id;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<ModuleTagResponse> getModuleTags() {
        // A missing tags array yields a new empty list, which is not stored back.
        return moduleTags == null ? new ArrayList<>() : moduleTags;
    }

    public int getParticipantCount() {
        // Clamps negative counts to zero; for example, -1 gives 0 and 12 stays 12.
        return participantCount < 0 ? 0 : participantCount;
    }

    public List<UserResponse> getResponsibleManagers() {
        // Unlike getModuleTags, this returns null when the key was absent.
        return responsibleManagers;
    }

    public String getRule() {
        return rule;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public boolean isSection() {
        return section;
    }
}
