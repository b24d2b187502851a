/*
 * Dagger factory that returns the fragment held by the module as the InboxView, failing with a
 * null-check exception if the module holds none.
 */
package com.calrizo.calrizo.ui.chat.fragment;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<InboxView> {
  private final InboxFragmentModule module;

  public ViewFactory(InboxFragmentModule module) {
    this.module = module;
  }

  public static InboxView provideView(InboxFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InboxView get() {
    return provideView(module);
  }
}
