/*
 * Dagger Factory for ServiceSettings: get takes a SharedServiceSettings from its provider, passes
 * it through SettingsModule.provideServiceSettings and rejects a null result.
 */
package com.calrizo.calrizo.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModuleProvideServiceSettingsFactory implements Factory<ServiceSettings> {
  private final SettingsModule module;

  private final Provider<SharedServiceSettings> serviceSettingsProvider;

  public SettingsModuleProvideServiceSettingsFactory(SettingsModule module,
      Provider<SharedServiceSettings> serviceSettingsProvider) {
    this.module = module;
    this.serviceSettingsProvider = serviceSettingsProvider;
  }

  @Override
  public ServiceSettings get() {
    return proxyProvideServiceSettings(module, serviceSettingsProvider.get());
  }

  public static SettingsModuleProvideServiceSettingsFactory create(SettingsModule module,
      Provider<SharedServiceSettings> serviceSettingsProvider) {
    return new SettingsModuleProvideServiceSettingsFactory(module, serviceSettingsProvider);
  }

  /**
   * The parameter is Object and is cast to SharedServiceSettings, so a value of another type fails
   * with ClassCastException before the null check runs.
   */
  public static ServiceSettings proxyProvideServiceSettings(SettingsModule instance, Object serviceSettings) {
    return Preconditions.checkNotNull(instance.provideServiceSettings((SharedServiceSettings) serviceSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
