/*
 * Reads and writes e-learning metrics in the local Realm database. Both fetch methods run one
 * query and emit at most one record: a query error becomes a placeholder with id -1, which the
 * filter drops along with null, so callers get an empty stream rather than an error. saveMetrics
 * writes synchronously in its own transaction.
 */
package com.calrizo.calrizo.elearningmetrics;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.ElearningMetricsDb;
import com.calrizo.calrizo.database.query.ElearningMetricsQueries;

import io.reactivex.Observable;
import io.realm.Realm;

public class ElearningMetricsRepositoryImpl implements ElearningMetricsRepository {

    ElearningMetricsRepositoryImpl() {

    }

    @Override
    public Observable<ElearningMetricsDb> fetchStoredMetrics(int moduleId) {
        // Example: if getMetricsByModuleId throws for moduleId 5, onErrorReturn yields id -1, the
        // filter rejects it, and the Observable completes empty; a null query result ends the same
        // way, since RxJava's map rejects null.
        return Observable.just(moduleId)
                .map(ElearningMetricsQueries::getMetricsByModuleId)
                .onErrorReturn(throwable -> new ElearningMetricsDb(-1))
                .filter(elearningMetricsDb -> elearningMetricsDb != null && elearningMetricsDb.getId() > -1);
    }

    @Override
    public Observable<ElearningMetricsDb> fetchStoredMetricsBySection(int sessionId) {
        // Reads the locally stored metrics for a section.
        return Observable.just(sessionId)
                .map(ElearningMetricsQueries::getMetricsBySectionId)
                .onErrorReturn(throwable -> new ElearningMetricsDb(-1))
                .filter(elearningMetricsDb -> elearningMetricsDb != null && elearningMetricsDb.getId() > -1);
    }

    @Override
    public void saveMetrics(ElearningMetricsDb model) {
        try (Realm r = Realm.getDefaultInstance()) {
            // The write happens between these two calls; if it throws, the transaction is cancelled.
            r.beginTransaction();
            try {
                r.insertOrUpdate(model);
                r.commitTransaction();
            } catch (RuntimeException e) {
                // Checked first because the failure may have come after the transaction already
                // ended.
                if (r.isInTransaction()) {
                    r.cancelTransaction();
                }
                throw e;
            }
        }
    }
}
