/*
 * Supplies the InboxPresenter binding by fetching a fresh implementation from its provider and
 * passing it through the module's bind method. A null from the module fails at once in the
 * Preconditions check instead of reaching the fragment.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<InboxPresenter> {
  private final InboxFragmentModule module;
  private final Provider<InboxPresenterImpl> presenterImplProvider;

  public ProvidePresenterFactory(InboxFragmentModule module, Provider<InboxPresenterImpl> presenterImplProvider) {
    this.module = module;
    this.presenterImplProvider = presenterImplProvider;
  }

  public static InboxPresenter providePresenter(InboxFragmentModule instance,
      InboxPresenterImpl presenterImpl) {
    return Preconditions.checkNotNull(instance.providePresenter(presenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InboxPresenter get() {
    return providePresenter(module, presenterImplProvider.get());
  }
}
