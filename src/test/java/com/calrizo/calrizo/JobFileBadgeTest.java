/*
 * Checks that a file screen reports how many files on the test backend are still unsynced and
 * offers to sync them. Setup signs in and turns auto sync off, so the files added later stay
 * unsynced. One test adds a folder and two files to Mathematics' shared root and opens its
 * collaboration space, expecting a count of 3. The other syncs History, adds two files to one of
 * its section folders and opens that section's notes, expecting 2. offersToSync polls until the
 * sync layout is shown, the badge text equals the count and the screen shows the files-available
 * text.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivity;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.backendstub.BackendState;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The new-files badges: files on the stand-in backend that the user has not synced are found by
 * the badge sync that a file screen starts when it opens, and the screen shows how many there are,
 * with its offer to sync them: a module's collaboration space (CollaborationActivity, from the More
 * page; SynchronizeFileBadgeServiceCollaboration, after the dashboard's SynchronizeCollaborationService),
 * and an online course's notes (ContentActivity, from the course section's Notes button;
 * SynchronizeFileBadgeService), for files added after the module was synced from its More page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobFileBadgeTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
        // The user has turned the auto sync off (Settings), so the new files wait for the user's sync.
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
    }

    @Test
    public void collaborationShowsHowManyNewFilesWaitForSync() {
        // Shared on the backend: a folder and two files, which the user has not synced yet.
        BackendState state = backend.state();
        // All three nodes go directly under module 101's shared root, so the folder counts as a
        // new entry too: one folder plus two files gives the expected 3.
        String root = state.sharedRoots.get(101);
        // The boolean true makes the node a folder; the last argument is the owner kind, "module"
        // here and "personal" for the user's own files elsewhere.
        state.addNode(root, 101, "Group work", true, "module");
        state.addFile(root, "Project plan.txt", "text/plain", "Week 1: pick a topic.\n".getBytes(), "module");
        state.addFile(root, "Minutes.txt", "text/plain", "Met on Monday.\n".getBytes(), "module");
        // The backend is changed before the dashboard starts, so any sync begun at start already
        // sees these nodes; with auto sync off they stay waiting.
        SignedIn.startAtDashboard();

        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        // Opening the collaboration screen is what starts the badge sync, so the test makes no
        // sync call of its own here.
        CollaborationActivity collaboration = AppRun.openCollaboration(module);

        assertTrue("collaboration shows: " + AppRun.visibleTexts(collaboration), offersToSync(collaboration, "3"));
    }

    @Test
    public void courseNotesShowHowManyNewFilesWaitForSync() {
        // History (102) is synced from its More page; the user has completed the sections before
        // its online course.
        completeSectionsBefore(102, 3);
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 102));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        // The module is synced before the files are added, so only the two files added afterwards
        // count as waiting.
        AppRun.syncFromMorePage(module, 102, 4);
        // Then the teacher adds two files to the course's folder.
        BackendState state = backend.state();
        // The files go only into the child of History's section root whose sectionId is 1003; if
        // no child has it, nothing is added and the count check fails.
        for (BackendState.Node folder : state.children(state.sectionRoots.get(102))) {
            // Calling Integer.valueOf(1003).equals avoids unboxing a sectionId that may be null,
            // which would throw for children that have no section.
            if (Integer.valueOf(1003).equals(folder.sectionId)) {
                state.addFile(folder.id, "Course notes.txt", "text/plain", "Notes.\n".getBytes(), "module");
                state.addFile(folder.id, "Glossary.txt", "text/plain", "Terms.\n".getBytes(), "module");
            }
        }

        // The course's section, then its Notes (ContentActivity, which starts SynchronizeFileBadgeService).
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_content);
        // The section row's item_content_section view receives the click, which opens that
        // section's page.
        AppRun.rowShowing(module, R.id.rv_section_list, "Online course").findViewById(R.id.item_content_section).performClick();
        View[] notesButton = new View[1];
        // The Notes button exists only once the section page is shown, so it is polled for and
        // kept in a one-element array the lambda can write to.
        AppRun.waitFor(() -> (notesButton[0] = AppRun.find(module.getWindow().getDecorView(), v -> v.getId() == R.id.go_to_notes)) != null);
        notesButton[0].performClick();
        ContentActivity notes = AppRun.followTo(ContentActivity.class);

        assertTrue("course notes show: " + AppRun.visibleTexts(notes), offersToSync(notes, "2"));
    }

    /** The screen's offer to sync the new files, with their count. */
    private static boolean offersToSync(Activity screen, String count) {
        // Every condition is checked again on each poll, since the badge count can arrive some
        // time after the screen opens.
        return AppRun.waitFor(() -> {
            View offer = screen.findViewById(R.id.empty_sync_layout);
            TextView badge = screen.findViewById(R.id.file_badge_count);
            // The badge is read only after the offer view has been found and shown. The count is
            // compared as text, so "3" must match the badge string exactly.
            return offer != null && offer.isShown() && count.equals(badge.getText().toString())
                    && AppRun.visibleTexts(screen).contains(screen.getString(R.string.files_available_for_sync));
        });
    }
}
