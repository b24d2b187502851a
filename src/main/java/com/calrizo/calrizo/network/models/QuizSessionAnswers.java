package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuizSessionAnswers {

    @SerializedName("answers")
    private List<QuizAnswers> quizAnswers;
    @SerializedName("participants")
    private List<QuizParticipants> participants;
    @SerializedName("questions")
    private List<QuizQuestions> quizQuestions;

    public QuizSessionAnswers(List<QuizParticipants> participants) {
        this.participants = participants;
    }

    /**
     * Counts other participants with a full set of answers. A name equal to userName or starting
     * with "aaa_" is excluded. A participant whose name is null throws here.
     */
    private int filterNoMe(final String userName) {
        List<QuizParticipants> onlyForThisUser = new ArrayList<>(); //participants other than the logged user
        for (QuizParticipants participants : participants) {
            if (!userName.equals(participants.getName())) {
                if (!participants.getName().startsWith("aaa_")) {
                    onlyForThisUser.add(participants);
                }
            }
        }

        // With no other participants, the answer and question lists are never read, so a null list
        // cannot throw on this path.
        if (onlyForThisUser.isEmpty()) {
            return 0;
        }

        int answers = 0;
        int newAnswers = 0;
        for (QuizParticipants person : onlyForThisUser) {
            for (QuizAnswers answersForQuiz : quizAnswers) {
                if (person.getId().equals(answersForQuiz.getParticipantId())) {
                    answers++;
                }
            }
            // A full attempt means exactly one answer per question. For example, with 5 questions,
            // a participant with 5 matching answers counts and one with 4 or 6 does not.
            if (answers == quizQuestions.size()) {
                newAnswers++;
            }
            // Reset so each participant's count starts from zero.
            answers = 0;
        }

        return newAnswers;
    }

    /**
     * The mirror of filterNoMe: only the user's own entries and "aaa_" entries count. Unlike
     * filterNoMe there is no empty check, so answers and questions are read even when nothing
     * matches.
     */
    private int filterOnlyMe(final String userName) {
        List<QuizParticipants> onlyForThisUser = new ArrayList<>(); //logged user list of participant
        for (QuizParticipants participants : participants) {
            if (userName.equals(participants.getName()) || participants.getName().startsWith("aaa_")) {
                onlyForThisUser.add(participants);
            }
        }

        int answers = 0;
        int newAnswers = 0;
        for (QuizParticipants person : onlyForThisUser) {
            for (QuizAnswers answersForQuiz : quizAnswers) {
                if (person.getId().equals(answersForQuiz.getParticipantId())) {
                    answers++;
                }
            }
            if (answers == quizQuestions.size()) {
                newAnswers++;
            }
            answers = 0;
        }

        return newAnswers;
    }

    /**
     * Counts participants other than the given user (and not named with the "aaa_" prefix)
     * who gave as many answers as the quiz has questions.
     *
     * @param name - name of the logged user
     * @return - number of such participants, 0 if there are no participants
     */
    public int getAdditionalAssessments(final String name) {
        // If participants is null the result is 0 and no filtering runs.
        int answers = 0;
        if (participants != null) {
            answers = filterNoMe(name);

        }
        return answers;
    }

    /**
     * Counts participants matching the given user (or named with the "aaa_" prefix)
     * who gave as many answers as the quiz has questions.
     *
     * @param name - name of the logged user
     * @return - number of such participants, 0 if there are no participants
     */
    public int getMyAttempts(final String name) {
        int answers = 0;
        if (participants != null) {
            answers = filterOnlyMe(name);

        }
        return answers;
    }
}
