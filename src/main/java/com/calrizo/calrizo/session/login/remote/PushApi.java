/*
 * Declares the remote calls for registering a push id and posting an analytics event, each
 * returned as a Completable.
 */
package com.calrizo.calrizo.session.login.remote;

import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;

import io.reactivex.Completable;

public interface PushApi {
	Completable registerPushId(String pushId);

	Completable sendAnalyticsEvent(AnalyticsEventRequest request);
}
