package com.calrizo.calrizo.session.login.remote;

import android.text.TextUtils;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;
import com.calrizo.calrizo.network.models.pushnotifications.RegistrationIdRequest;

import io.reactivex.b0;
import io.reactivex.c_2;

public class PushApiImpl extends BaseApiService implements PushApi {

	public PushApiImpl() {
	}

	@Override
	public c_2 registerPushId(String pushId) {
		// Registration is only attempted when the network is connected and a non-empty token
		// exists.
		return b0.B(networkStatus)
		         .t(NetworkStatus::isConnected)
		         .m(it -> !TextUtils.isEmpty(getToken()))
		         .o(it -> apiService.postRegistrationId(
				         getToken(),
				         new RegistrationIdRequest(pushId)));
	}

	@Override
	public c_2 sendAnalyticsEvent(AnalyticsEventRequest request) {
		// Sends the event with the current token and no connectivity check.
		return apiService.postAnalyticsEvent(getToken(),request);
	}
}
