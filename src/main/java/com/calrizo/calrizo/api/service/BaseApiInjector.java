/*
 * Writes dependencies straight into the protected fields of any BaseApiService, which it can reach
 * because it shares that package. The factories call all four setters right after construction;
 * nothing is checked, so a null argument leaves that field null.
 */
package com.calrizo.calrizo.api.service;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.data.session.CredentialsStore;

public final class BaseApiInjector {
  public static void setApiService(BaseApiService instance, CalriZoApi apiService) {
    instance.apiService = apiService;
  }

  public static void setSessionStore(BaseApiService instance, CredentialsStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setApiConfig(BaseApiService instance, UserSearchApi apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void setNetworkStatus(BaseApiService instance, NetworkStatus networkStatus) {
    instance.networkStatus = networkStatus;
  }
}
