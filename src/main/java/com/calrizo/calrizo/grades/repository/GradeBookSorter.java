/*
 * Stateless RxJava mapping function, shared through INSTANCE, that sorts a grade book's grades in
 * place and passes the same object on. A null grade book passes through untouched.
 */
package com.calrizo.calrizo.grades.repository;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;

import io.reactivex.functions.Function;

public final class GradeBookSorter implements Function<GradeBookModelDb, GradeBookModelDb> {

    private GradeBookSorter() {
    }

    public static final GradeBookSorter INSTANCE = new GradeBookSorter();

    @Override
    public final GradeBookModelDb apply(GradeBookModelDb gradeBook) throws Exception {
        if (gradeBook != null)
            gradeBook.sortGrades();

        return gradeBook;
    }
}
