package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.module.ModuleServiceImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds ModuleService to ModuleServiceImpl. The instance comes from the provider on each get(), so
 * its lifetime is set by that provider.
 */
@SuppressWarnings("all")
public final class ModuleServiceFactory implements c_2<ModuleService> {
  private final NetworkModule module;

  private final a_2<ModuleServiceImpl> provider;

  public ModuleServiceFactory(NetworkModule module, a_2<ModuleServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ModuleService get() {
    return provideModuleService(module, provider.get());
  }

  public static ModuleServiceFactory create(NetworkModule module,
      a_2<ModuleServiceImpl> provider) {
    return new ModuleServiceFactory(module, provider);
  }

  public static ModuleService provideModuleService(NetworkModule instance,
      ModuleServiceImpl moduleService) {
    // The module passes the implementation through; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideModuleService(moduleService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
