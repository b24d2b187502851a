/*
 * Fetches one node from the quiz API. It sends the inherited query string and forwards the given
 * id unchanged.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.api.quiz.QuizApi;

public class NodeUseCaseImpl extends BaseRealmAccessor implements NodeUseCase  {

    private final QuizApi api;

    NodeUseCaseImpl(QuizApi api) {
        this.api = api;
    }

    @Override
    public NodeResponse execute(Integer input) throws Throwable {
        return api.getNodeById(queryString(), input);
    }
}
