/*
 * Builds the body of an analytics event for Gson to serialize: event type, source and timestamp
 * sit at top level, and the login type is wrapped in a nested content object.
 */
package com.calrizo.calrizo.network.models.analytics;

import com.google.gson.annotations.SerializedName;

public class AnalyticsEventRequest {
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("event_source")
    private String eventSource;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("content")
    private AnalyticsEventContent content;

    public AnalyticsEventRequest(String eventType, String eventSource, long timestamp, String loginType) {
        this.eventType = eventType;
        this.eventSource = eventSource;
        this.timestamp = timestamp;
        // The login type is nested, not stored flat, so the JSON carries it under
        // content.login_type.
        this.content = new AnalyticsEventContent(loginType);
    }
}
