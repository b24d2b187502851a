/*
 * Builds a new InboxPresenterImpl on every get call, pulling each dependency from its provider at
 * that moment, while the static newInstance takes the values directly. Provider order matters: the
 * two integers are the user id then opened-from, and the two strings are the user id parameter
 * name then the title. The Integer providers must not yield null, because their values are unboxed
 * into int parameters.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.calrizo.calrizo.data.session.CredentialsStore;

public final class InboxPresenterFactory implements Factory<InboxPresenterImpl> {
  private final Provider<InboxView> inboxViewProvider;
  private final Provider<CredentialsStore> sessionStoreProvider;
  private final Provider<Integer> userIdProvider;
  private final Provider<Integer> openedFromProvider;
  private final Provider<String> userIdParamProvider;
  private final Provider<String> titleProvider;

  public InboxPresenterFactory(Provider<InboxView> inboxViewProvider, Provider<CredentialsStore> sessionStoreProvider, Provider<Integer> userIdProvider, Provider<Integer> openedFromProvider, Provider<String> userIdParamProvider, Provider<String> titleProvider) {
    this.inboxViewProvider = inboxViewProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.userIdProvider = userIdProvider;
    this.openedFromProvider = openedFromProvider;
    this.userIdParamProvider = userIdParamProvider;
    this.titleProvider = titleProvider;
  }

  public static InboxPresenterImpl newInstance(InboxView inboxView, CredentialsStore sessionStore,
      int userId, int openedFrom, String userIdParam, String title) {
    return new InboxPresenterImpl(inboxView, sessionStore, userId, openedFrom, userIdParam, title);
  }

  @Override
  public InboxPresenterImpl get() {
    return newInstance(inboxViewProvider.get(), sessionStoreProvider.get(), userIdProvider.get(), openedFromProvider.get(), userIdParamProvider.get(), titleProvider.get());
  }
}
