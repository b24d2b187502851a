package com.calrizo.calrizo.session.login.remote;

import d.a.c_2;

public final class PushApiImplFactory implements c_2<PushApiImpl> {
  /**
   * Creates a fresh PushApiImpl on every call.
   */
  public static PushApiImpl newInstance() {
    return new PushApiImpl();
  }
}
