/*
 * Gson model of a push notification payload. Category and type are plain strings, and the
 * is-methods compare them with fixed literals to tell chat text, attachment and location messages
 * apart. The literal is the receiver of equals, so a null category or type gives false rather than
 * throwing.
 */
package com.calrizo.calrizo.network.models.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {
    @SerializedName("category")
    private String category;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private String type;
    @SerializedName("conversation_id")
    private String conversationId;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("sender_name")
    private String senderName;
    /**
     * Parsed as a primitive int, unlike the string ids in the conversation models, so a missing
     * sender id reads as 0.
     */
    @SerializedName("sender_id")
    private int senderId;
    @SerializedName("location")
    private List<Double> location;
    @SerializedName("attachment")
    private AttachmentResponse attachmentResponse;
    /**
     * Boxed so that an absent module id stays null instead of defaulting to 0.
     */
    @SerializedName("module_id")
    private Integer moduleId;

    public AttachmentResponse getAttachmentResponse() {
        return attachmentResponse;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Double> getLocation() {
        return location;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public boolean isAttachmentType() {
        return "attachment".equals(type);
    }

    public boolean isChatCategory() {
        return "chat".equals(category);
    }

    public boolean isLocationType() {
        return "location".equals(type);
    }

    public boolean isTextType() {
        return "text".equals(type);
    }

    /**
     * getAttachmentResponse returns this nested class, not the chat package's top-level
     * AttachmentResponse, because the simple name resolves to the member class first.
     */
    public static class AttachmentResponse {
        @SerializedName("url")
        private String url;
        @SerializedName("size")
        private int size;
    }
}
