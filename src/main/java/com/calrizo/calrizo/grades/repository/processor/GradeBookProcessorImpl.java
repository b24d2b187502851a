package com.calrizo.calrizo.grades.repository.processor;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.database.query.GradeBookQueries;

import io.realm.w;

public class GradeBookProcessorImpl implements GradeBookProcessor {

    GradeBookProcessorImpl() {
    }

    /**
     * Writes the grade book in its own transaction, then reads it back by id so the caller gets
     * the stored record.
     */
    private GradeBookModelDb saveAndReload(GradeBookModelDb gradeBookModelDb) {
        GradeBookModelDb modelDb;

        try (w realm = w.D0()) {
            realm.e();
            realm.J0(gradeBookModelDb);
            realm.l();
            modelDb = GradeBookQueries.getGradeBookById(gradeBookModelDb.getId());
        }
        return modelDb;
    }

    @Override
    public GradeBookModelDb execute(GradeBookModelDb args) throws Throwable {
        // A null argument is not written and yields null.
        return args == null ? null : saveAndReload(args);
    }

}
