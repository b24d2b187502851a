/*
 * Creates a fresh ModuleUserRemoteSourceImpl from the given ModuleService and CredentialsStore on
 * every call, with no caching or argument checks.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.module.ModuleService;

public final class ModuleUserRemoteSourceFactory {
  public static ModuleUserRemoteSourceImpl provideInstance(ModuleService moduleApi, CredentialsStore userSession) {
    return new ModuleUserRemoteSourceImpl(moduleApi, userSession);
  }
}
