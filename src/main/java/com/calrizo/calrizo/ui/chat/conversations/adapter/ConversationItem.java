/*
 * Immutable value for one conversation row: every field is set once in the constructor and only
 * read back.
 */
package com.calrizo.calrizo.ui.chat.conversations.adapter;

/**
 * One row of the conversation list, as the chat repository maps it from the server's conversations.
 * The avatar holds the chat partner's key (a user id such as "user-42", "moduleId-" plus a module id, or a
 * group's conversation id); the id key names the chat page's parameter for it ("userId", "moduleId" or
 * "groupId").
 */
public class ConversationItem {
    private final String conversationId;
    private final String participantName;
    private final String lastMessage;
    private final String attachment;
    private final long timestamp;
    private final String imageUrl;
    private final String avatar;
    private final String idKey;
    private final int unreadCount;

    public ConversationItem(String conversationId, String participantName, String lastMessage, String attachment,
                            long timestamp, String imageUrl, String avatar, String idKey, int unreadCount) {
        this.conversationId = conversationId;
        this.participantName = participantName;
        this.lastMessage = lastMessage;
        this.attachment = attachment;
        this.timestamp = timestamp;
        this.imageUrl = imageUrl;
        this.avatar = avatar;
        this.idKey = idKey;
        this.unreadCount = unreadCount;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Returns the same value as getConversationId.
     */
    public String getConversationKey() {
        return conversationId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getAttachment() {
        return attachment;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The numeric id after the avatar key's last dash, as sender ids are parsed; -1 when there is none.
     */
    public int getUserId() {
        try {
            // Worked example: "user-42" has its last dash at index 4, so "42" is parsed to 42, and
            // "moduleId-7" gives 7. With no dash, lastIndexOf is -1 and the whole key is parsed. A
            // null avatar or a non-numeric tail throws, and both are caught as RuntimeException
            // and become -1.
            return Integer.parseInt(avatar.substring(avatar.lastIndexOf("-") + 1));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public String getConversationType() {
        // Returns idKey, so callers receive the page parameter name as the conversation type.
        return idKey;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
