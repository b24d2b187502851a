package com.calrizo.calrizo.ui.chat.fragment;

/**
 * Provides the opened-from value from the module's fragment arguments.
 */
public final class BasicExtraFactory implements d.a.c_2<Integer> {
  public static int provideBasicExtra(InboxFragmentModule instance) {
    return instance.getBasicExtra();
  }
}
