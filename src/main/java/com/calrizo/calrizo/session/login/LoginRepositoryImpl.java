package com.calrizo.calrizo.session.login;

import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;
import com.calrizo.calrizo.session.login.remote.PushApi;

import io.reactivex.b0;
import io.reactivex.c_2;

public class LoginRepositoryImpl implements LoginRepository {

	private final PushApi api;

	public LoginRepositoryImpl(PushApi api) {
		this.api = api;
	}

	/**
	 * Builds a "user_login" analytics event for platform "android", stamped with the current time
	 * and the given login type, then sends it.
	 */
	private c_2 trackLogin(String loginType){
		return b0.B(loginType)
		         .C(s -> new AnalyticsEventRequest(
				         "user_login",
				         "android",
				         System.currentTimeMillis(),
				         s))
				         .v(api::sendAnalyticsEvent);
	}

	@Override
	public c_2 registerDevice(String pushId) {
		return api.registerPushId(pushId);
	}


	@Override
	public c_2 trackCredentialsLogin() {
		// Reports a login made with credentials.
		return trackLogin("credentials");
	}
}
