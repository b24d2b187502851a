/*
 * Base for Realm-backed writers that holds a CredentialsStore set from outside; each helper calls
 * createAuthentication on that store before returning one of its values.
 */
package com.calrizo.calrizo.base;

import com.calrizo.calrizo.data.session.CredentialsStore;

public class BaseRealmAccessor {

    CredentialsStore realmManager;

    protected String queryString() {
        realmManager.createAuthentication();
        return realmManager.refreshAccessToken();
    }

    protected Integer queryCount() {
        realmManager.createAuthentication();
        return realmManager.getUserId();
    }
}
