/*
 * Supplies the MVP view for the details screen from the module on each get, failing with a
 * NullPointerException if the module gives null.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDetailsModule_ProvideViewFactory implements Factory<ItemDetailsMvpView> {
  private final ItemDetailsModule module;

  public ItemDetailsModule_ProvideViewFactory(ItemDetailsModule module) {
    this.module = module;
  }

  @Override
  public ItemDetailsMvpView get() {
    return provideView(module);
  }

  public static ItemDetailsMvpView provideView(ItemDetailsModule instance) {
    // Returns the activity, which serves as ItemDetailsMvpView.
    ItemDetailsMvpView view = instance.provideActivity();
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
