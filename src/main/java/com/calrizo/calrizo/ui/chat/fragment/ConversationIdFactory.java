/*
 * Dagger factory that supplies the conversation id by asking the module on every get call, so null
 * passes through when the argument is absent.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Factory;

public final class ConversationIdFactory implements Factory<String> {
  private final InboxFragmentModule module;

  public ConversationIdFactory(InboxFragmentModule module) {
    this.module = module;
  }

  public static String provideConversationId(InboxFragmentModule instance) {
    return instance.getConversationId();
  }

  @Override
  public String get() {
    return provideConversationId(module);
  }
}
