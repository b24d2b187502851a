/*
 * Gson wrapper around the "data" array of community member profiles; the constructor also lets
 * callers build one from an existing list.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityWrapperResponse {

    @SerializedName("data")
    List<CommunityUserInfoResponse> data;

    public List<CommunityUserInfoResponse> getData() {
        return data;
    }

    public CommunityWrapperResponse(List<CommunityUserInfoResponse> data) {
        this.data = data;
    }

}
