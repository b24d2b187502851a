/*
 * Returns a course's section infos straight from the quiz API, using the inherited query string.
 * Nothing is read from or written to Realm here.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.SectionInfoResponse;
import com.calrizo.calrizo.api.quiz.QuizApi;

import java.util.List;

public class SectionListUseCaseImpl extends BaseRealmAccessor implements SectionListUseCase  {

    private final QuizApi api;

    SectionListUseCaseImpl(QuizApi api) {
        this.api = api;
    }

    @Override
    public List<SectionInfoResponse> execute(Integer courseId) throws Throwable {
        return api.getSectionInfos(queryString(), courseId);
    }
}
