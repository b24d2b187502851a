/*
 * Supplies the conversation type by asking InboxModule on every get.
 */
package com.calrizo.calrizo.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideConversationTypeFactory implements Factory<String> {
  private final InboxModule module;

  public ProvideConversationTypeFactory(InboxModule module) {
    this.module = module;
  }

  public static String provideConversationType(InboxModule instance) {
    // If the module returns a null type, this throws NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.getConversationType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideConversationType(module);
  }
}
