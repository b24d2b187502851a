/*
 * Drives the dashboard's automatic file sync, then looks for its result on a module's content
 * page. SignedIn.seed in @Before stores a signed-in user before the app starts. The test pauses
 * and resumes the dashboard to trigger a second sync check, then waits on the shared settings
 * until a sync has run and ended. Only then does it open module 101 and switch the bottom
 * navigation to the content page. It never syncs by hand, so the folder and file can only come
 * from the automatic sync.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The automatic file sync as the app starts it: each time the dashboard is shown, with the setting
 * on (as it is by default), it starts AutoSyncService (ACTION_AUTO_SYNC_FILE_LIST), which has the
 * files of the user's stored modules synced. The user starts the app, leaves the dashboard and
 * comes back, then opens Mathematics' content page: its folder and file are there though the user
 * never synced (without the auto sync the page says no files have been published).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobAutoSyncTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void autoSyncStoresTheFilesOfTheUsersModules() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        // The first check may come before the modules are stored; the next one, when the user
        // comes back to the dashboard, finds them.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(dashboard);
        instrumentation.callActivityOnResume(dashboard);
        SharedAppSettings settings = new SharedAppSettings(AppRun.app());
        // getLastSyncMillis above zero shows that a sync has run, and isInSync being false is read
        // as that sync having ended. This way the module is opened only after the files are
        // stored.
        AppRun.waitFor(() -> settings.getLastSyncMillis() > 0 && !settings.isInSync());

        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        // The module's name is awaited first, so the bottom navigation is switched on a screen
        // that has loaded.
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        BottomNavigationView pages = module.findViewById(R.id.bottom_navigation);
        pages.setSelectedItemId(R.id.action_content);
        // waitFor returns false on timeout instead of failing, so the assertion below fails with
        // the texts shown at that moment.
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Slides")
                && AppRun.visibleTexts(module).contains("Syllabus.txt"));
        assertTrue("module content shows: " + AppRun.visibleTexts(module), shown);
    }
}
