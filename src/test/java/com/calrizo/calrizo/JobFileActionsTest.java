/*
 * Checks folder creation in a module's content page from end to end. The new folder must be listed
 * at once, and a later toolbar sync must put it on the test backend. The test opens and syncs
 * Mathematics, presses the create button, picks the sheet's entry, fills the latest AlertDialog's
 * EditText and confirms. storedFolder reads the backend's BackendState while holding its lock and
 * looks for a folder of that name among the direct children of module 101's private root.
 * shownView finds a view by id under a root and fails with the id's resource name when none is
 * found.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * File actions in a module's content page: the plain module Mathematics (101), opened and synced
 * as in JobModuleOverviewTest, where the user creates a folder from the page's create button
 * (its bottom sheet's "New folder" and the name dialog): the folder is listed at once, and the
 * next sync from the toolbar stores it on the stand-in backend. Renaming and deleting are offered
 * only for the user's own ("personal") files; the demo module's Syllabus.txt belongs to the module.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobFileActionsTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void aFolderCreatedInTheModuleContentIsListedAndStoredOnTheBackend() {
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module, "Syllabus.txt");

        // The create button, its sheet's "New folder", and the name dialog's OK.
        shownView(module.getWindow().getDecorView(), R.id.fab_create).performClick();
        AppRun.chooseFromSheet(module, R.string.new_folder);
        // Pending main-thread work is run first, so the dialog opened by the sheet's choice exists
        // before getLatestAlertDialog is read.
        AppRun.idle();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The null check comes first, so a missing dialog fails the assertion instead of throwing
        // a NullPointerException.
        assertTrue("no folder name dialog shown", nameDialog != null && nameDialog.isShowing());
        ((EditText) AppRun.find(nameDialog.getWindow().getDecorView(), view -> view instanceof EditText)).setText("Exercises");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // This wait comes before any sync, so it checks that the folder is listed locally while it
        // is still unsynced.
        boolean listedNew = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Exercises"));
        assertTrue("module content shows: " + AppRun.visibleTexts(module), listedNew);

        // The new folder waits for the next sync, which the user starts from the toolbar.
        shadowOf(module).clickMenuItem(R.id.action_sync);
        // Both conditions must hold in the same poll: the backend has the folder, and the page
        // still lists it after the sync refreshed it.
        boolean created = AppRun.waitFor(() -> storedFolder("Exercises")
                && AppRun.visibleTexts(module).contains("Exercises"));
        // The message reports both sides, so a failure shows whether the backend or the screen
        // lacked the folder.
        assertTrue("module content shows: " + AppRun.visibleTexts(module)
                + "; backend has it: " + storedFolder("Exercises"), created);
    }

    /** A folder of that name at the root of Mathematics' content, in the stand-in backend. */
    private boolean storedFolder(String name) {
        BackendState state = backend.state();
        // The loop runs while holding the state's monitor, so any writer that synchronizes on the
        // same object cannot change the children during the loop.
        synchronized (state) {
            // Only the direct children of module 101's private root are checked; a folder of that
            // name nested deeper is not found.
            for (BackendState.Node node : state.children(state.privateRoots.get(101))) {
                if (node.folder && name.equals(node.name)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static View shownView(View root, int id) {
        View found = AppRun.find(root, view -> view.getId() == id);
        if (found == null) {
            // getResourceEntryName turns the numeric id into its resource name, which makes the
            // failure message readable.
            throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
        }
        return found;
    }
}
