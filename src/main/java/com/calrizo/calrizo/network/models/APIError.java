/*
 * Gson target for an error body holding a numeric code and a message; when absent, these stay at 0
 * and null.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class APIError {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
