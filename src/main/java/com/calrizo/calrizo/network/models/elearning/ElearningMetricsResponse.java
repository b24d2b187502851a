/*
 * Gson model of one e-learning metrics record: the module and section it belongs to, completion
 * and success flags, a raw score and total time. Module and section arrive as nested objects but
 * are exposed only by their ids.
 */
package com.calrizo.calrizo.network.models.elearning;

import com.google.gson.annotations.SerializedName;
import com.calrizo.calrizo.network.models.ModuleResponse;
import com.calrizo.calrizo.network.models.SectionInfoResponse;

public class ElearningMetricsResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("module")
    private ModuleResponse module;
    @SerializedName("section")
    private SectionInfoResponse sectionInfoResponse;
    /**
     * Completed, success and raw score are boxed, so a value missing from the JSON stays null.
     * Callers must check for null before unboxing.
     */
    @SerializedName("completed")
    private Boolean completed;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("raw_score")
    private Integer rawScore;
    @SerializedName("total_time")
    private int totalTime;

    public int getId() {
        return id;
    }

    /**
     * Returns null when the nested module is absent instead of throwing. The section id getter
     * below follows the same rule.
     */
    public Integer getModuleId() {
        return module == null ? null : module.getId();
    }

    public Integer getRawScore() {
        return rawScore;
    }

    public Integer getSectionId() {
        return sectionInfoResponse == null ? null : sectionInfoResponse.getId();
    }

    public int getTotalTime() {
        return totalTime;
    }

    public Boolean isCompleted() {
        return completed;
    }

    public Boolean isSuccess() {
        return success;
    }
}
