package com.calrizo.calrizo.di.network;

import android.content.Context;

import d.a.c_2;
import d.a.e_2;

/**
 * Every get() builds a fresh value from the module on each call; this factory keeps no cached
 * instance.
 */
@SuppressWarnings("all")
public final class ContextFactory implements c_2<Context> {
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

  public static Context provideContext(ContextModule instance) {
    // The context comes straight from the module; the message text marks this binding as
    // non-nullable.
    return e_2.c(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
