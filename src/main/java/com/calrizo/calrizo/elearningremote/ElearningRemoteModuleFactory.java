/*
 * Dagger factory that supplies an ElearningRemoteSource on each get(): it obtains an
 * implementation from its provider, hands it to the module's provideSource, and returns that
 * result.
 */
package com.calrizo.calrizo.elearningremote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElearningRemoteModuleFactory implements Factory<ElearningRemoteSource> {
  private final ElearningRemoteModule module;

  private final Provider<ElearningRemoteSourceImpl> providerProvider;

  public ElearningRemoteModuleFactory(ElearningRemoteModule module,
      Provider<ElearningRemoteSourceImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ElearningRemoteModuleFactory create(ElearningRemoteModule module,
      Provider<ElearningRemoteSourceImpl> providerProvider) {
    return new ElearningRemoteModuleFactory(module, providerProvider);
  }

  public static ElearningRemoteSource proxyProvideSource(ElearningRemoteModule instance,
      ElearningRemoteSourceImpl provider) {
    // Throws with this message if provideSource returns null, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ElearningRemoteSource get() {
    return proxyProvideSource(module, providerProvider.get());
  }
}
