/*
 * Contract for quiz-session, section and node lookups. Each call takes the caller's token as a
 * parameter and declares Throwable, so callers must catch or rethrow broadly.
 */
package com.calrizo.calrizo.api.quiz;

import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.QuizSessionAnswers;
import com.calrizo.calrizo.network.models.QuizSessionUrl;
import com.calrizo.calrizo.network.models.SectionInfoResponse;

import java.util.List;

public interface QuizApi {
    QuizSessionAnswers getQuizSessionAnswers(String token, int sessionId, int attemptId) throws Throwable;

    QuizSessionUrl getQuizSessionUrl(String token, int sessionId, int attemptId) throws Throwable;

    List<SectionInfoResponse> getSectionInfos(String token, int moduleId) throws Throwable;

    /**
     * Marks one section complete and returns a list of section infos rather than a single result.
     */
    List<SectionInfoResponse> markSectionComplete(String token, int sectionId) throws Throwable;

    NodeResponse getNodeById(String token, int moduleId) throws Throwable;
}
