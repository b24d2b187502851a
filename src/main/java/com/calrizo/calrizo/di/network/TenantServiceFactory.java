package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.tenant.TenantRepository;
import com.calrizo.calrizo.api.tenant.TenantService;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds TenantService to TenantRepository. Each get() returns whatever repository the provider
 * yields, so sharing depends on that provider.
 */
@SuppressWarnings("all")
public final class TenantServiceFactory implements c_2<TenantService> {
  private final NetworkModule module;

  private final a_2<TenantRepository> provider;

  public TenantServiceFactory(NetworkModule module, a_2<TenantRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TenantService get() {
    return provideTenantService(module, provider.get());
  }

  public static TenantServiceFactory create(NetworkModule module,
      a_2<TenantRepository> provider) {
    return new TenantServiceFactory(module, provider);
  }

  public static TenantService provideTenantService(NetworkModule instance,
      TenantRepository tenantRepository) {
    // The repository is returned unchanged; the message marks this binding as non-nullable.
    return e_2.c(instance.provideTenantService(tenantRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
