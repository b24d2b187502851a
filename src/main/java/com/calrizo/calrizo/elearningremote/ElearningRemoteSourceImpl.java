/*
 * Implements the remote e-learning calls on the API client inherited from BaseApiService. Every
 * method sends the token from getToken() with one id and exposes the single-response request as an
 * Observable. Primary launch link and section metrics take a session id; secondary launch link and
 * module metrics take a module id.
 */
package com.calrizo.calrizo.elearningremote;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.data.realmmodels.elearningmodels.LaunchLinkResponse;
import com.calrizo.calrizo.network.models.elearning.ElearningMetricsResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

public class ElearningRemoteSourceImpl extends BaseApiService implements ElearningRemoteSource {

    /**
     * The base-class dependencies are not set here; the factory's get() injects them right after
     * construction.
     */
    ElearningRemoteSourceImpl() {
        /*no-op*/
    }

    private Single<ElearningMetricsResponse> loadMetricsSingle(int moduleId) {
        return apiService.getParticipantElearningMetrics(getToken(), moduleId);
    }

    private Single<LaunchLinkResponse> loadLaunchLinkSingle(int moduleId) {
        return apiService.getModuleLaunchLink(getToken(), moduleId);
    }

    @Override
    public Observable<LaunchLinkResponse> fetchLaunchLinkSecondary(int moduleId) {
        // toObservable converts the single-result request into an Observable, so callers see at most one
        // item.
        return loadLaunchLinkSingle(moduleId).toObservable();

    }

    @Override
    public Observable<LaunchLinkResponse> fetchLaunchLinkPrimary(int sessionId) {
        return apiService.getSectionLaunchLink(getToken(), sessionId).toObservable();
    }

    @Override
    public Observable<ElearningMetricsResponse> fetchMetricsFromApi(int sessionId) {
        return apiService.getSectionElearningMetrics(getToken(), sessionId).toObservable();
    }

    @Override
    public Observable<ElearningMetricsResponse> fetchModuleMetricsFromApi(int moduleId) {
        // Reaches the same endpoint through the private helper, like fetchLaunchLinkSecondary
        // does.
        return loadMetricsSingle(moduleId).toObservable();
    }
}
