/*
 * Serves e-learning metrics cache-first. Stored metrics are emitted first; then metrics fetched
 * from the remote source are wrapped as ElearningMetricsDb, saved to the cache and emitted. Every
 * record from either source is mapped to a MetricsData.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.ElearningMetricsDb;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

import io.reactivex.Observable;

class ElearningRepositoryImpl implements ElearningRepository {
    private final ElearningRemoteSource api;
    private final ElearningMetricsRepository cache;


    ElearningRepositoryImpl(ElearningRemoteSource api, ElearningMetricsRepository cache) {
        this.api = api;
        this.cache = cache;
    }

    @Override
    public Observable<MetricsData> observeMetrics(int moduleUserID) {

        // The API stream is created here but subscribed only after the cache stream completes. An
        // empty cache therefore goes straight to the API, and a cache error stops the remote
        // fetch.
        return Observable.concat(cache.fetchStoredMetrics(moduleUserID),
                api.fetchModuleMetricsFromApi(moduleUserID)
                        .map(ElearningMetricsDb::new)
                        .doOnNext(cache::saveMetrics))
                .map(db -> new MetricsData(db.isCompleted(), db.isSuccess(), db.getTotalTime(), db.getRawScore()));
    }
}
