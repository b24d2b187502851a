/*
 * Binds ChatRepository to ChatRepositoryImpl by returning the given instance.
 */
package com.calrizo.calrizo.chat.repository;

public class ChatRepositoryModule {

    ChatRepository provideChatRepository(ChatRepositoryImpl repository) {
        return repository;
    }
}
