/*
 * Runs quiz, section and node requests through the injected Retrofit service, one synchronous call
 * per method. Every method follows the same order: check networkStatus and throw
 * NoNetworkException when offline, build the Call, execute it on the calling thread, pass the
 * Response to throwIfFailed, then return the parsed body. networkStatus and apiService are
 * inherited from BaseApiService and set by QuizApiFactory after construction.
 */
package com.calrizo.calrizo.api.quiz;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.QuizSessionAnswers;
import com.calrizo.calrizo.network.models.QuizSessionUrl;
import com.calrizo.calrizo.network.models.SectionInfoResponse;

import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Response;

public class QuizApiImpl extends BaseApiService implements QuizApi {

    /**
     * Package-private, so instances come from QuizApiFactory, which injects the inherited
     * dependencies.
     */
    QuizApiImpl() {}

    @Override
    public QuizSessionAnswers getQuizSessionAnswers(String token, int sessionId, int attemptId) throws Throwable {
        // The connectivity check runs first, so no request is built or sent while offline.
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }
        Call<QuizSessionAnswers> getQuizSessionAnswers = apiService.getQuizSessionAnswers(token, sessionId,
                attemptId);
        // execute() blocks the calling thread until a response or an I/O error arrives; an I/O
        // error propagates out as the thrown Throwable.
        Response<QuizSessionAnswers> response = getQuizSessionAnswers.execute();
        // throwIfFailed sees the response before the body is read, so the body is returned only
        // when that check returns normally.
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public QuizSessionUrl getQuizSessionUrl(String token, int sessionId, int attemptId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }
        Call<QuizSessionUrl> getQuizSessionUrl = apiService.getQuizSessionUrl(token, sessionId, attemptId);
        final Response<QuizSessionUrl> response = getQuizSessionUrl.execute();
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public List<SectionInfoResponse> getSectionInfos(String token, int moduleId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }
        // getSectionInfos maps to the service's getModuleSections, keyed by moduleId.
        final Call<List<SectionInfoResponse>> getModuleSections = apiService.getModuleSections(token, moduleId);
        final Response<List<SectionInfoResponse>> response = getModuleSections.execute();
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public List<SectionInfoResponse> markSectionComplete(String token, int sectionId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }
        final Call<List<SectionInfoResponse>> markSectionsComplete =
                apiService.markSectionComplete(token, sectionId);
        final Response<List<SectionInfoResponse>> response = markSectionsComplete.execute();
        throwIfFailed(response);
        return response.body();
    }

    @Override
    public NodeResponse getNodeById(String token, int sectionId) throws Throwable {
        if (!networkStatus.isConnected()) {
            Timber.e("No Network connection.");
            throw new NoNetworkException();
        }
        // The service's getSectionsPrivateRootNode is called with sectionId, and its NodeResponse
        // body is returned as is.
        final Call<NodeResponse> privateRootNode = apiService.getSectionsPrivateRootNode(token, sectionId);
        final Response<NodeResponse> response = privateRootNode.execute();
        throwIfFailed(response);
        return response.body();
    }
}
