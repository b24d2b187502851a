package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;

import d.a.c_2;

import e.a.a_2;

public final class ElearningRepositoryImpl_Factory implements c_2<ElearningRepositoryImpl> {
    private final a_2<ElearningRemoteSource> apiProvider;
    private final a_2<ElearningMetricsRepository> cacheProvider;

    public ElearningRepositoryImpl_Factory(a_2<ElearningRemoteSource> apiProvider, a_2<ElearningMetricsRepository> cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ElearningRepositoryImpl_Factory create(a_2<ElearningRemoteSource> apiProvider, a_2<ElearningMetricsRepository> cacheProvider) {
        return new ElearningRepositoryImpl_Factory(apiProvider, cacheProvider);
    }

    public static ElearningRepositoryImpl newInstance(ElearningRemoteSource api, ElearningMetricsRepository cache) {
        return new ElearningRepositoryImpl(api, cache);
    }

    @Override
    public ElearningRepositoryImpl get() {
        // Each get() resolves both providers anew and builds a new repository.
        return newInstance(apiProvider.get(), cacheProvider.get());
    }
}
