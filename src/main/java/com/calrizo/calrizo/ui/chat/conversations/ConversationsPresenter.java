/*
 * Conversations presenter contract: the TaskCallback lifecycle plus search binding, list refresh
 * and recording which conversation was picked, by its key.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ConversationsPresenter extends TaskCallback {

    void bindSearchView(SearchView searchView);

    void refresh();

    void selectConversation(String conversationKey);

}
