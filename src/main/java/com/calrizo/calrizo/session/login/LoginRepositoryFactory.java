package com.calrizo.calrizo.session.login;

import d.a.c_2;
import d.a.e_2;

public final class LoginRepositoryFactory implements c_2<LoginRepository> {
  public static LoginRepository provideLoginRepository(LoginModule instance,
      LoginRepositoryImpl impl) {
    instance.provideLoginRepository(impl);
    // Fails fast with this message if impl is null, instead of handing out null.
    e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
