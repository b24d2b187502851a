/*
 * Returns the given TenantRepositoryImpl as the TenantRepository interface type, unchanged.
 */
package com.calrizo.calrizo.d.k.tenant;

public class TenantModule {
  TenantRepository bind(TenantRepositoryImpl repository) {
    return repository;
  }
}
