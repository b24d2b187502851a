/*
 * Declares a DbOperation taking a String and producing a TenantModel.
 */
package com.calrizo.calrizo.d.k.tenant;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.tenant.TenantModel;

public interface TenantRepository extends DbOperation<String, TenantModel> {
}
