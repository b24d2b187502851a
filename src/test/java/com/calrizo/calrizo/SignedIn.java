/*
 * Test helper holding the demo user's fixed identity and two entry points. seed writes a complete
 * session into the app's CredentialsStore, SharedAppSettings and a per-run Realm, and must run
 * before any screen. startAtDashboard then launches the app, follows to the dashboard and blocks
 * until two modules are stored. store() reaches the CredentialsStore through the app's component,
 * so every caller shares one instance.
 */
package com.calrizo.calrizo;

import android.util.Base64;

import com.auth0.android.result.Credentials;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.util.RealmConfigProvider;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;

/**
 * A signed-in session of the stand-in server's demo user (Anna Muster, user 1 of tenant "demo"),
 * seeded through the app's own credentials store instead of Auth0's web sign-in: the same steps
 * TenantActivity takes once Auth0 has returned credentials (client id, credentials, realm id, user
 * id, connection, file paths, language), so the app restores it as it restores any session.
 */
public final class SignedIn {

    public static final String CLIENT_ID = "demo-application";
    public static final String TENANT_ID = "demo-tenant";
    public static final String SUBDOMAIN = "demo";
    public static final String CONNECTION = "Username-Password-Authentication";
    public static final String EMAIL = "anna.muster@demo.example";
    /** What she types on the stand-in's sign-in page (BackendState). */
    public static final String PASSWORD = "anna-demo-password";
    public static final int USER_ID = 1;
    public static final String EDMAN_URL = "https://edman.example/";

    /** Each test gets its own store: the Realm stand-in keeps a store for the life of the process. */
    private static final AtomicInteger RUN = new AtomicInteger();

    private SignedIn() {
    }

    public static CredentialsStore store() {
        CalriZoEduApp app = (CalriZoEduApp) AppRun.app();
        // Called only for its effect, before serviceComponent is read on the next line.
        app.getAppComponent();
        return app.serviceComponent;
    }

    /**
     * Starts the app with the session: the launcher hands over to the dashboard, whose module list
     * has the app's LoadModulesService store the user's modules. Returns once they are stored.
     */
    public static DashboardActivity startAtDashboard() {
        AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        // Opens a Realm on each poll and closes it with try-with-resources, so no instance is left
        // open. Two is the demo user's module count, the same count JobSignInTest expects.
        boolean loaded = AppRun.waitFor(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return realm.where(ModuleDb.class).count() >= 2;
            }
        });
        // Throwing AssertionError makes a failed load show as a test failure here, rather than
        // later as a missing view.
        if (!loaded) {
            throw new AssertionError("the dashboard did not load the user's modules");
        }
        return dashboard;
    }

    /** Seeds the session; call before the first screen is started. */
    public static CredentialsStore seed() {
        // Installed first, before the credentials store is obtained or used below.
        AndroidKeyStoreStandIn.install();
        CredentialsStore store = store();
        // The user has let the app keep its files (sync asks for storage first).
        org.robolectric.Shadows.shadowOf(AppRun.app()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        new SharedAppSettings(AppRun.app()).edit(settings -> settings.setLanguage("en-GB"));

        // The client id is stored before createAuthentication, and the credentials only after it.
        store.edit(editor -> editor.setClientId(CLIENT_ID));
        store.createAuthentication();
        // The access token expires 24 hours from now (24 * 3600 * 1000 ms), so it stays unexpired
        // through a test. The id token is null.
        store.saveCredentials(new Credentials(null, "access-token-anna", "Bearer", "refresh-token-anna",
                new Date(System.currentTimeMillis() + 24L * 3600 * 1000), "openid profile email read offline_access"));

        // The realm id is the Base64 of tenant id plus e-mail with a counter appended, giving
        // "…-1" for the first seed and "…-2" for the next. Each test in the process therefore gets
        // its own Realm, as RUN's comment requires.
        String realmId = Base64.encodeToString((TENANT_ID + EMAIL).getBytes(), Base64.NO_WRAP)
                + "-" + RUN.incrementAndGet();
        store.edit(editor -> editor.setRealmId(realmId));
        store.edit(editor -> editor.setUserId(USER_ID));
        store.edit(editor -> editor.setConnectionName(CONNECTION));
        store.edit(editor -> editor.setEdmanUrl(EDMAN_URL));
        // The default Realm is switched to the session's store before the file paths are written,
        // so the FilePathDb below lands in that same store.
        Realm.setDefaultConfiguration(RealmConfigProvider.buildRealmConfiguration(realmId));

        // As TenantPresenterImpl.saveFilePaths stores them.
        try (Realm realm = Realm.getDefaultInstance()) {
            // The key is email#tenant, and the user path is that key Base64-encoded without line
            // wraps.
            String id = EMAIL + "#" + TENANT_ID;
            realm.beginTransaction();
            FilePathDb paths = realm.createObject(FilePathDb.class, id);
            paths.setUserPath(Base64.encodeToString(id.getBytes(), Base64.NO_WRAP));
            paths.setTenantPath(TENANT_ID);
            paths.setModulePath("Modules");
            paths.setContentPath("Course Content");
            paths.setSharedPath("Collaboration");
            paths.setSubdomainName(SUBDOMAIN);
            paths.setTenantFullName("Demo School");
            paths.setUniqueId("user-" + USER_ID);
            realm.insertOrUpdate(paths);
            realm.commitTransaction();
        }

        // Fails at seeding if the stored pieces do not satisfy isConfigured, rather than later at
        // some screen.
        if (!store.isConfigured()) {
            throw new AssertionError("the seeded session does not count as configured");
        }
        return store;
    }
}
