/*
 * Before each test, adds a personal Notes.txt to module 101's private root on the backend and
 * turns auto sync off, so the content list changes only through the syncs the tests start. Rename
 * and delete go through the item menu and its dialog, and are checked in the list first. A toolbar
 * sync then follows, and the backend node and the list are polled until both agree. The details
 * test opens ItemDetailsActivity from Syllabus.txt's menu and checks that it shows the file
 * without a network error.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The item menu of a file in the content page of Mathematics (101), opened and synced as in
 * JobFileActionsTest: renaming and deleting the user's own file (a "personal" Notes.txt, put on
 * the stand-in backend before the sync; the menu offers both only for personal files), each
 * shown in the list at once and sent to the backend by the next sync from the toolbar; and the
 * item details screen, opened from the menu's "Details" of the module's Syllabus.txt.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobRenameDeleteDetailsTest extends AppTestBase {

    /**
     * The node the backend created for Notes.txt. Its id is how backendName finds it again after a
     * rename or a delete.
     */
    private BackendState.Node notes;

    @Before
    public void signInWithAFileOfTheUsersOwn() {
        SignedIn.seed();
        // The user has turned the auto sync off (Settings), so only the user's syncs change the list.
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
        BackendState state = backend.state();
        // The personal tag is what makes the item menu offer rename and delete for this file.
        notes = state.addFile(state.privateRoots.get(101), "Notes.txt", "text/plain", "My notes.\n".getBytes(), "personal");
    }

    /** Mathematics' content page, synced from the toolbar, once it lists the file. */
    private static Activity openContent(String listed) {
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        // Waits for the module title so the sync starts on a loaded page.
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module, listed);
        return module;
    }

    private String backendName() {
        // Reads under the state object's lock, because the synchronized block shows the state can
        // change on other threads while the test polls.
        synchronized (backend.state()) {
            BackendState.Node node = backend.state().nodes.get(notes.id);
            // Returns null once the node is gone, which is how the delete test detects the removal
            // on the backend.
            return node == null ? null : node.name;
        }
    }

    @Test
    public void renamingTheUsersFileListsTheNewNameAndStoresItOnTheBackend() {
        Activity module = openContent("Notes.txt");
        AppRun.chooseFromItemMenu(module, "Notes.txt", R.string.rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no rename dialog shown", dialog != null && dialog.isShowing());
        ((EditText) AppRun.find(dialog.getWindow().getDecorView(), view -> view instanceof EditText)).setText("Lecture notes.txt");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name appears before any sync, so the rename reaches the local list first.
        assertTrue("module content shows: " + AppRun.visibleTexts(module),
                AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Lecture notes.txt")));

        shadowOf(module).clickMenuItem(R.id.action_sync);
        // All three conditions must hold in the same poll: the backend holds the new name, and the
        // list shows the new name and not the old one.
        boolean stored = AppRun.waitFor(() -> "Lecture notes.txt".equals(backendName())
                && AppRun.visibleTexts(module).contains("Lecture notes.txt")
                && !AppRun.visibleTexts(module).contains("Notes.txt"));
        assertTrue("backend has: " + backendName() + "; module content shows: " + AppRun.visibleTexts(module), stored);
    }

    @Test
    public void deletingTheUsersFileTakesItFromTheListAndFromTheBackend() {
        Activity module = openContent("Notes.txt");
        AppRun.chooseFromItemMenu(module, "Notes.txt", R.string.delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no delete confirmation shown", confirm != null && confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("module content shows: " + AppRun.visibleTexts(module),
                AppRun.waitFor(() -> !AppRun.visibleTexts(module).contains("Notes.txt")));

        shadowOf(module).clickMenuItem(R.id.action_sync);
        // Syllabus.txt still being listed shows the sync ended with a filled list, not an empty
        // page, while the deleted file stays absent.
        boolean gone = AppRun.waitFor(() -> backendName() == null
                && AppRun.visibleTexts(module).contains("Syllabus.txt")
                && !AppRun.visibleTexts(module).contains("Notes.txt"));
        assertTrue("backend has: " + backendName() + "; module content shows: " + AppRun.visibleTexts(module), gone);
    }

    @Test
    public void itemDetailsShowTheFileChosenFromItsMenu() {
        Activity module = openContent("Syllabus.txt");
        AppRun.chooseFromItemMenu(module, "Syllabus.txt", R.string.details);
        ItemDetailsActivity details = AppRun.followTo(ItemDetailsActivity.class);
        // The absence of the no-network text shows the details loaded normally rather than falling
        // back to the offline message.
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(details).contains("Syllabus.txt")
                && AppRun.visibleTexts(details).contains(details.getString(R.string.item_details))
                && !AppRun.visibleTexts(details).contains(details.getString(R.string.no_network_connection)));
        assertTrue("item details show: " + AppRun.visibleTexts(details), shown);
    }
}
