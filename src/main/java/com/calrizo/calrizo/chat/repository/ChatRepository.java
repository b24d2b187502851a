/*
 * Declares the chat data operations: the conversation list and participants as single results, and
 * marking a conversation read as a completion.
 */
package com.calrizo.calrizo.chat.repository;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public interface ChatRepository {

    Single<List<ConversationItem>> getConversations();
    Completable markConversationRead(int id);
    Single<List<Participant>> getParticipants();
}
