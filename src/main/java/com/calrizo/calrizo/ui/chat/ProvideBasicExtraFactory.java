/*
 * Supplies the inbox's basic extra int by asking InboxModule on every get, boxed to Integer.
 */
package com.calrizo.calrizo.ui.chat;

import dagger.internal.Factory;

public final class ProvideBasicExtraFactory implements Factory<Integer> {
  private final InboxModule module;

  public ProvideBasicExtraFactory(InboxModule module) {
    this.module = module;
  }

  public static int provideBasicExtra(InboxModule instance) {
    return instance.getBasicExtra();
  }

  @Override
  public Integer get() {
    return provideBasicExtra(module);
  }
}
