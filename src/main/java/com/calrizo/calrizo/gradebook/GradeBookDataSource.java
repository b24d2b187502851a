/*
 * Declares loading a stored grade book by module ID as a stream, and saving one, which may throw.
 */
package com.calrizo.calrizo.gradebook;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;

import io.reactivex.Observable;

public interface GradeBookDataSource {

    Observable<GradeBookModelDb> loadGradeBook(int moduleId);

    void saveGradeBook(GradeBookModelDb response) throws Throwable;


}
