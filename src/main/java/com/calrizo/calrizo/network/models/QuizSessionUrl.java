/*
 * Carries a quiz session address that Gson reads from the JSON key "url".
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class QuizSessionUrl {
    @SerializedName("url")
    private String sessionUrl;

    public String getSessionUrl() {
        return sessionUrl;
    }
}
