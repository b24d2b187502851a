/*
 * Callbacks the conversations presenter uses to toggle the loading indicator, show the loaded list
 * and apply a search query to it.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;
import com.calrizo.calrizo.ui.common.base.BaseView;

import java.util.List;

public interface ConversationsView extends BaseView {

    void showLoading();

    void showConversations(List<ConversationItem> conversationItemList);

    void hideLoading();

    void filterConversations(final String query);
}
