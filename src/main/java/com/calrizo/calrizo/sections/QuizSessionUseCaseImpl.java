/*
 * Requests a section's quiz session URL and quiz answers from the quiz API. When that section is
 * stored locally, it also saves the URL, plus the additional assessments and attempts for the
 * current profile's email, to Realm. The URL is returned whether or not a local section exists.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.QuizSessionAnswers;
import com.calrizo.calrizo.network.models.QuizSessionUrl;
import com.calrizo.calrizo.api.quiz.QuizApi;

import io.realm.Realm;

public class QuizSessionUseCaseImpl extends BaseRealmAccessor implements QuizSessionUseCase {

    private final QuizApi api;

    QuizSessionUseCaseImpl(QuizApi api) {
        this.api = api;
    }

    private QuizSessionUrl fetchQuizSession(int sectionId) throws Throwable {
        // Both calls send the same query string and queryCount() value. The answers are only used
        // inside the stored-section branch.
        QuizSessionUrl sessionUrl = api.getQuizSessionUrl(queryString(), sectionId, queryCount());
        QuizSessionAnswers quizAnswers = api.getQuizSessionAnswers(queryString(), sectionId, queryCount());
        ProfileDb profile = RealmQueries.getCurrentProfile();
        SectionInfoDb section = RealmQueries.getSectionInfoById(sectionId);
        if (section != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                section.setQuizUrl(sessionUrl.getSessionUrl());
                // Both values are selected by the current profile's email, so a profile has to
                // exist whenever the section is found.
                section.setAdditionalAssessments(quizAnswers.getAdditionalAssessments(profile.getEmail()));
                section.setAttempts(quizAnswers.getMyAttempts(profile.getEmail()));
                realm.beginTransaction();
                realm.insertOrUpdate(section);
                realm.commitTransaction();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
        return sessionUrl;
    }

    @Override
    public QuizSessionUrl execute(Integer sectionId) throws Throwable {
        return fetchQuizSession(sectionId);
    }
}
