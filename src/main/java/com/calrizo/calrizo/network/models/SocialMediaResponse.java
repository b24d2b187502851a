/*
 * Gson fills the four values from backend JSON; UserResponse.convertSocialMediaResponse passes
 * each instance to a SocialNetworksDb constructor to build the stored list.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user's social media account, part of the user profile.
 *
 * @see com.calrizo.calrizo.data.realmmodels.SocialNetworksDb
 */

public class SocialMediaResponse {

    /**
     * A missing "id" key leaves this primitive at 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("value")
    private String value;
    @SerializedName("type")
    private String type;
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
