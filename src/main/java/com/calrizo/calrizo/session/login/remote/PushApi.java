package com.calrizo.calrizo.session.login.remote;

import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;

import io.reactivex.c_2;

/**
 * Remote calls for push registration and analytics events.
 */
public interface PushApi {
	c_2 registerPushId(String pushId);

	c_2 sendAnalyticsEvent(AnalyticsEventRequest request);
}
