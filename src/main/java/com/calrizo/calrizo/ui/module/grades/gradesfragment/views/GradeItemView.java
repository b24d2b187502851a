/*
 * Name and grade value of one unit. Only the name can be replaced, for translation, and an empty
 * value makes the fragment show the name alone.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment.views;

/**
 * One graded unit as the grades screen shows it.
 */
public class GradeItemView {

    private String name;
    private final String value;

    public GradeItemView(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
