package com.calrizo.calrizo.ui.chat.fragment;

/**
 * Provides the conversation type, which is the user id parameter name.
 */
public final class ConversationTypeFactory implements d.a.c_2<String> {
  public static String provideConversationType(InboxFragmentModule instance) {
    return instance.getConversationType();
  }
}
