/*
 * Provides InboxPresenter by taking an InboxPresenterImpl from its provider and passing it through
 * InboxModule.bindPresenter.
 */
package com.calrizo.calrizo.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<InboxPresenter> {
  private final InboxModule module;

  private final Provider<InboxPresenterImpl> presenterProvider;

  public ProvidePresenterFactory(InboxModule module, Provider<InboxPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static InboxPresenter providePresenter(InboxModule instance,
      InboxPresenterImpl presenter) {
    // The result of bindPresenter is discarded. What gets returned is always the impl that was
    // passed in, after a null check.
    instance.bindPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public InboxPresenter get() {
    // Calls the impl provider on every get, so whether instances are shared depends entirely on
    // that provider.
    return providePresenter(module, presenterProvider.get());
  }
}
