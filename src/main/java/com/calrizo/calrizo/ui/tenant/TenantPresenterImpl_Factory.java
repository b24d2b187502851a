/*
 * Builds a TenantPresenterImpl directly from its seven dependencies, passing them straight
 * through.
 */
package com.calrizo.calrizo.ui.tenant;

import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImpl;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;

import dagger.internal.Factory;

public final class TenantPresenterImpl_Factory {

    public static TenantPresenterImpl newInstance(TenantMvpView view,
                                                  TenantRepository tenantRepository,
                                                  CredentialsStore credentialsStore,
                                                  AppSettings settings,
                                                  ConversationsRepositoryImpl conversationsRepository, NetworkStatus networkStatus, LoginRepository loginRepository) {
        // The arguments follow the constructor order: view, tenant repository, credentials store,
        // settings, conversations repository, network status, login repository. networkStatus may
        // be null, and fetchTenant then skips its connectivity check.
        return new TenantPresenterImpl(view, tenantRepository, credentialsStore,
                settings, conversationsRepository, networkStatus, loginRepository);
    }
}
