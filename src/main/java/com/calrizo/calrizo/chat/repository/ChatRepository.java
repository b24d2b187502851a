package com.calrizo.calrizo.chat.repository;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;

import io.reactivex.b0;
import io.reactivex.c_2;

import java.util.List;

/**
 * Chat data source for the conversation list, read state and the participant directory.
 */
public interface ChatRepository {

    b0<List<ConversationItem>> getConversations();
    /**
     * Marks the conversation with the given id as read on the server.
     */
    c_2 markConversationRead(int id);
    b0<List<Participant>> getParticipants();
}
