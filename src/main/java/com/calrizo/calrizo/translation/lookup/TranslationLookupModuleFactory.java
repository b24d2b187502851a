/*
 * Routes a fresh TranslationLookupImpl from its provider through
 * TranslationLookupModule.provideLookup and returns it as TranslationLookup on each get() call.
 */
package com.calrizo.calrizo.translation.lookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslationLookupModuleFactory implements Factory<TranslationLookup> {
  private final TranslationLookupModule module;

  private final Provider<TranslationLookupImpl> implProvider;

  public TranslationLookupModuleFactory(TranslationLookupModule module,
      Provider<TranslationLookupImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TranslationLookup get() {
    return provideLookup(module, implProvider.get());
  }

  public static TranslationLookup provideLookup(TranslationLookupModule instance,
      TranslationLookupImpl impl) {
    // A null from provideLookup is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLookup(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
