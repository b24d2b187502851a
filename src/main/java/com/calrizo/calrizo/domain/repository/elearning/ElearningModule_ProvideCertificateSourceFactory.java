package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

public final class ElearningModule_ProvideCertificateSourceFactory implements c_2<ElearningResultsSource> {
    private final ElearningModule module;
    private final a_2<ElearningResultsSourceImpl> implProvider;

    public ElearningModule_ProvideCertificateSourceFactory(ElearningModule module, a_2<ElearningResultsSourceImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ElearningModule_ProvideCertificateSourceFactory create(ElearningModule module, a_2<ElearningResultsSourceImpl> implProvider) {
        return new ElearningModule_ProvideCertificateSourceFactory(module, implProvider);
    }

    public static ElearningResultsSource provideCertificateSource(ElearningModule instance, ElearningResultsSourceImpl impl) {
        // Rejects a null binding with an explicit message.
        return e_2.c(instance.bindCertificateSource(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ElearningResultsSource get() {
        return provideCertificateSource(module, implProvider.get());
    }
}
