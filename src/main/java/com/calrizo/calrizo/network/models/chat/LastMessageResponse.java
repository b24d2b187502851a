/*
 * Gson model of a conversation's most recent message: sender id, text, optional attachment,
 * creation time and the ids that have read it. Every getter returns the parsed field directly,
 * with no defaults applied.
 */
package com.calrizo.calrizo.network.models.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastMessageResponse {
    @SerializedName("senderId")
    private String senderId;
    @SerializedName("text")
    private String text;
    @SerializedName("attachment")
    private AttachmentResponse attachmentResponse;
    @SerializedName("createdAt")
    private long createdAt;
    /**
     * Reader ids are kept as strings. The list is null when the JSON omits the key.
     */
    @SerializedName("readBy")
    private List<String> readBy;

    public AttachmentResponse getAttachmentResponse() {
        return attachmentResponse;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<String> getReadBy() {
        return readBy;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getText() {
        return text;
    }
}
