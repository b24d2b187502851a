package com.calrizo.calrizo.grades.repository;

import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeBookViewModel;

import io.reactivex.Observable;
import io.reactivex.b0;

/**
 * Grade book access per module id.
 */
public interface GradesRepository {

    Observable<GradeBookViewModel> observeGrades(int moduleId);

    boolean isGradeBookActive(int moduleId);

    b0<Boolean> hasGradingScheme(int moduleId);
}
