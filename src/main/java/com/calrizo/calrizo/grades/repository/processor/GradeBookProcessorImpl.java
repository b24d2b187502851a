/*
 * Writes a grade book to the default Realm inside a transaction and returns the stored copy, read
 * back by id. A null argument returns null without touching the database.
 */
package com.calrizo.calrizo.grades.repository.processor;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.database.query.GradeBookQueries;

import io.realm.Realm;

public class GradeBookProcessorImpl implements GradeBookProcessor {

    GradeBookProcessorImpl() {
    }

    private GradeBookModelDb saveAndReload(GradeBookModelDb gradeBookModelDb) {
        GradeBookModelDb modelDb;

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.insertOrUpdate(gradeBookModelDb);
            realm.commitTransaction();
            // The reload happens after the commit, so it sees the inserted or updated row.
            modelDb = GradeBookQueries.getGradeBookById(gradeBookModelDb.getId());
        }
        return modelDb;
    }

    @Override
    public GradeBookModelDb execute(GradeBookModelDb args) throws Throwable {
        return args == null ? null : saveAndReload(args);
    }

}
