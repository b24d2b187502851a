/*
 * Gson model of a location. Each field is filled from the JSON key in its SerializedName, and a
 * missing key leaves 0, null or false.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Location of a schedule event as returned by the API.
 */
public class LocationResponse {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_public")
    private boolean isPublic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
