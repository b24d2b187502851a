package com.calrizo.calrizo.settings;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

/**
 * Supplies AppSettings by passing the provided SharedAppSettings through the module.
 */
public final class SettingsModuleProvideAppSettingsFactory implements c_2<AppSettings> {
  private final SettingsModule module;

  private final a_2<SharedAppSettings> appSettingsProvider;

  public SettingsModuleProvideAppSettingsFactory(SettingsModule module,
      a_2<SharedAppSettings> appSettingsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppSettings get() {
    return proxyProvideAppSettings(module, appSettingsProvider.get());
  }

  public static SettingsModuleProvideAppSettingsFactory create(SettingsModule module,
      a_2<SharedAppSettings> appSettingsProvider) {
    return new SettingsModuleProvideAppSettingsFactory(module, appSettingsProvider);
  }

  public static AppSettings proxyProvideAppSettings(SettingsModule instance,
      SharedAppSettings appSettings) {
    // Fails with this message if the module returns null.
    return e_2.c(instance.provideAppSettings(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
