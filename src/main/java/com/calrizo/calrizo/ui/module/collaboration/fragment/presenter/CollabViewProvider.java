package com.calrizo.calrizo.ui.module.collaboration.fragment.presenter;

import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationModelPresenter;

import d.a.c_2;
import d.a.e_2;

public final class CollabViewProvider implements c_2<CollaborationModelPresenter> {

  /**
   * Returns the given presenter unchanged once the null check passes.
   */
  public static CollaborationModelPresenter provideView(
    CollabViewModule instance, CollabPresenter view) {
    instance.bindView(view);
    // Fails when the presenter is null instead of returning null.
    e_2.c(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
