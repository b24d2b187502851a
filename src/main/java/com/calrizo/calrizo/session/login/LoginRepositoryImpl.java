/*
 * Implements the login-related remote calls by delegating to PushApi. Push registration passes
 * straight through, and login tracking wraps the login type in an analytics event.
 */
package com.calrizo.calrizo.session.login;

import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;
import com.calrizo.calrizo.session.login.remote.PushApi;

import io.reactivex.Single;
import io.reactivex.Completable;

public class LoginRepositoryImpl implements LoginRepository {

	private final PushApi api;

	public LoginRepositoryImpl(PushApi api) {
		this.api = api;
	}

	private Completable trackLogin(String loginType){
		// The event is built inside map, so its timestamp is taken when the Completable is
		// subscribed, not when trackLogin is called.
		return Single.just(loginType)
		         .map(s -> new AnalyticsEventRequest(
				         "user_login",
				         "android",
				         System.currentTimeMillis(),
				         s))
				         .flatMapCompletable(api::sendAnalyticsEvent);
	}

	@Override
	public Completable registerDevice(String pushId) {
		return api.registerPushId(pushId);
	}


	@Override
	public Completable trackCredentialsLogin() {
		return trackLogin("credentials");
	}
}
