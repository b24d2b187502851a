package com.calrizo.calrizo.api.service.chat;

import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.chat.ConversationsResponse;

import io.reactivex.Completable;
import io.reactivex.b0;

import java.util.List;

/**
 * Chat requests; each one fetches a token from the session store when it is called.
 */
public interface ChatService {

    b0<List<UserResponse>> getUsers();

    b0<List<ConversationsResponse>> getConversations();

    /**
     * Comes from the session store, not from the network.
     */
    int getCurrentUserId();

    Completable conversationAction(int id);
}
