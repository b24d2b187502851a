/*
 * Dagger Factory for AppSettings: get takes a SharedAppSettings from its provider, passes it
 * through SettingsModule.provideAppSettings and rejects a null result.
 */
package com.calrizo.calrizo.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModuleProvideAppSettingsFactory implements Factory<AppSettings> {
  private final SettingsModule module;

  private final Provider<SharedAppSettings> appSettingsProvider;

  public SettingsModuleProvideAppSettingsFactory(SettingsModule module,
      Provider<SharedAppSettings> appSettingsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppSettings get() {
    // Asks the provider on every call; whether that yields a shared instance depends on the
    // provider.
    return proxyProvideAppSettings(module, appSettingsProvider.get());
  }

  public static SettingsModuleProvideAppSettingsFactory create(SettingsModule module,
      Provider<SharedAppSettings> appSettingsProvider) {
    return new SettingsModuleProvideAppSettingsFactory(module, appSettingsProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module method returns null,
   * otherwise returns the value.
   */
  public static AppSettings proxyProvideAppSettings(SettingsModule instance,
      SharedAppSettings appSettings) {
    return Preconditions.checkNotNull(instance.provideAppSettings(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
