/*
 * Describes one chat participant as parsed by Gson, with access level, notify flag, name and
 * image. It exposes the raw user id and also a numeric form parsed from it.
 */
package com.calrizo.calrizo.network.models.chat;

import com.google.gson.annotations.SerializedName;

public class ChatParticipantResponse {
    @SerializedName("userId")
    private String userId;
    @SerializedName("access")
    private String access;
    @SerializedName("notify")
    private boolean notify;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("imageUrl")
    private String imageUrl;

    public ChatParticipantResponse(String userId, String access, boolean notify, String fullName, String imageUrl) {
        this.userId = userId;
        this.access = access;
        this.notify = notify;
        this.fullName = fullName;
        this.imageUrl = imageUrl;
    }

    public String getAccess() {
        return access;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Takes everything after the first hyphen and parses it as an int, so "user-42" gives 42. With
     * no hyphen, indexOf returns -1 and the whole string is parsed. A non-numeric tail such as
     * "a-42" throws NumberFormatException, and a null id throws NullPointerException.
     */
    public int getParsedUserId() {
        return Integer.parseInt(userId.substring(userId.indexOf("-") + 1));
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNotify() {
        return notify;
    }
}
