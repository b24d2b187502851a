/*
 * Callback for a tap on a conversation row, given the tapped item.
 */
package com.calrizo.calrizo.ui.chat.conversations.adapter;

public interface ConversationClickListener {
    void onConversationClick(ConversationItem item);
}
