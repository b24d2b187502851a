/*
 * Dagger factory that hands out the presenter from the injected provider as a
 * CollaborationModelPresenter, after passing it through CollabViewModule.bindView and a non-null
 * check.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.presenter;

import javax.inject.Provider;

import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationModelPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollabViewProvider implements Factory<CollaborationModelPresenter> {
  private final CollabViewModule module;
  private final Provider<CollabPresenter> viewProvider;

  public CollabViewProvider(CollabViewModule module, Provider<CollabPresenter> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }


  /**
   * Returns the given presenter itself and ignores bindView's result; a null view throws with the
   * provides-method message.
   */
  public static CollaborationModelPresenter provideView(
    CollabViewModule instance, CollabPresenter view) {
    instance.bindView(view);
    Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }

  @Override
  public CollaborationModelPresenter get() {
    // Asks viewProvider on every call, so whether the instance is shared depends on that provider.
    return provideView(module, viewProvider.get());
  }
}
