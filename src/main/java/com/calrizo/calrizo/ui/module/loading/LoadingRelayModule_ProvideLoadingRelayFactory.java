/*
 * Supplies a LoadingRelay by asking the relay provider for an implementation and passing it
 * through the module's provide method; each get() call queries the provider again, so whether
 * relays are shared depends on that provider.
 */
package com.calrizo.calrizo.ui.module.loading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoadingRelayModule_ProvideLoadingRelayFactory implements Factory<LoadingRelay> {
  private final LoadingRelayModule module;

  private final Provider<LoadingRelayImpl> relayProvider;

  public LoadingRelayModule_ProvideLoadingRelayFactory(LoadingRelayModule module,
      Provider<LoadingRelayImpl> relayProvider) {
    this.module = module;
    this.relayProvider = relayProvider;
  }

  @Override
  public LoadingRelay get() {
    return proxyProvideLoadingRelay(module, relayProvider.get());
  }

  public static LoadingRelayModule_ProvideLoadingRelayFactory create(LoadingRelayModule module,
      Provider<LoadingRelayImpl> relayProvider) {
    return new LoadingRelayModule_ProvideLoadingRelayFactory(module, relayProvider);
  }

  public static LoadingRelay proxyProvideLoadingRelay(LoadingRelayModule instance,
      LoadingRelayImpl relay) {
    // A null result from the module raises NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideLoadingRelay(relay), "Cannot return null from a non-@Nullable @Provides method");
  }
}
