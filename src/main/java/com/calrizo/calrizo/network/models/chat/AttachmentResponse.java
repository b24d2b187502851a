/*
 * Read-only Gson model of a chat attachment, giving its URL and its size as an int.
 */
package com.calrizo.calrizo.network.models.chat;

import com.google.gson.annotations.SerializedName;

public class AttachmentResponse {
    @SerializedName("url")
    private String url;
    @SerializedName("size")
    private int size;

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
