/*
 * Pairs the tenant model with the list of feature responses so both can travel as one
 * configuration result. It keeps the references given to its constructor and adds no logic. The
 * constructor takes the tenant first.
 */
package com.calrizo.calrizo.network.models.config;

import com.calrizo.calrizo.network.models.FeatureResponse;
import com.calrizo.calrizo.network.models.tenant.TenantModel;

import java.util.List;

public class ConfigWrapper {
    private List<FeatureResponse> featureResponseList;
    private TenantModel tenantModel;

    public ConfigWrapper(TenantModel tenantModel, List<FeatureResponse> featureResponseList) {
        this.tenantModel = tenantModel;
        this.featureResponseList = featureResponseList;
    }

    public List<FeatureResponse> getFeatureResponseList() {
        return featureResponseList;
    }

    public TenantModel getTenantModel() {
        return tenantModel;
    }
}
