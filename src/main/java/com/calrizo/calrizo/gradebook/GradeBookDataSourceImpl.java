/*
 * Reads grade books through the static GradeBookQueries lookup and writes them through the
 * injected GradeBookWriter.
 */
package com.calrizo.calrizo.gradebook;

import com.calrizo.calrizo.gradebook.storage.GradeBookWriter;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.database.query.GradeBookQueries;

import io.reactivex.Observable;

public class GradeBookDataSourceImpl implements GradeBookDataSource {
    private final GradeBookWriter dao;

    public GradeBookDataSourceImpl(GradeBookWriter dao) {
        this.dao = dao;
    }

    @Override
    public Observable<GradeBookModelDb> loadGradeBook(int moduleId) {
        // The lookup runs as soon as loadGradeBook is called, not on subscription, so the stream
        // carries the state at call time.
        GradeBookModelDb db = GradeBookQueries.getGradeBookById(moduleId);
        // Observable.just rejects null, so a missing grade book is emitted as an empty stream.
        if (db == null) {
            return Observable.empty();
        }
        return Observable.just(db);
    }

    @Override
    public void saveGradeBook(GradeBookModelDb response) throws Throwable {
        // Any Throwable from the writer reaches the caller unchanged.
        dao.execute(response);
    }
}
