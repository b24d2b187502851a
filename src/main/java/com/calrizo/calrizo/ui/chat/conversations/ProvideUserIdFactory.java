/*
 * Supplies the user id by asking ConversationsModule on every get, boxed to Integer; it is -1 when
 * the fragment has no such argument.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import dagger.internal.Factory;

public final class ProvideUserIdFactory implements Factory<Integer> {
  private final ConversationsModule module;

  public ProvideUserIdFactory(ConversationsModule module) {
    this.module = module;
  }

  public static int provideUserId(ConversationsModule instance) {
    return instance.getUserId();
  }

  @Override
  public Integer get() {
    return provideUserId(module);
  }
}
