/*
 * Combines a grading scheme, a final grade and a list of partial grades into one display model.
 * Both kinds of wrapper it builds resolve grade ids against the same scheme value list, which is
 * read once from the scheme.
 */
package com.calrizo.calrizo.network.models.gradebook;

import java.util.ArrayList;
import java.util.List;

public class GradesWrapper {
    private String rule;
    private FinalGradeWrapper finalGradeWrapper;
    private List<GradedUnitsWrapper> gradedUnitsWrapper;

    public GradesWrapper(GradingSchemeWrapperResponse gradingSchemeWrapperResponse, FinalGradeResponse finalGradeResponse,
                         List<PartialGradesResponse> partialGradesResponseList) {
        // Requires the grading scheme to be present, since a null scheme throws here before any
        // field is set.
        List<GradingSchemeValuesResponse> schemeValuesResponseList =
                gradingSchemeWrapperResponse.getGradingSchemeResponse().getGradingSchemeValuesResponses();

        this.rule = gradingSchemeWrapperResponse.getRule();
        finalGradeWrapper = new FinalGradeWrapper(finalGradeResponse, schemeValuesResponseList);
        gradedUnitsWrapper = new ArrayList<>();
        // Builds one GradedUnitsWrapper per partial grade, in input order. An empty input list
        // gives an empty list.
        for (PartialGradesResponse partialGradesResponse : partialGradesResponseList) {
            gradedUnitsWrapper.add(new GradedUnitsWrapper(partialGradesResponse, schemeValuesResponseList));
        }
    }

    public FinalGradeWrapper getFinalGradeWrapper() {
        return finalGradeWrapper;
    }

    public List<GradedUnitsWrapper> getGradedUnitsWrapper() {
        return gradedUnitsWrapper;
    }

    public String getRule() {
        return rule;
    }
}
