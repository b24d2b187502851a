package com.calrizo.calrizo.ui.chat.fragment;

import com.calrizo.calrizo.data.session.CredentialsStore;

/**
 * Creates the presenter from its injected arguments.
 */
public final class InboxPresenterFactory implements d.a.c_2<InboxPresenterImpl> {
  public static InboxPresenterImpl newInstance(InboxView inboxView, CredentialsStore sessionStore,
      int userId, int openedFrom, String userIdParam, String title) {
    return new InboxPresenterImpl(inboxView, sessionStore, userId, openedFrom, userIdParam, title);
  }
}
