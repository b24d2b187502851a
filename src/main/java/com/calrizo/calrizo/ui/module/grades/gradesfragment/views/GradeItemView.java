package com.calrizo.calrizo.ui.module.grades.gradesfragment.views;

/**
 * One graded unit as the grades screen shows it.
 */
public class GradeItemView {

    private String name;

    public GradeItemView(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
