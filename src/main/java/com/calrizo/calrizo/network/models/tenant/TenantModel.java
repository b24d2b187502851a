/*
 * Gson model of a tenant's config response. Every field is a string read from the key in its
 * SerializedName and is null when that key is missing. The class has only getters, so values stay
 * as parsed.
 */
package com.calrizo.calrizo.network.models.tenant;

import com.google.gson.annotations.SerializedName;

/**
 * A tenant's configuration from the config endpoint: the Auth0 ids, the EdMan URL, the support
 * email, the name and the theme colour.
 */
public class TenantModel {

    @SerializedName("application_id")
    private String applicationId;
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("auth_connection")
    private String authConnection;
    @SerializedName("edman_url")
    private String edmanUrl;
    @SerializedName("support_email")
    private String supportEmail;
    @SerializedName("tenant_name")
    private String tenantName;
    /**
     * The theme colour is kept as the string sent, not converted into a colour value.
     */
    @SerializedName("tenant_theme_color")
    private String tenantThemeColor;

    public String getApplicationId() {
        return applicationId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAuthConnection() {
        return authConnection;
    }

    public String getEdmanUrl() {
        return edmanUrl;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantThemeColor() {
        return tenantThemeColor;
    }
}
