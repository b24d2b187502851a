/*
 * Declares per-module grade access: a stream of grade book view models, a synchronous active
 * check, and an asynchronous grading-scheme check.
 */
package com.calrizo.calrizo.grades.repository;

import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeBookViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface GradesRepository {

    Observable<GradeBookViewModel> observeGrades(int moduleId);

    boolean isGradeBookActive(int moduleId);

    Single<Boolean> hasGradingScheme(int moduleId);
}
