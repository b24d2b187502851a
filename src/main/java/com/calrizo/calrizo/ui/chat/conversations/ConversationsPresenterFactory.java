package com.calrizo.calrizo.ui.chat.conversations;

import com.calrizo.calrizo.chat.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConversationsPresenterImpl on every get, from the view, user id, basic extra and
 * chat repository providers. The badge manager is not a constructor argument;
 * ConversationsPresenterInjector sets it afterwards.
 */
public final class ConversationsPresenterFactory implements Factory<ConversationsPresenterImpl> {
  private final Provider<ConversationsView> viewProvider;

  private final Provider<Integer> userIdProvider;

  private final Provider<Integer> basicExtraProvider;

  private final Provider<ChatRepository> dataSourceProvider;

  public ConversationsPresenterFactory(Provider<ConversationsView> viewProvider,
      Provider<Integer> userIdProvider, Provider<Integer> basicExtraProvider,
      Provider<ChatRepository> dataSourceProvider) {

    this.viewProvider = viewProvider;
    this.userIdProvider = userIdProvider;
    this.basicExtraProvider = basicExtraProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ConversationsPresenterImpl createPresenter(ConversationsView view,
      int userId,
      int basicExtra,
      ChatRepository dataSource) {

    return new ConversationsPresenterImpl(view, userId, basicExtra, dataSource);

  }

  @Override
  public ConversationsPresenterImpl get() {
    // The user id and basic extra arrive as Integer and are unboxed here, so a null from either
    // provider throws NullPointerException.
    return createPresenter(viewProvider.get(), userIdProvider.get(), basicExtraProvider.get(), dataSourceProvider.get());
  }
}
