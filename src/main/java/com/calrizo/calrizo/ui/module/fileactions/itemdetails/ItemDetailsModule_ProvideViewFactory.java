package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDetailsModule_ProvideViewFactory implements Factory<ItemDetailsView2> {
  private final ItemDetailsModule module;

  public ItemDetailsModule_ProvideViewFactory(ItemDetailsModule module) {
    this.module = module;
  }

  @Override
  public ItemDetailsView2 get() {
    return provideView(module);
  }

  public static ItemDetailsView2 provideView(ItemDetailsModule instance) {
    // Returns the activity, which serves as ItemDetailsView2.
    ItemDetailsView2 view = instance.provideActivity();
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
