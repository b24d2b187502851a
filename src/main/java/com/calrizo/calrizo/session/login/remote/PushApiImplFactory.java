package com.calrizo.calrizo.session.login.remote;

import dagger.internal.Factory;

public final class PushApiImplFactory implements Factory<PushApiImpl> {
  // The instance form is not available; use the static method.
  @Override
  public PushApiImpl get() {
    throw new UnsupportedOperationException();
  }

  /**
   * Creates a fresh PushApiImpl on every call.
   */
  public static PushApiImpl newInstance() {
    return new PushApiImpl();
  }
}
