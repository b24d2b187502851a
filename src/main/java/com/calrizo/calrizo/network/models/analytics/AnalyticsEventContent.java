/*
 * Holds the login type that Gson writes as the nested content object of an analytics event.
 */
package com.calrizo.calrizo.network.models.analytics;

import com.google.gson.annotations.SerializedName;

class AnalyticsEventContent {
    @SerializedName("login_type")
    private String loginType;

    AnalyticsEventContent(String loginType) {
        this.loginType = loginType;
    }
}
