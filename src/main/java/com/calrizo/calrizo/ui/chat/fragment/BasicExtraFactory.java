/*
 * Dagger factory that supplies the basic-extra integer by asking the module on every get call and
 * boxing the int it returns.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Factory;

public final class BasicExtraFactory implements Factory<Integer> {
  private final InboxFragmentModule module;

  public BasicExtraFactory(InboxFragmentModule module) {
    this.module = module;
  }

  public static int provideBasicExtra(InboxFragmentModule instance) {
    return instance.getBasicExtra();
  }

  @Override
  public Integer get() {
    return provideBasicExtra(module);
  }
}
