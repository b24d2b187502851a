/*
 * Request body with only a language, which Gson writes under the JSON key "language".
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class ProfileRequest {

    @SerializedName("language")
    private String language;

    public ProfileRequest(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
