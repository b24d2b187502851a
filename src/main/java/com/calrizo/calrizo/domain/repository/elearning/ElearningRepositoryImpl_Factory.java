/*
 * Builds ElearningRepositoryImpl instances from a remote-source provider and a metrics-cache
 * provider, reading both each time get is called.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElearningRepositoryImpl_Factory implements Factory<ElearningRepositoryImpl> {
    private final Provider<ElearningRemoteSource> apiProvider;
    private final Provider<ElearningMetricsRepository> cacheProvider;

    public ElearningRepositoryImpl_Factory(Provider<ElearningRemoteSource> apiProvider, Provider<ElearningMetricsRepository> cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ElearningRepositoryImpl_Factory create(Provider<ElearningRemoteSource> apiProvider, Provider<ElearningMetricsRepository> cacheProvider) {
        return new ElearningRepositoryImpl_Factory(apiProvider, cacheProvider);
    }

    /**
     * Static path for callers that already hold both dependencies. It can reach the
     * package-private constructor because it lives in the same package.
     */
    public static ElearningRepositoryImpl newInstance(ElearningRemoteSource api, ElearningMetricsRepository cache) {
        return new ElearningRepositoryImpl(api, cache);
    }

    @Override
    public ElearningRepositoryImpl get() {
        // Each call constructs a new repository from fresh provider values, so no instance is
        // cached here.
        return newInstance(apiProvider.get(), cacheProvider.get());
    }
}
