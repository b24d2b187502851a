package com.calrizo.calrizo.chat.repository;

import d.a.c_2;

public final class ChatRepositoryModule_ProvideChatRepositoryFactory implements c_2<ChatRepository> {

  /**
   * Passes the given repository through, failing on null.
   */
  public static ChatRepository provideChatRepository(ChatRepositoryModule instance,
      ChatRepositoryImpl repository) {
    instance.provideChatRepository(repository);
    d.a.e_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
