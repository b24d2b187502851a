/*
 * Supplies the details presenter by taking an ItemDetailsPresenterImpl from its provider and
 * passing it through the module.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemDetailsModule_ProvidePresenterFactory implements Factory<ItemDetailsPresenter> {
  private final ItemDetailsModule module;
  private final Provider<ItemDetailsPresenterImpl> presenterProvider;

  public ItemDetailsModule_ProvidePresenterFactory(ItemDetailsModule module,
      Provider<ItemDetailsPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemDetailsPresenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ItemDetailsPresenter providePresenter(ItemDetailsModule instance,
      ItemDetailsPresenterImpl presenter) {
    // The module returns the same object it was given, so returning the argument yields the same
    // presenter.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
