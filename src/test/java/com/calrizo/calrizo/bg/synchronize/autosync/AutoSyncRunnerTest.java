/*
 * Drives AutoSyncRunner.sync through a fake host, a connectivity lambda, real shared settings and
 * a hand-written session. It observes the runner only through service intents that Robolectric
 * records as started and through the host's stop counter. Realm holds three module memberships,
 * two for user 7 and one for user 8, so a sent request must carry exactly modules 101 and 102.
 * Each test opens or closes one gate at a time and restores it before the next run, so a run that
 * sends nothing is owed to that gate alone.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calrizo.calrizo.RealmTestBase;
import com.auth0.android.Auth0;
import com.auth0.android.result.Credentials;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.settings.SettingsTransaction;
import com.calrizo.calrizo.settings.SharedAppSettings;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * When the periodic auto sync sends its requests, when it only waits, and when it stops its service:
 * session, auto-sync setting, connection, storage permissions, a sync under way, the 15-minute due time,
 * and a user without stored modules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoSyncRunnerTest extends RealmTestBase {

    /**
     * One minute in milliseconds, used to place the last sync on either side of the 15-minute due
     * time.
     */
    private static final long MINUTE = 60_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private SharedAppSettings settings;
    private final Session session = new Session();
    /**
     * Read through the lambda on every run, so flipping the field between runs changes what the
     * runner sees without building a new lambda.
     */
    private boolean connected = true;
    /**
     * Counts requestStop calls, which lets the tests tell stopping (no session or auto sync off)
     * apart from merely waiting.
     */
    private int stops;

    private final AutoSyncHost host = new AutoSyncHost() {
        @Override
        public Context getContext() {
            return app;
        }

        @Override
        public void requestStop() {
            stops++;
        }
    };

    @Before
    public void setUp() {
        settings = new SharedAppSettings(app);
        // Both storage permissions start granted, so only the test that denies one exercises the
        // permission gate.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        membership(1, 7, 101);
        membership(2, 7, 102);
        membership(3, 8, 103);   // another user's module
    }

    private void membership(int id, int userId, int moduleId) {
        realm.executeTransaction(r -> {
            // The membership id is the primary key, and the module is written with
            // copyToRealmOrUpdate, so a repeated module id overwrites the module instead of
            // failing.
            ModuleUserDb m = r.createObject(ModuleUserDb.class, id);
            m.setUserId(userId);
            m.setModuleId(moduleId);
            m.setModule(r.copyToRealmOrUpdate(new ModuleDb(moduleId, "M" + moduleId)));
        });
    }

    private void run() {
        // A fresh runner is built on every call, from the current settings and session;
        // connectivity is read through the lambda at run time.
        new AutoSyncRunner(host, new IntentHelper(app), () -> connected, settings, session).sync();
    }

    private Intent nextStarted() {
        // Pops the next recorded started service, or returns null when none is left, so each call
        // consumes one intent.
        return shadowOf(app).getNextStartedService();
    }

    private void assertNothingSent() {
        assertNull("a sync request was sent", nextStarted());
    }

    @Test
    public void autoSyncOffOrNoSessionStopsTheServiceWithoutSyncing() {
        settings.edit(e -> e.setAutoSyncData(false));
        run();
        assertNothingSent();
        assertEquals(1, stops);

        settings.edit(e -> e.setAutoSyncData(true));
        // An empty client id counts as no session; the counter is reset so that the assertion
        // below proves createAuthentication was never reached.
        session.clientId = "";
        session.authentications = 0;
        run();
        assertNothingSent();
        assertEquals(2, stops);
        assertEquals("an empty client id must not build the authentication", 0, session.authentications);

        session.clientId = "client";
        session.configured = false;   // credentials gone
        run();
        assertNothingSent();
        assertEquals(3, stops);
    }

    @Test
    public void waitsUntilOnlinePermittedIdleAndDueThenRequestsBothSyncsSkippingConflicts() {
        // Sixteen minutes ago is past the 15-minute due time, so only the gate under test can hold
        // the run back.
        settings.edit(e -> e.setLastSyncMillis(System.currentTimeMillis() - 16 * MINUTE));

        // Offline, nothing is sent; the stops assertion further down shows that this case waits
        // and does not stop.
        connected = false;
        run();
        assertNothingSent();
        connected = true;

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        run();
        assertNothingSent();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A sync already flagged as under way in the settings also defers the run.
        settings.edit(e -> e.setInSync(true));
        run();
        assertNothingSent();
        settings.edit(e -> e.setInSync(false));

        // Fourteen minutes is inside the interval, so the run waits even though every other gate
        // is open.
        settings.edit(e -> e.setLastSyncMillis(System.currentTimeMillis() - 14 * MINUTE));
        run();
        assertNothingSent();
        assertEquals("waiting is not stopping", 0, stops);

        settings.edit(e -> e.setLastSyncMillis(System.currentTimeMillis() - 16 * MINUTE));
        run();
        // Two intents in this order, file list first and collaboration second. Each carries user
        // 7's modules 101 and 102 (never 103), the skip-conflicts flag set to true, and the sync
        // filter.
        for (String action : Arrays.asList("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST", "com.calrizo.calrizo.ACTION_SYNC_COLLABORATION")) {
            Intent sent = nextStarted();
            assertEquals(action, sent.getAction());
            assertEquals(Arrays.asList(101, 102), sent.getIntegerArrayListExtra("com.calrizo.calrizo.EXTRA_MODULE_ID"));
            assertTrue(sent.getBooleanExtra("com.calrizo.calrizo.EXTRA_IS_SKIP_CONFLICTS", false));
            assertEquals("com.calrizo.calrizo.SYNC_FILES_FILTER", sent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER"));
        }
        // No third intent: a due run sends exactly two requests.
        assertNothingSent();
    }

    @Test
    public void aUserWithoutStoredModulesOrWithoutUserIdGetsNoRequest() {
        // User 9 has no memberships, so the module list is empty and nothing is sent.
        session.userId = 9;
        run();
        assertNothingSent();
        // A null user id likewise sends nothing, and neither case counts as a stop.
        session.userId = null;
        run();
        assertNothingSent();
        assertEquals(0, stops);
    }

    /** The session as the runner reads it. */
    private static final class Session implements CredentialsStore {
        String clientId = "client";
        boolean configured = true;
        Integer userId = 7;
        int authentications;

        @Override
        public Auth0 createAuthentication() {
            authentications++;
            return null;
        }

        @Override
        public boolean isConfigured() {
            return configured;
        }

        @Override
        public String getClientId() {
            return clientId;
        }

        @Override
        public Integer getUserId() {
            return userId;
        }

        /**
         * These members are inert: they do nothing or return null, except the realm id.
         */
        @Override public void clearCredentials() { }
        @Override public void logout() { }
        @Override public String getExpiresIn() { return null; }
        @Override public String refreshAccessToken() { return null; }
        @Override public void saveCredentials(Credentials credentials) { }
        @Override public String getEdmanUrl() { return null; }
        @Override public String getConnectionName() { return null; }
        @Override public String getRealmId() { return "realm"; }
        @Override public void edit(SettingsTransaction<CredentialsStoreEditor> transaction) { }
    }
}
