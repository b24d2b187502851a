/*
 * Static provider that calls TenantModule.bind and rejects a null result through Dagger's
 * Preconditions.checkNotNull with the shown message.
 */
package com.calrizo.calrizo.d.k.tenant;

import dagger.internal.Preconditions;

public final class TenantModuleProvider {
  public static TenantRepository provideTenantRepository(TenantModule instance,
      TenantRepositoryImpl dataRepository) {
    return Preconditions.checkNotNull(instance.bind(dataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
