/*
 * Supplies a PushApi through a static method that runs the module's binding, rejects a null
 * implementation with the given message and otherwise returns it. Calling get always throws
 * UnsupportedOperationException.
 */
package com.calrizo.calrizo.session.login.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushApiModuleFactory implements Factory<PushApi> {
  // The instance form is not available; use the static method.
  @Override
  public PushApi get() {
    throw new UnsupportedOperationException();
  }

  public static PushApi providePushApi(PushApiModule instance, PushApiImpl impl) {
    instance.providePushApi(impl);
    Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
