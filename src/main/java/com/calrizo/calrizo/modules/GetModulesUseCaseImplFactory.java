/*
 * Dagger factory for GetModulesUseCaseImpl. get() throws, so instances come only from newInstance,
 * which passes the service and store to the package-private constructor.
 */
package com.calrizo.calrizo.modules;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.module.ModuleService;

public final class GetModulesUseCaseImplFactory implements dagger.internal.Factory<GetModulesUseCaseImpl> {
  // The instance form is not available; use the static method.
  @Override
  public GetModulesUseCaseImpl get() {
    throw new UnsupportedOperationException();
  }

  public static GetModulesUseCaseImpl newInstance(ModuleService api, CredentialsStore session) {
    return new GetModulesUseCaseImpl(api, session);
  }
}
