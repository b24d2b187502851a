/*
 * Dagger factory that reads the user id from the module on each get call, yielding -1 when no
 * argument was set.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Factory;

public final class UserIdFactory implements Factory<Integer> {
  private final InboxFragmentModule module;

  public UserIdFactory(InboxFragmentModule module) {
    this.module = module;
  }

  public static int provideUserId(InboxFragmentModule instance) {
    return instance.getUserId();
  }

  @Override
  public Integer get() {
    return provideUserId(module);
  }
}
