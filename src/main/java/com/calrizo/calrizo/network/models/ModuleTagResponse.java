/*
 * Gson target for a module tag with its id, display name and color string, as sent by the server.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class ModuleTagResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("color")
    private String color;

    @SerializedName("name")
    private String tagName;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
