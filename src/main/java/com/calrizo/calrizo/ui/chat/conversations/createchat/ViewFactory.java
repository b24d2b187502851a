/*
 * Dagger factory that returns the module's CreateChatView, which is the fragment passed to
 * CreateChatModule. checkNotNull makes a null view throw NullPointerException.
 */
package com.calrizo.calrizo.ui.chat.conversations.createchat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<CreateChatView> {
  private final CreateChatModule module;

  public ViewFactory(CreateChatModule module) {
    this.module = module;
  }

  @Override
  public CreateChatView get() {
    return createView(module);
  }

  public static CreateChatView createView(CreateChatModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
