package com.calrizo.calrizo.modules;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.module.ModuleService;

/**
 * Builds the implementation directly from its API and credentials store.
 */
public final class GetModulesUseCaseImplFactory implements d.a.c_2<GetModulesUseCaseImpl> {
  public static GetModulesUseCaseImpl newInstance(ModuleService api, CredentialsStore session) {
    return new GetModulesUseCaseImpl(api, session);
  }
}
