package com.calrizo.calrizo.session.login.remote;

import d.a.c_2;
import d.a.e_2;

public final class PushApiModuleFactory implements c_2<PushApi> {
  public static PushApi providePushApi(PushApiModule instance, PushApiImpl impl) {
    instance.providePushApi(impl);
    // Fails fast with this message if impl is null, instead of handing out null.
    e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
