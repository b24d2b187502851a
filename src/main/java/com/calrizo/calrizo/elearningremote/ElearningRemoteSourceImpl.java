package com.calrizo.calrizo.elearningremote;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.data.realmmodels.elearningmodels.LaunchLinkResponse;
import com.calrizo.calrizo.network.models.elearning.ElearningMetricsResponse;

import io.reactivex.Observable;
import io.reactivex.b0;

public class ElearningRemoteSourceImpl extends BaseApiService implements ElearningRemoteSource {

    ElearningRemoteSourceImpl() {
        /*no-op*/
    }

    /**
     * Each request carries the current token from getToken().
     */
    private b0<ElearningMetricsResponse> loadMetricsSingle(int moduleId) {
        return apiService.getParticipantElearningMetrics(getToken(), moduleId);
    }

    private b0<LaunchLinkResponse> loadLaunchLinkSingle(int moduleId) {
        return apiService.getModuleLaunchLink(getToken(), moduleId);
    }

    @Override
    public Observable<LaunchLinkResponse> fetchLaunchLinkSecondary(int moduleId) {
        // Q converts the single-result request into an Observable, so callers see at most one
        // item.
        return loadLaunchLinkSingle(moduleId).Q();

    }

    @Override
    public Observable<LaunchLinkResponse> fetchLaunchLinkPrimary(int sessionId) {
        return apiService.getSectionLaunchLink(getToken(), sessionId).Q();
    }

    @Override
    public Observable<ElearningMetricsResponse> fetchMetricsFromApi(int sessionId) {
        return apiService.getSectionElearningMetrics(getToken(), sessionId).Q();
    }

    @Override
    public Observable<ElearningMetricsResponse> fetchMetricsFromStore(int moduleId) {
        // Goes to the network, not local storage.
        return loadMetricsSingle(moduleId).Q();
    }
}
