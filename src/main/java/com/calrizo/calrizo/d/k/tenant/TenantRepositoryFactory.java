/*
 * Static factory that builds a TenantRepositoryImpl, whose constructor is package-private, around
 * a TenantService.
 */
package com.calrizo.calrizo.d.k.tenant;

import com.calrizo.calrizo.api.tenant.TenantService;


public final class TenantRepositoryFactory {
  public static TenantRepositoryImpl newInstance(TenantService tenantApi) {
    return new TenantRepositoryImpl(tenantApi);
  }
}
