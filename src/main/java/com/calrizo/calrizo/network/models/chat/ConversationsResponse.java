/*
 * Gson model of one conversation: id, subject, photo, creation time, last message, participant
 * list and an optional custom block. The custom block decides the conversation's kind. The helper
 * methods return a default or false when that block is absent, rather than failing.
 */
package com.calrizo.calrizo.network.models.chat;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationsResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("lastMessage")
    private LastMessageResponse lastMessage;
    @SerializedName("custom")
    CustomChatResponse customChatResponse;
    @SerializedName("participants")
    private List<ChatParticipantResponse> participants;

    public long getCreatedAt() {
        return createdAt;
    }

    public CustomChatResponse getCustomChatResponse() {
        return customChatResponse;
    }

    public String getId() {
        return id;
    }

    public LastMessageResponse getLastMessage() {
        return lastMessage;
    }

    /**
     * Returns the string "-1" when there is no custom block. When the block exists, its module id
     * is returned as is, and that id may itself be null.
     */
    public String getModuleId() {
        if (customChatResponse != null) {
            return customChatResponse.getModuleId();
        }
        return "-1";
    }

    public List<ChatParticipantResponse> getParticipants() {
        return participants;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * A conversation counts as a group only when the custom block has a non-empty group name. A
     * null or empty name yields false.
     */
    public boolean isGroup() {
        return customChatResponse != null && !TextUtils.isEmpty(customChatResponse.getGroupName());
    }

    /**
     * Same rule as isGroup, applied to the module id. The two checks are independent, so both can
     * be true.
     */
    public boolean isModule() {
        return customChatResponse != null && !TextUtils.isEmpty(customChatResponse.getModuleId());
    }
}
