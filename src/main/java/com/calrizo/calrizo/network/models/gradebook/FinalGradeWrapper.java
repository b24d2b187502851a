/*
 * Flattens a final grade for display. It copies the id, comment, average and sum, and replaces the
 * grade reference with the display value looked up in the grading scheme.
 */
package com.calrizo.calrizo.network.models.gradebook;

import java.util.List;

public class FinalGradeWrapper {
    private int id;
    private String averageGradeScore;
    private String sum;
    private String gradeComment;
    private String gradeValue;

    FinalGradeWrapper(FinalGradeResponse finalGradeResponse, List<GradingSchemeValuesResponse> schemeValuesResponseList) {
        this.id = finalGradeResponse.getId();
        this.gradeComment = finalGradeResponse.getComment();
        this.averageGradeScore = finalGradeResponse.getAverageScore();
        this.sum = finalGradeResponse.getSum();
        // Linear search for the first scheme value whose id equals the grade's id. For example,
        // grade id 3 with scheme ids 1, 3, 5 takes the display value of 3. With no match,
        // gradeValue stays null, and a null list throws.
        for (GradingSchemeValuesResponse schemeValuesResponse : schemeValuesResponseList) {
            if (finalGradeResponse.getGradeValueId() == schemeValuesResponse.getId()) {
                this.gradeValue = schemeValuesResponse.getDisplayValue();
                break;
            }
        }
    }

    public String getAverageGradeScore() {
        return averageGradeScore;
    }

    public String getGradeComment() {
        return gradeComment;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public int getId() {
        return id;
    }

    public String getSum() {
        return sum;
    }
}
