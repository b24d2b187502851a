/*
 * Chat operations: participant users and conversations as reactive Singles, the signed-in user's
 * id, and a Completable action on a conversation by id.
 */
package com.calrizo.calrizo.api.service.chat;

import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.chat.ConversationsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ChatService {

    Single<List<UserResponse>> getUsers();

    Single<List<ConversationsResponse>> getConversations();

    int getCurrentUserId();

    Completable conversationAction(int id);
}
