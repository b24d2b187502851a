/*
 * Sets a BaseRealmAccessor's CredentialsStore field, which its helpers dereference, so it must run
 * before they are called.
 */
package com.calrizo.calrizo.base;

import com.calrizo.calrizo.data.session.CredentialsStore;

public final class BaseRealmAccessorInjector {
  public static void injectRealmManager(BaseRealmAccessor instance, CredentialsStore realmManager) {
    instance.realmManager = realmManager;
  }
}
