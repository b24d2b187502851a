/*
 * Gson model of one partial grade: its id, comment, the referenced grade value and the graded unit
 * it belongs to. The package-private getters reach into these nested objects and return sentinel
 * values instead of throwing when either object is absent.
 */
package com.calrizo.calrizo.network.models.gradebook;

import com.google.gson.annotations.SerializedName;

public class PartialGradesResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("grade")
    private GradingSchemeValuesResponse grade;
    @SerializedName("graded_unit")
    private GradedUnitsResponse gradedUnitsResponse;
    @SerializedName("comment")
    private String comment;

    public String getComment() {
        return comment;
    }

    /**
     * Returns -1 when the grade is absent. The graded-unit getters below likewise return -1 for a
     * missing int, and null for the name.
     */
    int getGradeId() {
        return grade != null ? grade.getId() : -1;
    }

    int getGradedUnitsId() {
        return gradedUnitsResponse != null ? gradedUnitsResponse.getId() : -1;
    }

    String getGradedUnitsName() {
        return gradedUnitsResponse != null ? gradedUnitsResponse.getName() : null;
    }

    int getGradedUnitsSequence() {
        return gradedUnitsResponse != null ? gradedUnitsResponse.getSequence() : -1;
    }

    int getGradedUnitsWeight() {
        return gradedUnitsResponse != null ? gradedUnitsResponse.getWeight() : -1;
    }

    public int getId() {
        return id;
    }
}
