/*
 * Contract for remote e-learning calls that fetch launch links and metrics, each keyed by either a
 * session id or a module id and returned as an Observable.
 */
package com.calrizo.calrizo.elearningremote;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.LaunchLinkResponse;
import com.calrizo.calrizo.network.models.elearning.ElearningMetricsResponse;

import io.reactivex.Observable;

public interface ElearningRemoteSource {

    Observable<LaunchLinkResponse> fetchLaunchLinkSecondary(int moduleId);

    Observable<LaunchLinkResponse> fetchLaunchLinkPrimary(int sessionId);

    Observable<ElearningMetricsResponse> fetchMetricsFromApi(int sessionId);

    Observable<ElearningMetricsResponse> fetchModuleMetricsFromApi(int moduleId);

}
