/*
 * Contract for loading the TenantModel for a token, declaring Throwable.
 */
package com.calrizo.calrizo.api.tenant;

import com.calrizo.calrizo.network.models.tenant.TenantModel;

public interface TenantService {
    public TenantModel getTenant(String token) throws Throwable;
}
