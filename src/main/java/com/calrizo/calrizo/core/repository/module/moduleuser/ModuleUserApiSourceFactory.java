/*
 * Builds a new ModuleUserApiSourceImpl from a ModuleService and a CredentialsStore each time it is
 * called, with no caching.
 */
package com.calrizo.calrizo.core.repository.module.moduleuser;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.module.ModuleService;

public final class ModuleUserApiSourceFactory {
  public static ModuleUserApiSourceImpl provideInstance(ModuleService moduleApi, CredentialsStore userSession) {
    return new ModuleUserApiSourceImpl(moduleApi, userSession);
  }
}
