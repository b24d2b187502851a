/*
 * Supplies the basic extra by asking ConversationsModule on every get, boxed to Integer; it is -1
 * when the fragment has no such argument.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import dagger.internal.Factory;

public final class ProvideBasicExtraFactory implements Factory<Integer> {
  private final ConversationsModule module;

  public ProvideBasicExtraFactory(ConversationsModule module) {
    this.module = module;
  }

  public static int provideBasicExtra(ConversationsModule instance) {
    return instance.getBasicExtra();
  }

  @Override
  public Integer get() {
    return provideBasicExtra(module);
  }
}
