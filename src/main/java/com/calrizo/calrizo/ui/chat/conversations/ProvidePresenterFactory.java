/*
 * Provides ConversationsPresenter by taking a ConversationsPresenterImpl from its provider and
 * routing it through ConversationsModule.providePresenter.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<ConversationsPresenter> {
  private final ConversationsModule module;

  private final Provider<ConversationsPresenterImpl> presenterProvider;

  public ProvidePresenterFactory(ConversationsModule module,
      Provider<ConversationsPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ConversationsPresenter providePresenter(ConversationsModule instance,
      ConversationsPresenterImpl presenter) {
    // The module's return value is discarded; the impl that was passed in is null-checked and
    // returned as is.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public ConversationsPresenter get() {
    // Asks the impl provider on every get; when that provider is ConversationsPresenterFactory,
    // each call yields a new presenter.
    return providePresenter(module, presenterProvider.get());
  }
}
