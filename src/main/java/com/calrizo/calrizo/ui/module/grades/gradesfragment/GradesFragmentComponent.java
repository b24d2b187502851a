/*
 * Injection contract that fills a GradesFragment's presenter.
 */
package com.calrizo.calrizo.ui.module.grades.gradesfragment;

public interface GradesFragmentComponent {
    void inject(GradesFragment fragment);
}
