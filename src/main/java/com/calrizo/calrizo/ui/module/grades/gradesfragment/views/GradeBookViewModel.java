/*
 * Copies a stored grade book into plain view data at construction, so this object holds its own
 * list and values instead of reading the stored model later.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment.views;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeUnitModelDb;

import java.util.ArrayList;
import java.util.List;

/**
 * What the grades screen shows of a grade book: its rule as the title, one item per graded
 * unit with its grade, in the grade book's order, and the final grade. Title and names are translation keys until translated.
 */
public class GradeBookViewModel {

    private String title;
    private final String finalGrade;
    private final List<GradeItemView> grades = new ArrayList<>();

    public GradeBookViewModel(GradeBookModelDb gradeBook) {
        // The title can be set, so a translation step can replace the rule key with its text.
        this.title = gradeBook.getRule();
        this.finalGrade = gradeBook.getFinalGradeValue();
        // Units keep their stored order. An empty unit list gives an empty grades list, which the
        // fragment shows as its empty state.
        for (GradeUnitModelDb unit : gradeBook.getGradedUnitsModelDbs()) {
            grades.add(new GradeItemView(unit.getGradeName(), unit.getGradeValue()));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFinalGrade() {
        return finalGrade;
    }

    public List<GradeItemView> getGrades() {
        return grades;
    }
}
