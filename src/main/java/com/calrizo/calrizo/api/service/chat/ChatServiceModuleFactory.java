/*
 * Dagger factory wrapper for the module's provides method. The static provideChatService calls
 * that method on the given module and turns a null result into a NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.calrizo.calrizo.api.service.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModuleFactory implements Factory<ChatService> {
  // The instance form is not available; use the static method.
  @Override
  public ChatService get() {
    throw new UnsupportedOperationException();
  }

  public static ChatService provideChatService(ChatServiceModule instance, ChatServiceImpl chatServiceImpl) {
    ChatService proxyResult = instance.provideChatService(chatServiceImpl);
    return Preconditions.checkNotNull(proxyResult, "Cannot return null from a non-@Nullable @Provides method");
  }
}
