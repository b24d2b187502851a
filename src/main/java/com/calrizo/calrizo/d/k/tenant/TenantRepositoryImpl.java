/*
 * Fetches a TenantModel by passing the given key straight to TenantService.getTenant. Any
 * exception from the service propagates to the caller.
 */
package com.calrizo.calrizo.d.k.tenant;

import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.network.models.tenant.TenantModel;

public class TenantRepositoryImpl implements TenantRepository {

    private final TenantService tenantApi;

    TenantRepositoryImpl(TenantService tenantApi) {
        this.tenantApi = tenantApi;
    }

    @Override
    public TenantModel execute(String apiKey) throws Throwable {
        return tenantApi.getTenant(apiKey);
    }
}
