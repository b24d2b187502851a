/*
 * Provides a LoginRepository through a static method that calls the module's binding, then returns
 * the implementation after a null check. Calling get always throws UnsupportedOperationException.
 */
package com.calrizo.calrizo.session.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginRepositoryFactory implements Factory<LoginRepository> {
  // The instance form is not available; use the static method.
  @Override
  public LoginRepository get() {
    throw new UnsupportedOperationException();
  }

  public static LoginRepository provideLoginRepository(LoginModule instance,
      LoginRepositoryImpl impl) {
    instance.provideLoginRepository(impl);
    Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
