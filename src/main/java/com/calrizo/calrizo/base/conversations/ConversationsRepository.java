/*
 * Contract for conversation storage: add a conversation with or without a notification, clear all,
 * reconcile stored rows with a displayed list, and count.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;

import java.util.List;

public interface ConversationsRepository {
    void addConversationWithNotification(String conversationId) throws Throwable;

    void addConversation(String conversationId) throws Throwable;

    void clearConversations() throws Throwable;

    void removeStaleConversations(List<ConversationItem> items);

    int getConversationCount();
}
