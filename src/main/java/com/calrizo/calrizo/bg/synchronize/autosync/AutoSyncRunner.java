/*
 * Decides on each tick whether to request an automatic file and collaboration sync. sync()
 * requires a valid stored session, a network connection, the auto-sync setting, storage
 * permissions and settings.isInSync() being false. It then waits until more than 15 minutes have
 * passed since the last sync before sending two service requests built from the user's stored
 * module ids. When auto-sync is off or the session is invalid, it asks the host to stop instead.
 */
package com.calrizo.calrizo.bg.synchronize.autosync;

import android.Manifest;
import android.text.TextUtils;

import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;

import java.util.ArrayList;

import timber.log.Timber;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Executes async sync
 */
public class AutoSyncRunner implements AutoSyncTask {
    private static final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final AutoSyncHost host;
    private final IntentHelper broadcaster;
    private final NetworkStatus connectivity;
    private final CredentialsStore preferences;
    private final AppSettings settings;

    AutoSyncRunner(AutoSyncHost host, IntentHelper broadcaster, NetworkStatus connectivity, AppSettings settings, CredentialsStore preferences) {
        this.host = host;
        this.broadcaster = broadcaster;
        this.connectivity = connectivity;
        this.preferences = preferences;
        this.settings = settings;
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(host.getContext(), permissions);
    }

    private boolean isSignedIn() {
        return settings.isAutoSyncData();
    }

    /**
     * Due once more than 900,000 ms have passed since the last sync. With the clock at 1,000,000
     * and a last sync at 50,000, 100,000 > 50,000, so a sync is due. With a last sync at 200,000
     * it is not.
     */
    private boolean isSyncDue() {
        long FIFTEEN_MINUTES = 15 * 60 * 1000;
        return System.currentTimeMillis() - FIFTEEN_MINUTES > settings.getLastSyncMillis();
    }

    private boolean isSyncDisabled() {
        return settings.isInSync();
    }

    /**
     * Needs a non-empty client id. It calls createAuthentication before checking isConfigured, so
     * every check has that side effect.
     */
    private boolean isSessionValid() {
        if (!TextUtils.isEmpty(preferences.getClientId())) {
            preferences.createAuthentication();
            return preferences.isConfigured();
        }
        return false;
    }

    private boolean isConnected() {
        return connectivity.isConnected();
    }

    /**
     * Does nothing without a user id or stored modules; both requests carry the same module ids
     * and skip conflicts.
     */
    private void requestSync() {
        try {
            Integer userId = preferences.getUserId();
            if (userId != null) {
                ArrayList<Integer> moduleIds = RealmQueries.getModuleIdsForUser(userId);
                // On the first start the modules are not stored yet: a sync of none would still
                // stamp the last sync time and put the first real one off by 15 minutes.
                if (moduleIds.isEmpty()) {
                    return;
                }

                ServiceIntentBuilder builderSyncFiles = broadcaster.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
                builderSyncFiles.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", "com.calrizo.calrizo.SYNC_FILES_FILTER");
                builderSyncFiles.putIntegerList("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleIds);
                builderSyncFiles.putBoolean("com.calrizo.calrizo.EXTRA_IS_SKIP_CONFLICTS", true);
                builderSyncFiles.start();


                ServiceIntentBuilder builderCollab = broadcaster.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_COLLABORATION");
                builderCollab.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", "com.calrizo.calrizo.SYNC_FILES_FILTER");
                builderCollab.putIntegerList("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleIds);
                builderCollab.putBoolean("com.calrizo.calrizo.EXTRA_IS_SKIP_CONFLICTS", true);
                builderCollab.start();

                Timber.d("Auto sync request sent");
            }
        } catch (IllegalStateException e) {
            Timber.e(e, "Application probably in background");
        }
    }

    @Override
    public void sync() {
        try {
            // Missing network, missing permissions or isInSync() only skip this tick. An off
            // auto-sync setting or an invalid session stops the service.
            if (isSessionValid() && isConnected() && isSignedIn() && hasPermissions() && !isSyncDisabled()) {
                if (isSyncDue())
                    requestSync();
            } else if (!isSignedIn() || !isSessionValid()) {
                host.requestStop();
            }
        } catch (Exception exception) {
            // An uncaught exception in a TimerTask would end the Timer's thread and every later
            // tick.
            Timber.e(exception, "Random exception so it doesn't crash app");
        }
    }
}
