/*
 * Holds a launch link URL parsed by Gson, whose JSON key "launchLink" maps onto the launchLinkUrl
 * field.
 */
package com.calrizo.calrizo.data.realmmodels.elearningmodels;

import com.google.gson.annotations.SerializedName;

public class LaunchLinkResponse {
    @SerializedName("launchLink")
    private String launchLinkUrl;

    public LaunchLinkResponse(String launchLinkUrl) {
        this.launchLinkUrl = launchLinkUrl;
    }

    public String getLaunchLinkUrl() {
        return launchLinkUrl;
    }
}
