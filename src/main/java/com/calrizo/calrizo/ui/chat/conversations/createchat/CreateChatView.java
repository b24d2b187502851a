/*
 * Callbacks the create-chat presenter makes on its screen: loading state, the participant list,
 * filter queries and opening a conversation by its id.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import androidx.annotation.NonNull;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.common.base.BaseView;

import java.util.List;

public interface CreateChatView extends BaseView {
    void showLoading();

    void hideParticipantsLoading();

    void showParticipants(@NonNull List<Participant> participants);

    void openConversation(int conversationID);

    void filterParticipants(@NonNull String query);
}
