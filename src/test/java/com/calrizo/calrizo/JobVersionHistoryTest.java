package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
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
 * A file's version history, started as ModuleOverviewActivity starts it (onVersionHistory, the
 * file sheet's version history action) for Syllabus.txt of Mathematics (101) once synced: the
 * screen lists the file's version as the backend stand-in last changed it. No file menu offers
 * the action yet (MenuItem2 has no entry with its icon), so the test calls the activity's handler.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobVersionHistoryTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void versionHistoryListsTheFilesLastChangeFromTheBackend() {
        BackendState state = backend.state();
        BackendState.Node syllabus = null;
        for (BackendState.Node node : state.children(state.privateRoots.get(101))) {
            if ("Syllabus.txt".equals(node.name)) {
                syllabus = node;
            }
        }
        Date changed = new Date(1793700900000L); // 2026-11-03 10:15 UTC
        syllabus.updatedAt = changed;
        String fileId = syllabus.id;

        SignedIn.startAtDashboard();
        ModuleOverviewActivity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module, "Syllabus.txt");

        FileModel file = RealmQueries.findFileById(fileId);
        module.onVersionHistory(file);
        VersionHistoryActivity history = AppRun.followTo(VersionHistoryActivity.class);

        String shown = DateFormat.getDateFormat(history).format(changed) + " " + DateFormat.getTimeFormat(history).format(changed);
        List<String> texts = AppRun.visibleTexts(history);
        assertTrue("version history shows: " + texts, texts.contains(history.getString(R.string.version_history)));
        assertTrue("version history shows: " + texts + ", not " + shown, texts.contains(shown));
    }
}
