/*
 * Supplies the Android Context by asking ContextModule on every get(); the factory keeps no
 * Context of its own.
 */
package com.calrizo.calrizo.di.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(ContextModule module) {
    return new ContextFactory(module);
  }

  /**
   * A null Context from the module fails here with a NullPointerException carrying the message,
   * rather than later where it is used.
   */
  public static Context provideContext(ContextModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
