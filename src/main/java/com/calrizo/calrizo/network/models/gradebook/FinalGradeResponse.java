/*
 * Gson model of a final grade: id, average score and sum as strings, a comment, and a reference to
 * a grading-scheme value.
 */
package com.calrizo.calrizo.network.models.gradebook;

import com.google.gson.annotations.SerializedName;

public class FinalGradeResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("average_score")
    private String averageScore;
    @SerializedName("sum")
    private String sum;
    @SerializedName("grade")
    private GradingSchemeValuesResponse gradeValue;
    @SerializedName("comment")
    private String comment;

    String getAverageScore() {
        return averageScore;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Yields -1 when no grade is set. FinalGradeWrapper compares that value against scheme value
     * ids.
     */
    int getGradeValueId() {
        return gradeValue != null ? gradeValue.getId() : -1;
    }

    public int getId() {
        return id;
    }

    String getSum() {
        return sum;
    }
}
