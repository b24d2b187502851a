/*
 * Contract for downloading translations and applying them to a grade book's title and grade names.
 */
package com.calrizo.calrizo.translation;

import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeBookViewModel;

import io.reactivex.Completable;

public interface TranslationRepository {

    Completable fetchTranslations();

    GradeBookViewModel translateGrades(GradeBookViewModel gradesBookView);
}
