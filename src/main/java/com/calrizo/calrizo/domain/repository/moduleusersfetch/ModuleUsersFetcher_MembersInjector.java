/*
 * Sets the package-visible session field on an existing fetcher, which getSessionToken needs
 * before any fetch runs.
 */
package com.calrizo.calrizo.domain.repository.moduleusersfetch;

import com.calrizo.calrizo.data.session.CredentialsStore;

public final class ModuleUsersFetcher_MembersInjector {
    public static void injectSession(ModuleUsersFetcher instance, CredentialsStore session) {
        instance.session = session;
    }
}
