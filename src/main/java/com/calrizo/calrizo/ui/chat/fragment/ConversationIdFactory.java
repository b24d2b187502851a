package com.calrizo.calrizo.ui.chat.fragment;

/**
 * Provides the conversation id from the module's fragment arguments.
 */
public final class ConversationIdFactory implements d.a.c_2<String> {
  public static String provideConversationId(InboxFragmentModule instance) {
    return instance.getConversationId();
  }
}
