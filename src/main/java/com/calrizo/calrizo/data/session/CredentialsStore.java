/*
 * Defines the signed-in session contract: building the Auth0 client, checking, saving, refreshing
 * and clearing credentials, reading session fields, and changing those fields only through edit,
 * whose transaction receives the nested CredentialsStoreEditor.
 */
package com.calrizo.calrizo.data.session;

import com.auth0.android.Auth0;
import com.auth0.android.result.Credentials;
import com.calrizo.calrizo.settings.SettingsEditor;
import com.calrizo.calrizo.settings.SettingsTransaction;

public interface CredentialsStore {

    Auth0 createAuthentication();

    boolean isConfigured();

    void clearCredentials();

    void logout();

    String getExpiresIn();

    String refreshAccessToken();

    void saveCredentials(Credentials credentials);

    Integer getUserId();

    String getEdmanUrl();

    String getConnectionName();

    String getClientId();

    String getRealmId();

    /**
     * Hands the transaction an editor; in SharedCredentialsStore the setters' changes are flushed
     * together once the transaction returns.
     */
    void edit(SettingsTransaction<CredentialsStoreEditor> transaction);

    interface CredentialsStoreEditor extends SettingsEditor {

        void setUserId(Integer userId);

        void setEdmanUrl(String edmanUrl);

        void setConnectionName(String connectionName);

        void setClientId(String clientId);

        void setRealmId(String realmId);
    }
}
