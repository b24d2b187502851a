package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;

import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * A module opened from the dashboard's module list (its intent, ModuleOverviewActivity.newIntent,
 * as ModuleListFragment.onModuleClick starts it), with the stand-in backend's demo modules: the
 * overview page (name, responsible teacher, events) and the content page of a plain module, once
 * synced from the toolbar (its files and folders).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobModuleOverviewTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    private static Activity openModule(int moduleId) {
        SignedIn.startAtDashboard();
        return AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), moduleId));
    }

    private static void showPage(Activity module, int item) {
        BottomNavigationView pages = module.findViewById(R.id.bottom_navigation);
        pages.setSelectedItemId(item);
    }

    /** The user syncs the module from the toolbar and allows the storage permission that the sync asks for. */
    private static void sync(Activity module) {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(module).clickMenuItem(R.id.action_sync);
    }

    @Test
    public void overviewShowsTheModuleItsTeacherAndItsEvents() {
        Activity module = openModule(102);
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History")
                && AppRun.visibleTexts(module).contains("Beat Lehrer")
                && AppRun.visibleTexts(module).contains("History seminar"));
        assertTrue("module overview shows: " + AppRun.visibleTexts(module), shown);
    }

    @Test
    public void contentOfAPlainModuleListsItsFilesAndFolders() {
        Activity module = openModule(101);
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        showPage(module, R.id.action_content);
        sync(module);
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Slides")
                && AppRun.visibleTexts(module).contains("Syllabus.txt"));
        assertTrue("module content shows: " + AppRun.visibleTexts(module), shown);
    }
}
