/*
 * Supplies ConversationsRepositoryImpl to Dagger: each get() asks both providers for a writer and
 * passes them, notification writer first, to the constructor through createInstance.
 */
package com.calrizo.calrizo.base.conversations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationsRepositoryImplFactory implements Factory<ConversationsRepositoryImpl> {
  private final Provider<NotificationIdConversationWriter> notificationWriterProvider;

  private final Provider<ConversationWriter> writerProvider;

  public ConversationsRepositoryImplFactory(
      Provider<NotificationIdConversationWriter> notificationWriterProvider,
      Provider<ConversationWriter> writerProvider) {
    this.notificationWriterProvider = notificationWriterProvider;
    this.writerProvider = writerProvider;
  }

  @Override
  public ConversationsRepositoryImpl get() {
    // Argument order must match the constructor: the NotificationIdConversationWriter first, the
    // plain ConversationWriter second.
    return createInstance(notificationWriterProvider.get(), writerProvider.get());
  }

  public static ConversationsRepositoryImplFactory create(
      Provider<NotificationIdConversationWriter> notificationWriterProvider,
      Provider<ConversationWriter> writerProvider) {
    return new ConversationsRepositoryImplFactory(notificationWriterProvider, writerProvider);
  }

  /**
   * Proxies {@link ConversationsRepositoryImpl#ConversationsRepositoryImpl(NotificationIdConversationWriter, ConversationWriter)}.
   */
  public static ConversationsRepositoryImpl createInstance(
      NotificationIdConversationWriter notificationWriter, ConversationWriter writer) {
    // Static so callers already holding both writers can build the repository without a factory
    // instance.
    return new ConversationsRepositoryImpl(notificationWriter, writer);
  }
}
