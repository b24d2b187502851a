/*
 * Exposes NotificationIdConversationWriterImpl as NotificationIdConversationWriter through
 * ConversationsModule.provideNotificationWriter; each get() fetches a fresh implementation and
 * routes it through the module method.
 */
package com.calrizo.calrizo.base.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationIdConversationWriterModuleFactory implements Factory<NotificationIdConversationWriter> {
  private final ConversationsModule module;

  private final Provider<NotificationIdConversationWriterImpl> implProvider;

  public NotificationIdConversationWriterModuleFactory(ConversationsModule module,
      Provider<NotificationIdConversationWriterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NotificationIdConversationWriter get() {
    // The static helper shares its name with the plain writer's factory, but it calls
    // provideNotificationWriter, not provideWriter.
    return proxyProvideWriter(module, implProvider.get());
  }

  public static NotificationIdConversationWriterModuleFactory create(ConversationsModule module,
      Provider<NotificationIdConversationWriterImpl> implProvider) {
    return new NotificationIdConversationWriterModuleFactory(module, implProvider);
  }

  /**
   * Proxies {@link ConversationsModule#provideNotificationWriter(NotificationIdConversationWriterImpl)}.
   */
  public static NotificationIdConversationWriter proxyProvideWriter(ConversationsModule instance,
      NotificationIdConversationWriterImpl impl) {
    // Rejects a null binding with a NullPointerException and this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideNotificationWriter(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
