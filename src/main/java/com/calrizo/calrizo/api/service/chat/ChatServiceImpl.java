/*
 * Serves chat requests through the CalriZoApi passed to its constructor rather than the inherited
 * apiService field, and uses the inherited session helpers for the token and user id.
 */
package com.calrizo.calrizo.api.service.chat;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.chat.ConversationsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class ChatServiceImpl extends BaseApiService implements ChatService {

    private final CalriZoApi apiClient;

    public ChatServiceImpl(CalriZoApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Single<List<UserResponse>> getUsers() {
        // The token is fetched when this method is called, not when the Single is subscribed, so a
        // Single that is kept and subscribed later still uses that earlier token.
        return apiClient.getParticipantUsers(getToken());
    }

    @Override
    public Single<List<ConversationsResponse>> getConversations() {
        return apiClient.getConversations(getToken());
    }

    @Override
    public int getCurrentUserId() {
        // Unboxes the Integer from getUserId, so a null id throws NullPointerException here.
        return getUserId();
    }

    @Override
    public Completable conversationAction(int id) {
        // The id goes to createConversation unchanged.
        return apiClient.createConversation(getToken(), id);
    }
}
