/*
 * Supplies the InboxView by asking InboxModule on every get.
 */
package com.calrizo.calrizo.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<InboxView> {
  private final InboxModule module;

  public ProvideViewFactory(InboxModule module) {
    this.module = module;
  }

  public static InboxView provideView(InboxModule instance) {
    // Throws NullPointerException with this message when the module holds no view.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InboxView get() {
    return provideView(module);
  }
}
