/*
 * Holds the list of grade values of a grading scheme, read from the JSON grades array. The getter
 * is package-private for use by the gradebook wrappers.
 */
package com.calrizo.calrizo.network.models.gradebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradingSchemeResponse {
    @SerializedName("grades")
    private List<GradingSchemeValuesResponse> gradingSchemeValuesResponses;

    List<GradingSchemeValuesResponse> getGradingSchemeValuesResponses() {
        return gradingSchemeValuesResponses;
    }
}
