package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.tenant.TenantServiceImpl;
import com.calrizo.calrizo.api.tenant.TenantService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds TenantService to TenantServiceImpl. Each get() returns whatever instance the provider
 * yields, so sharing depends on that provider.
 */
@SuppressWarnings("all")
public final class TenantServiceFactory implements Factory<TenantService> {
  private final NetworkModule module;

  private final Provider<TenantServiceImpl> provider;

  public TenantServiceFactory(NetworkModule module, Provider<TenantServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TenantService get() {
    return provideTenantService(module, provider.get());
  }

  public static TenantServiceFactory create(NetworkModule module,
      Provider<TenantServiceImpl> provider) {
    return new TenantServiceFactory(module, provider);
  }

  public static TenantService provideTenantService(NetworkModule instance,
      TenantServiceImpl tenantService) {
    // The service is returned unchanged; the message marks this binding as non-nullable.
    return Preconditions.checkNotNull(instance.provideTenantService(tenantService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
