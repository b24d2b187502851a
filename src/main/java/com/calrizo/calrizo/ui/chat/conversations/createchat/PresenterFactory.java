/*
 * Dagger factory that gets CreateChatPresenter by passing the provided CreateChatPresenterImpl
 * through the module's providePresenter. A null result from the module throws NullPointerException
 * with the given message. The static createPresenter does the same thing without a Provider.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<CreateChatPresenter> {
  private final CreateChatModule module;

  private final Provider<CreateChatPresenterImpl> presenterProvider;

  public PresenterFactory(CreateChatModule module,
      Provider<CreateChatPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CreateChatPresenter get() {
    // Asks the provider for an instance on every get, then returns what the module maps it to.
    return createPresenter(module, presenterProvider.get());
  }

  public static CreateChatPresenter createPresenter(CreateChatModule module,
      CreateChatPresenterImpl presenter) {
    return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
