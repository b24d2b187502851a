package com.calrizo.calrizo.d.k.tenant;

import com.calrizo.calrizo.api.tenant.TenantService;

import dagger.internal.Factory;

/**
 * Creates the repository for dependency injection.
 */
public final class TenantRepositoryFactory implements Factory<TenantRepositoryImpl> {
  public static TenantRepositoryImpl newInstance(TenantService tenantApi) {
    return new TenantRepositoryImpl(tenantApi);
  }
}
