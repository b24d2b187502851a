/*
 * All four tests share one path, syncedCollaboration. It starts at the dashboard, opens module
 * 101's overview, goes to its collaboration space, waits for the offer to sync, syncs from the
 * toolbar, and waits for the folder and file that @Before added. The module field keeps the
 * overview so a test can open the space a second time from it. @Before turns auto sync off so the
 * list changes only on the test's own syncs, grants the storage permission, and adds the folder
 * and file under module 101's shared root in the backend state. Failed waits show up as assertion
 * messages that print what the screen showed.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.calrizo.ui.utils.BadgeDrawable;
import com.calrizo.backendstub.BackendState;

import co.infinum.stgallen.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * A module's collaboration space: Mathematics (101) opened from the dashboard, its More page's
 * shared-folder entry opens CollaborationActivity, which offers the files of the module's
 * collaboration root on the stand-in backend (a folder and a file shared there) for sync, and
 * lists them once the user syncs from the toolbar. (The dashboard's auto sync runs
 * SynchronizeCollaborationService; the screen's own sync goes through SynchronizeFileListService
 * with the collaboration folder type.) There, as on the module's content page: a synced file's
 * Share hands it to another app through the app's FileProvider, files shared later are counted on
 * the toolbar's sync icon when the space is opened again, and selecting files shows the
 * selection in the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobCollaborationTest extends AppTestBase {

    /**
     * Set by syncedCollaboration and reused by the test that reopens the space; it is null until
     * syncedCollaboration runs.
     */
    private Activity module;

    @Before
    public void signIn() {
        SignedIn.seed();
        // The user has turned the auto sync off (Settings), so only the user's syncs change the list.
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
        // and allows the storage permission that the sync asks for.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackendState state = backend.state();
        // sharedRoots maps a module id to its collaboration root node. The new folder and file are
        // added under that root so the sync finds them.
        String root = state.sharedRoots.get(101);
        // Group work is the folder that the select-all check later counts as the second selected
        // item. Project plan.txt gets real bytes so it can be downloaded and shared.
        state.addNode(root, 101, "Group work", true, "module");
        state.addFile(root, "Project plan.txt", "text/plain", "Week 1: pick a topic.\n".getBytes(), "module");
    }

    /** The collaboration space, opened from the dashboard's Mathematics, once the user has synced it from the toolbar. */
    private CollaborationActivity syncedCollaboration() {
        SignedIn.startAtDashboard();
        module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        CollaborationActivity collaboration = AppRun.openCollaboration(module);

        // Nothing is synced yet: the screen offers the shared files for sync.
        AppRun.waitFor(() -> AppRun.visibleTexts(collaboration).contains(collaboration.getString(R.string.files_available_for_sync)));
        AppRun.syncFromToolbar(collaboration);
        assertTrue("collaboration shows: " + AppRun.visibleTexts(collaboration),
                lists(collaboration, "Group work", "Project plan.txt"));
        return collaboration;
    }

    private static boolean lists(Activity collaboration, String... names) {
        // containsAll ignores order and allows other texts on screen. The result of waitFor is
        // returned so each caller can choose its own assertion message.
        return AppRun.waitFor(() -> AppRun.visibleTexts(collaboration).containsAll(Arrays.asList(names)));
    }

    @Test
    public void collaborationSpaceListsTheSharedFiles() {
        syncedCollaboration();
    }

    @Test
    public void shareHandsASyncedFileToAnotherAppThroughTheFileProvider() throws Exception {
        // The user has an app that takes text files.
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.ShareActivity");
        // Robolectric's package manager knows no other apps. Registering an activity with an
        // ACTION_SEND filter for text/plain gives the share a target, and the send intent below
        // must name that activity's package.
        shadowOf(AppRun.app().getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(AppRun.app().getPackageManager()).addIntentFilterForActivity(notes, filter);
        CollaborationActivity collaboration = syncedCollaboration();
        // The sync lists a file before its download ends; Share takes it once it is on the device.
        assertTrue("Project plan.txt is not downloaded", AppRun.waitFor(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                FileModel file = realm.where(FileModel.class).equalTo("name", "Project plan.txt").findFirst();
                return file != null && file.getAbsoluteFilePath() != null && new File(file.getAbsoluteFilePath()).exists();
            }
        }));

        AppRun.chooseFromItemMenu(collaboration, "Project plan.txt", R.string.share);
        // The chooser wraps the ACTION_SEND intent, which is read back from EXTRA_INTENT. Its
        // EXTRA_STREAM holds a content URI whose authority is the package name plus .provider.
        Intent chooser = AppRun.nextStarted(AppRun.TIMEOUT_MS);
        assertTrue("started: " + chooser, chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("org.example.notes", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AppRun.app().getPackageName() + ".provider", stream.getAuthority());
        // Querying the URI through the provider proves that it resolves to the downloaded file by
        // its display name, not just that a URI was built.
        try (Cursor file = AppRun.queryProvided(stream)) {
            assertTrue("the provider finds no file for " + stream, file.moveToFirst());
            assertEquals("Project plan.txt", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void filesSharedAfterASyncAreCountedOnTheSyncIconAndListedByTheNextSync() {
        CollaborationActivity synced = syncedCollaboration();
        BackendState state = backend.state();
        // Two files are added after the first sync, so the space must count them on its sync icon
        // when it is opened again, before any new sync runs.
        state.addFile(state.sharedRoots.get(101), "Minutes.txt", "text/plain", "Met on Monday.\n".getBytes(), "module");
        state.addFile(state.sharedRoots.get(101), "Agenda.txt", "text/plain", "Topics.\n".getBytes(), "module");
        // Leaving the space returns to the overview kept in module, and the space is opened again
        // from there.
        synced.onBackPressed();

        CollaborationActivity collaboration = AppRun.openCollaboration(module);
        // The one-element array lets the lambda keep the last count it read, so the assertion can
        // report it on failure. The wait ends once the count is 2.
        String[] count = new String[1];
        AppRun.waitFor(() -> "2".equals(count[0] = syncIconCount(collaboration)));
        assertEquals("the sync icon's count", "2", count[0]);
        // Syncing now must list the two new files alongside the folder and file synced before.
        shadowOf(collaboration).clickMenuItem(R.id.action_sync);
        assertTrue("collaboration shows: " + AppRun.visibleTexts(collaboration),
                lists(collaboration, "Group work", "Project plan.txt", "Minutes.txt", "Agenda.txt"));
    }

    @Test
    public void selectingFilesShowsTheSelectionInTheToolbar() {
        CollaborationActivity collaboration = syncedCollaboration();

        // A long click on the row starts selection, with this file as the only selected item.
        AppRun.rowShowing(collaboration, R.id.rv_group_files, "Project plan.txt").performLongClick();
        AppRun.idle();
        assertTrue("toolbar shows: " + AppRun.visibleTexts(collaboration.findViewById(R.id.toolbar)),
                AppRun.visibleTexts(collaboration).contains(collaboration.getString(R.string.selected_items, 1)));
        // During selection the title and the sync item are hidden, and each message names which of
        // the two was still shown.
        assertTrue("the title is still shown", !collaboration.findViewById(R.id.tv_main_title).isShown());
        assertTrue("the sync icon is still shown", !syncItem(collaboration).isVisible());
        // Tapped again, the only selected file ends the selection: the title and sync icon are back.
        AppRun.clickText(collaboration, "Project plan.txt");
        assertTrue("the title is not back", collaboration.findViewById(R.id.tv_main_title).isShown());
        assertTrue("the sync icon is not back", syncItem(collaboration).isVisible());
        // Selection is started again so the select-all check begins with one file selected.
        AppRun.rowShowing(collaboration, R.id.rv_group_files, "Project plan.txt").performLongClick();
        AppRun.idle();

        // The select-all checkbox selects the folder too.
        CheckBox selectAll = collaboration.findViewById(R.id.cb_select_all);
        selectAll.performClick();
        AppRun.idle();
        // With the file and the Group work folder both selected, the count is 2 and the checkbox
        // stays checked.
        assertTrue("toolbar shows: " + AppRun.visibleTexts(collaboration.findViewById(R.id.toolbar)),
                AppRun.visibleTexts(collaboration).contains(collaboration.getString(R.string.selected_items, 2))
                        && selectAll.isChecked());
    }

    private static MenuItem syncItem(Activity screen) {
        // Reads the sync item from the toolbar's own menu. The result is null when that menu has
        // no such item, and syncIconCount checks for that.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_sync);
    }

    /** The count drawn on the sync icon's badge, or null while the icon has none. */
    private static String syncIconCount(Activity screen) {
        MenuItem sync = syncItem(screen);
        Drawable icon = sync == null ? null : sync.getIcon();
        // The badge is the ic_badge layer of a LayerDrawable icon. Any other icon shape, or a
        // missing item, gives null, which the caller's wait treats as "no count yet".
        Drawable badge = icon instanceof LayerDrawable ? ((LayerDrawable) icon).findDrawableByLayerId(R.id.ic_badge) : null;
        if (!(badge instanceof BadgeDrawable)) {
            return null;
        }
        try {
            // BadgeDrawable's count field is private, so reflection reads it.
            Field count = BadgeDrawable.class.getDeclaredField("count");
            count.setAccessible(true);
            return (String) count.get(badge);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than returning null, so the wait can't
            // mistake it for a badge that is not drawn yet.
            throw new AssertionError("BadgeDrawable has no count", e);
        }
    }
}
