/*
 * Exposes ConversationWriterImpl as the ConversationWriter interface through
 * ConversationsModule.provideWriter; each get() pulls a fresh implementation from its provider and
 * passes it to the module method.
 */
package com.calrizo.calrizo.base.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationWriterModuleFactory implements Factory<ConversationWriter> {
  private final ConversationsModule module;

  private final Provider<ConversationWriterImpl> implProvider;

  public ConversationWriterModuleFactory(ConversationsModule module,
      Provider<ConversationWriterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ConversationWriter get() {
    return proxyProvideWriter(module, implProvider.get());
  }

  public static ConversationWriterModuleFactory create(ConversationsModule module,
      Provider<ConversationWriterImpl> implProvider) {
    return new ConversationWriterModuleFactory(module, implProvider);
  }

  /**
   * Proxies {@link ConversationsModule#provideWriter(ConversationWriterImpl)}.
   */
  public static ConversationWriter proxyProvideWriter(ConversationsModule instance,
      ConversationWriterImpl impl) {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideWriter(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
