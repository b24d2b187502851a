/*
 * Runs the module's binding method, rejects a null repository, and returns that same repository as
 * the ChatRepository.
 */
package com.calrizo.calrizo.chat.repository;


public final class ChatRepositoryModule_ProvideChatRepositoryFactory {

  public static ChatRepository provideChatRepository(ChatRepositoryModule instance,
      ChatRepositoryImpl repository) {
    instance.provideChatRepository(repository);
    dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
