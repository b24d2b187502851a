/*
 * Dagger module that binds the ChatService interface to the injected ChatServiceImpl.
 */
package com.calrizo.calrizo.api.service.chat;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatServiceModule {

    @Provides
    ChatService provideChatService(ChatServiceImpl chatServiceImpl) {
        return chatServiceImpl;
    }
}
