/*
 * Loads a session's e-learning results by combining the local metrics store with the remote API.
 */
package com.calrizo.calrizo.elearningresults;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.ElearningMetricsDb;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

import io.reactivex.Observable;

public class ElearningResultsSourceImpl implements ElearningResultsSource {

  private final ElearningRemoteSource remoteSource;

  private final ElearningMetricsRepository metricsStore;

  ElearningResultsSourceImpl(ElearningRemoteSource remoteSource, ElearningMetricsRepository metricsStore) {
    this.remoteSource = remoteSource;
    this.metricsStore = metricsStore;
  }

  @Override
  public Observable<MetricsData> loadResults(int sessionId) {
    // concat subscribes to the remote request only after the stored read completes, so a cached
    // record, if any, comes first; the API response is then converted to a database model and
    // saved before mapping. Subscribers may get zero, one or two MetricsData items, and a remote
    // error ends the stream after any cached one.
    return Observable.concat(
            metricsStore.fetchStoredMetricsBySection(sessionId),
            remoteSource.fetchMetricsFromApi(sessionId)
                    .map(ElearningMetricsDb::new)
                    .doOnNext(metricsStore::saveMetrics)
    ).map(metricsModel -> new MetricsData(
            metricsModel.isCompleted(),
            metricsModel.isSuccess(),
            metricsModel.getTotalTime(),
            metricsModel.getRawScore())
    );

  }

}
