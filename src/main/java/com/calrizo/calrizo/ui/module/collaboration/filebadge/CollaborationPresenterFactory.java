package com.calrizo.calrizo.ui.module.collaboration.filebadge;

import com.calrizo.calrizo.ui.module.collaboration.CollaborationPresenter;

public final class CollaborationPresenterFactory implements d.a.c_2<CollaborationPresenter> {
  public static CollaborationPresenter provideCollaborationPresenter(
      CollaborationPresenterModule module, CollaborationBadgeReceiver receiverWrapper) {
    // A null from the module fails here with this message instead of being handed on.
    return d.a.e_2.c(module.provideCollaborationPresenter(receiverWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
