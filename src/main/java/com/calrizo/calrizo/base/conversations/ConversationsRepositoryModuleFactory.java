/*
 * Exposes ConversationsRepositoryImpl as ConversationsRepository through
 * ConversationsModule.provideRepository; each get() takes a fresh implementation from its provider
 * and hands it to the module method.
 */
package com.calrizo.calrizo.base.conversations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationsRepositoryModuleFactory implements Factory<ConversationsRepository> {
  private final ConversationsModule module;

  private final Provider<ConversationsRepositoryImpl> implProvider;

  public ConversationsRepositoryModuleFactory(ConversationsModule module,
      Provider<ConversationsRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ConversationsRepository get() {
    // The module instance is fixed at construction; only the implementation is fetched per call.
    return proxyProvideRepository(module, implProvider.get());
  }

  public static ConversationsRepositoryModuleFactory create(ConversationsModule module,
      Provider<ConversationsRepositoryImpl> implProvider) {
    return new ConversationsRepositoryModuleFactory(module, implProvider);
  }

  /**
   * Proxies {@link ConversationsModule#provideRepository(ConversationsRepositoryImpl)}.
   */
  public static ConversationsRepository proxyProvideRepository(ConversationsModule instance,
      ConversationsRepositoryImpl impl) {
    // A null result from provideRepository is rejected here with a NullPointerException carrying
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
