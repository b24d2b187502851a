/*
 * Flattens one partial grade for display: its id and comment, the graded unit's name, sequence and
 * weight, and the grade's display value from the grading scheme.
 */
package com.calrizo.calrizo.network.models.gradebook;

import java.util.List;

public class GradedUnitsWrapper {
    private int sequence;
    private int weight;
    private int id;
    private String gradeComment;
    private String gradeName;
    private String gradeValue;

    GradedUnitsWrapper(PartialGradesResponse partialGradesResponse, List<GradingSchemeValuesResponse> gradingSchemeValuesResponses) {
        this.id = partialGradesResponse.getId();
        this.gradeComment = partialGradesResponse.getComment();
        this.gradeName = partialGradesResponse.getGradedUnitsName();
        // Name, sequence and weight come from the graded unit. When that unit is missing, they
        // fall back to null, -1 and -1.
        this.sequence = partialGradesResponse.getGradedUnitsSequence();
        this.weight = partialGradesResponse.getGradedUnitsWeight();
        // The first matching scheme id wins. A partial grade without a grade gives id -1, and if
        // no scheme value has that id, gradeValue remains null.
        for (GradingSchemeValuesResponse gradingSchemeValuesResponse : gradingSchemeValuesResponses) {
            if (partialGradesResponse.getGradeId() == gradingSchemeValuesResponse.getId()) {
                this.gradeValue = gradingSchemeValuesResponse.getDisplayValue();
                break;
            }
        }
    }

    public String getGradeComment() {
        return gradeComment;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public int getId() {
        return id;
    }

    public int getSequence() {
        return sequence;
    }

    public int getWeight() {
        return weight;
    }
}
