/*
 * Dagger factory for the results source: get() pulls a remote source and a metrics repository from
 * their providers and builds the instance through newInstance.
 */
package com.calrizo.calrizo.elearningresults;

import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElearningResultsSourceImpl_Factory implements Factory<ElearningResultsSourceImpl> {
  private final Provider<ElearningRemoteSource> remoteSourceProvider;

  private final Provider<ElearningMetricsRepository> metricsStoreProvider;

  public ElearningResultsSourceImpl_Factory(Provider<ElearningRemoteSource> remoteSourceProvider,
      Provider<ElearningMetricsRepository> metricsStoreProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.metricsStoreProvider = metricsStoreProvider;
  }

  public static ElearningResultsSourceImpl_Factory create(
      Provider<ElearningRemoteSource> remoteSourceProvider,
      Provider<ElearningMetricsRepository> metricsStoreProvider) {
    return new ElearningResultsSourceImpl_Factory(remoteSourceProvider, metricsStoreProvider);
  }

  /**
   * Lets callers that already hold both dependencies construct an instance without going through
   * providers.
   */
  public static ElearningResultsSourceImpl newInstance(ElearningRemoteSource remoteSource,
      ElearningMetricsRepository metricsStore) {
    return new ElearningResultsSourceImpl(remoteSource, metricsStore);
  }

  @Override
  public ElearningResultsSourceImpl get() {
    // Providers are queried on every call, so each get() builds a new results source; whether its
    // dependencies are shared depends on the providers.
    return newInstance(remoteSourceProvider.get(), metricsStoreProvider.get());
  }
}
