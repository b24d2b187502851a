/*
 * Holds one quiz question's id, read by Gson from "id".
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

public class QuizQuestions {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
