package com.calrizo.calrizo.ui.profile.broadcast;

import com.calrizo.calrizo.ui.profile.ProfileRouter;

import d.a.c_2;
import d.a.e_2;

/**
 * Provider for the ProfileRouter binding. It calls the module and checks the receiver for null
 * before returning it.
 */
public final class ProvideControllerFactory implements c_2<ProfileRouter> {
  public static ProfileRouter provideController(ProfileReceiverModule instance,
      ProfileReceiver receiver) {
    instance.bindController(receiver);
    // The message describes the null check performed on the value that is returned.
    e_2.c(receiver, "Cannot return null from a non-@Nullable @Provides method");
    return receiver;
  }
}
