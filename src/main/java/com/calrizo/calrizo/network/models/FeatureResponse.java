/*
 * Gson target pairing a feature name with its status string, both kept exactly as received.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class FeatureResponse {

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
