/*
 * Top-level grading scheme payload: a rule string plus the scheme whose values the gradebook
 * wrappers use to turn grade ids into display text.
 */
package com.calrizo.calrizo.network.models.gradebook;

import com.google.gson.annotations.SerializedName;

public class GradingSchemeWrapperResponse {
    @SerializedName("rule")
    private String rule;
    @SerializedName("grading_scheme")
    private GradingSchemeResponse gradingSchemeResponse;

    public GradingSchemeResponse getGradingSchemeResponse() {
        return gradingSchemeResponse;
    }

    String getRule() {
        return rule;
    }
}
