/*
 * Presenter operations for the create-chat screen. As a TaskCallback, it also receives cancel and
 * retry calls.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface CreateChatPresenter extends TaskCallback {
    void bindSearchView(SearchView searchView);

    void loadParticipants();

    void createConversation(int conversationID);
}
