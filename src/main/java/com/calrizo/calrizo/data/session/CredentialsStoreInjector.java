/*
 * Sets the package-private apiClient field of an already constructed SharedCredentialsStore, which
 * its constructor leaves unset.
 */
package com.calrizo.calrizo.data.session;

import com.calrizo.calrizo.api.CalriZoApi;

public final class CredentialsStoreInjector {

    public static void injectApiClient(SharedCredentialsStore instance, CalriZoApi apiClient){
        instance.apiClient = apiClient;
    }
}
