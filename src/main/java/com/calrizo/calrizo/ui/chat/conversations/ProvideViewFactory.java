/*
 * Supplies the ConversationsView held by ConversationsModule on every get.
 */
package com.calrizo.calrizo.ui.chat.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<ConversationsView> {
  private final ConversationsModule module;

  public ProvideViewFactory(ConversationsModule module) {
    this.module = module;
  }

  public static ConversationsView provideView(ConversationsModule instance) {
    // Throws NullPointerException with this message when the module holds no view.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConversationsView get() {
    return provideView(module);
  }
}
