/*
 * Gson fills the three fields from JSON; as Boolean wrappers they stay null when a key is absent,
 * so getCorrect and getTrue can return null.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A single quiz answer given by a participant.
 */

public class QuizAnswers {

    @SerializedName("participant")
    private String participantId;
    @SerializedName("isCorrect")
    private Boolean isCorrect;
    @SerializedName("isTrue")
    private Boolean isTrue;

    public String getParticipantId() {
        return participantId;
    }

    public Boolean getCorrect() {
        return isCorrect;
    }

    public Boolean getTrue() {
        return isTrue;
    }
}
