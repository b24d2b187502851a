package com.calrizo.calrizo.ui.chat.fragment;

/**
 * Provides the user id, or -1 when it is absent.
 */
public final class UserIdFactory implements d.a.c_2<Integer> {
  public static int provideUserId(InboxFragmentModule instance) {
    return instance.getUserId();
  }
}
