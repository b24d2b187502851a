/*
 * Gson fills every field from backend JSON, and the class only hands the parsed values back
 * through getters. Nested location and module objects are kept as parsed and are null when their
 * keys are missing.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Schedule event data received from the backend.
 */

public class ScheduleEventResponse {

    /**
     * Primitive int, so a missing "id" key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("end")
    private Date endDate;
    @SerializedName("start")
    private Date startDate;
    @SerializedName("location")
    private LocationResponse location;
    @SerializedName("module")
    private ModuleResponse moduleResponse;
    /**
     * Primitive boolean, so a missing "is_all_day" key reads as false.
     */
    @SerializedName("is_all_day")
    private boolean isAllDay;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this object's end
     * date; getStartDate works the same way.
     */
    public Date getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public LocationResponse getLocation() {
        return location;
    }

    public ModuleResponse getModuleResponse() {
        return moduleResponse;
    }

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isAllDay() {
        return isAllDay;
    }
}
