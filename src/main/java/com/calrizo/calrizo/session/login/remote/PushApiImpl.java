/*
 * Sends push registration and analytics events through the inherited apiService, attaching the
 * token from getToken to each request.
 */
package com.calrizo.calrizo.session.login.remote;

import android.text.TextUtils;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;
import com.calrizo.calrizo.network.models.pushnotifications.RegistrationIdRequest;

import io.reactivex.Single;
import io.reactivex.Completable;

public class PushApiImpl extends BaseApiService implements PushApi {

	public PushApiImpl() {
	}

	@Override
	public Completable registerPushId(String pushId) {
		// The networkStatus object is captured when this method is called. If it reports no
		// connection or the token is empty, the filters yield an empty Maybe and the Completable
		// completes without sending anything.
		return Single.just(networkStatus)
		         .filter(NetworkStatus::isConnected)
		         .filter(it -> !TextUtils.isEmpty(getToken()))
		         .flatMapCompletable(it -> apiService.registerDevice(
				         getToken(),
				         new RegistrationIdRequest(pushId)));
	}

	@Override
	public Completable sendAnalyticsEvent(AnalyticsEventRequest request) {
		return apiService.postAnalyticsEvent(getToken(),request);
	}
}
