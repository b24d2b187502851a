/*
 * Sets the last-changed time of Syllabus.txt in module 101's private root on the backend. Then, on
 * a seeded session with auto sync off, it syncs that file from the module's content page and opens
 * its version history from the item menu. The expected text is built from the same Date with the
 * device's date and time formats, so the check follows the test's locale and time zone rather than
 * a fixed string.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryActivity;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Date;
import java.util.List;

/**
 * A file's version history, chosen from the item menu of Syllabus.txt in the content page of
 * Mathematics (101) once synced: the screen lists the file's version as the backend stand-in last
 * changed it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobVersionHistoryTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
        // The user has turned the auto sync off (Settings), so only the user's syncs change the list.
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
    }

    @Test
    public void versionHistoryListsTheFilesLastChangeFromTheBackend() {
        BackendState state = backend.state();
        BackendState.Node syllabus = null;
        // Scans the children of the module's private root. If several share the name the last one
        // wins, and if none matches, syllabus stays null and the assignment below throws.
        for (BackendState.Node node : state.children(state.privateRoots.get(101))) {
            if ("Syllabus.txt".equals(node.name)) {
                syllabus = node;
            }
        }
        Date changed = new Date(1793700900000L); // 2026-11-03 10:15 UTC
        // The backend node is changed before the app starts, so the first sync already returns
        // this time.
        syllabus.updatedAt = changed;

        SignedIn.startAtDashboard();
        ModuleOverviewActivity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        // With auto sync off, this explicit sync is what brings the changed file into the app
        // before its menu is used.
        AppRun.syncFromContentPage(module, "Syllabus.txt");

        AppRun.chooseFromItemMenu(module, "Syllabus.txt", R.string.version_history);
        VersionHistoryActivity history = AppRun.followTo(VersionHistoryActivity.class);

        // Date and time are formatted separately and joined by one space. The screen must write a
        // version's time the same way, or the second check misses.
        String shown = DateFormat.getDateFormat(history).format(changed) + " " + DateFormat.getTimeFormat(history).format(changed);
        List<String> texts = AppRun.visibleTexts(history);
        // Checking the title first confirms the history screen is showing, so a failure of the
        // next check points at the date text.
        assertTrue("version history shows: " + texts, texts.contains(history.getString(R.string.version_history)));
        assertTrue("version history shows: " + texts + ", not " + shown, texts.contains(shown));
    }
}
