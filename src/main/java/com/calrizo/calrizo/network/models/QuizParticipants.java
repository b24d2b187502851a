package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Information about quiz participants like name and id
 */

public class QuizParticipants {

    /**
     * The id is what answers refer to through their participant field.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
