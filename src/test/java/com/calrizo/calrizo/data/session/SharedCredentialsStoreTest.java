/*
 * Drives SharedCredentialsStore on the Robolectric application's context, with the key store
 * installed before each test. Settings go in through edit(), then createAuthentication() and
 * saveCredentials(). isConfigured() is true only once the client id, saved credentials and realm
 * id are all present. A second store built on the same context shows what persists after logout().
 */
package com.calrizo.calrizo.data.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.auth0.android.result.Credentials;
import com.calrizo.calrizo.AndroidKeyStoreStandIn;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sign-in store: what makes a session count as configured, and what signing out leaves behind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedCredentialsStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, since each test builds a store and saves credentials through it.
     */
    @Before
    public void keyStore() {
        AndroidKeyStoreStandIn.install();
    }

    /**
     * Access and refresh tokens expiring an hour (3,600,000 ms) from now, with no id token.
     */
    private static Credentials credentials() {
        return new Credentials(null, "access", "Bearer", "refresh",
                new Date(System.currentTimeMillis() + 3600_000L), "openid offline_access");
    }

    @Test
    public void configuredNeedsClientIdCredentialsAndRealmId() {
        SharedCredentialsStore store = new SharedCredentialsStore(context);
        assertNull("no client id, no authentication", store.createAuthentication());
        assertNull(store.getUserId());

        store.edit(e -> e.setClientId("client"));
        // Once a client id is set, authentication can be created; its result isn't checked here.
        store.createAuthentication();
        assertFalse("no credentials yet", store.isConfigured());
        store.saveCredentials(credentials());
        assertFalse("no realm id yet", store.isConfigured());
        store.edit(e -> e.setRealmId("realm"));
        assertTrue(store.isConfigured());
    }

    @Test
    public void signOutForgetsTheSessionAndItsUser() {
        SharedCredentialsStore store = new SharedCredentialsStore(context);
        store.edit(e -> {
            e.setClientId("client");
            e.setRealmId("realm");
            e.setUserId(7);
            e.setConnectionName("Username-Password-Authentication");
        });
        store.createAuthentication();
        store.saveCredentials(credentials());
        assertTrue(store.isConfigured());

        // logout() clears the client id to an empty string, while the user id, realm id and
        // connection name become null.
        store.logout();

        assertFalse(store.isConfigured());
        assertEquals("", store.getClientId());
        assertNull(store.getUserId());
        assertNull(store.getRealmId());
        assertNull(store.getConnectionName());
        // as the app finds it when next started
        SharedCredentialsStore restarted = new SharedCredentialsStore(context);
        assertNull(restarted.getUserId());
        assertNull(restarted.getRealmId());
        // Even with the client id restored and authentication created, the store is not
        // configured, because the realm id did not survive the logout.
        restarted.edit(e -> e.setClientId("client"));
        restarted.createAuthentication();
        assertFalse("the old credentials are still kept", restarted.isConfigured());
    }
}
