/*
 * Supplies the ProfileRouter for injection. It calls the module's bind method, ignores its result,
 * fails on a null receiver through Preconditions, and returns the receiver itself.
 */
package com.calrizo.calrizo.ui.profile.broadcast;

import com.calrizo.calrizo.ui.profile.ProfileRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideControllerFactory {
  public static ProfileRouter provideController(ProfileReceiverModule instance,
      ProfileReceiver receiver) {
    instance.bindController(receiver);
    Preconditions.checkNotNull(receiver, "Cannot return null from a non-@Nullable @Provides method");
    return receiver;
  }
}
