/*
 * Dagger factory that supplies the conversation type string by delegating to the module on each
 * get call; null passes through when the argument bundle lacks it.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Factory;

public final class ConversationTypeFactory implements Factory<String> {
  private final InboxFragmentModule module;

  public ConversationTypeFactory(InboxFragmentModule module) {
    this.module = module;
  }

  public static String provideConversationType(InboxFragmentModule instance) {
    return instance.getConversationType();
  }

  @Override
  public String get() {
    return provideConversationType(module);
  }
}
