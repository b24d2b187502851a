package com.calrizo.calrizo.settings;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

/**
 * Supplies ServiceSettings by passing the provided SharedServiceSettings through the module.
 */
public final class SettingsModuleProvideServiceSettingsFactory implements c_2<ServiceSettings> {
  private final SettingsModule module;

  private final a_2<SharedServiceSettings> serviceSettingsProvider;

  public SettingsModuleProvideServiceSettingsFactory(SettingsModule module,
      a_2<SharedServiceSettings> serviceSettingsProvider) {
    this.module = module;
    this.serviceSettingsProvider = serviceSettingsProvider;
  }

  @Override
  public ServiceSettings get() {
    return proxyProvideServiceSettings(module, serviceSettingsProvider.get());
  }

  public static SettingsModuleProvideServiceSettingsFactory create(SettingsModule module,
      a_2<SharedServiceSettings> serviceSettingsProvider) {
    return new SettingsModuleProvideServiceSettingsFactory(module, serviceSettingsProvider);
  }

  public static ServiceSettings proxyProvideServiceSettings(SettingsModule instance, Object serviceSettings) {
    // The argument is cast, so anything other than a SharedServiceSettings throws
    // ClassCastException here.
    return e_2.c(instance.provideServiceSettings((SharedServiceSettings) serviceSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
