/*
 * Binds each conversation interface to its implementation by returning the injected implementation
 * unchanged; the module factories call these methods.
 */
package com.calrizo.calrizo.base.conversations;

public class ConversationsModule {

  ConversationsRepository provideRepository(ConversationsRepositoryImpl impl) {
    return impl;
  }

  NotificationIdConversationWriter provideNotificationWriter(NotificationIdConversationWriterImpl impl) {
    return impl;
  }

  ConversationWriter provideWriter(ConversationWriterImpl impl) {
    return impl;
  }
}
