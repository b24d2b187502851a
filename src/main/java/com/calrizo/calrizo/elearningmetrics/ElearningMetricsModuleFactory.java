/*
 * Dagger factory that yields an ElearningMetricsRepository on each get(): it pulls an
 * implementation from its provider, passes it through the module's provideStore, and returns the
 * result.
 */
package com.calrizo.calrizo.elearningmetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElearningMetricsModuleFactory implements Factory<ElearningMetricsRepository> {
  private final ElearningMetricsModule module;

  private final Provider<ElearningMetricsRepositoryImpl> providerProvider;

  public ElearningMetricsModuleFactory(ElearningMetricsModule module,
      Provider<ElearningMetricsRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ElearningMetricsModuleFactory create(ElearningMetricsModule module,
      Provider<ElearningMetricsRepositoryImpl> providerProvider) {
    return new ElearningMetricsModuleFactory(module, providerProvider);
  }

  public static ElearningMetricsRepository proxyProvideStore(ElearningMetricsModule instance,
      ElearningMetricsRepositoryImpl provider) {
    // checkNotNull throws with this message if provideStore returns null, so get() never hands
    // back null.
    return Preconditions.checkNotNull(instance.provideStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ElearningMetricsRepository get() {
    return proxyProvideStore(module, providerProvider.get());
  }
}
