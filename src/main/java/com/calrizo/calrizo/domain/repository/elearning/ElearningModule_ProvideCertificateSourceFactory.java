/*
 * Supplies an ElearningResultsSource by taking an ElearningResultsSourceImpl from its provider and
 * routing it through the module's bindCertificateSource method. Instance and static entry points
 * share one path, because get delegates to provideCertificateSource, so any change to the null
 * check affects both.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElearningModule_ProvideCertificateSourceFactory implements Factory<ElearningResultsSource> {
    private final ElearningModule module;
    private final Provider<ElearningResultsSourceImpl> implProvider;

    public ElearningModule_ProvideCertificateSourceFactory(ElearningModule module, Provider<ElearningResultsSourceImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ElearningModule_ProvideCertificateSourceFactory create(ElearningModule module, Provider<ElearningResultsSourceImpl> implProvider) {
        return new ElearningModule_ProvideCertificateSourceFactory(module, implProvider);
    }

    public static ElearningResultsSource provideCertificateSource(ElearningModule instance, ElearningResultsSourceImpl impl) {
        // checkNotNull throws a NullPointerException with this message if the binding returns
        // null, so every source handed out is non-null.
        return Preconditions.checkNotNull(instance.bindCertificateSource(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ElearningResultsSource get() {
        // The provider is queried on every call, so whether instances are shared is decided by
        // that provider, not here.
        return provideCertificateSource(module, implProvider.get());
    }
}
