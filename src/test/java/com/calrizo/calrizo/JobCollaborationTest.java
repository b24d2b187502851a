package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.backendstub.BackendState;

import co.infinum.stgallen.R;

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
 * with the collaboration folder type.)
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobCollaborationTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void collaborationSpaceListsTheSharedFiles() {
        BackendState state = backend.state();
        String root = state.sharedRoots.get(101);
        state.addNode(root, 101, "Group work", true, "module");
        state.addFile(root, "Project plan.txt", "text/plain", "Week 1: pick a topic.\n".getBytes(), "module");

        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        CollaborationActivity collaboration = AppRun.openCollaboration(module);

        // Nothing is synced yet: the screen offers the shared files for sync; the user syncs from
        // the toolbar (and allows the storage permission that the sync asks for).
        AppRun.waitFor(() -> AppRun.visibleTexts(collaboration).contains(collaboration.getString(R.string.files_available_for_sync)));
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(collaboration).clickMenuItem(R.id.action_sync);
        boolean listed = AppRun.waitFor(() -> AppRun.visibleTexts(collaboration).contains("Group work")
                && AppRun.visibleTexts(collaboration).contains("Project plan.txt"));
        assertTrue("collaboration shows: " + AppRun.visibleTexts(collaboration), listed);
    }
}
