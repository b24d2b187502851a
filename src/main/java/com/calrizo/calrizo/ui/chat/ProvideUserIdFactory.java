/*
 * Supplies the inbox user id int by asking InboxModule on every get, boxed to Integer.
 */
package com.calrizo.calrizo.ui.chat;

import dagger.internal.Factory;

public final class ProvideUserIdFactory implements Factory<Integer> {
  private final InboxModule module;

  public ProvideUserIdFactory(InboxModule module) {
    this.module = module;
  }

  public static int provideUserId(InboxModule instance) {
    return instance.getUserId();
  }

  @Override
  public Integer get() {
    return provideUserId(module);
  }
}
