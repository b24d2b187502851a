package com.calrizo.calrizo.ui.module.grades.gradesfragment.views;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeUnitModelDb;

import java.util.ArrayList;
import java.util.List;

/**
 * What the grades screen shows of a grade book: its rule as the title and one item per graded
 * unit, in the grade book's order. Title and names are translation keys until translated.
 */
public class GradeBookViewModel {

    private String title;
    private final List<GradeItemView> grades = new ArrayList<>();

    public GradeBookViewModel(GradeBookModelDb gradeBook) {
        this.title = gradeBook.getRule();
        for (GradeUnitModelDb unit : gradeBook.getGradedUnitsModelDbs()) {
            grades.add(new GradeItemView(unit.getGradeName()));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GradeItemView> getGrades() {
        return grades;
    }
}
