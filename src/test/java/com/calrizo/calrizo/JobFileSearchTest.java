/*
 * Checks search in Mathematics' content page against the test backend. Setup signs in, turns auto
 * sync off and adds a personal folder Homework, holding Algebra notes.txt, to module 101's private
 * root. The test syncs until the page lists Syllabus.txt, Slides and Homework, then taps the
 * toolbar's search action. It submits "notes" through the SearchView and expects only the nested
 * file. It then types "timetable" into the view's text field and waits for the no-results text
 * while the earlier match disappears.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.SearchView;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;

import co.infinum.stgallen.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Searching the content page of Mathematics (101), synced from the toolbar, with the user's own
 * folder Homework and its Algebra notes.txt beside the module's Syllabus.txt and Slides: the
 * toolbar's search icon, then the typed text, searched on the stand-in backend. The first text
 * typed and submitted with the keyboard's search key lists only the matching files (one in a
 * folder too); a text typed after it that matches nothing shows the list's empty state.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
@Config(qualifiers = "w411dp-h891dp") // a phone wide enough for the toolbar to show its search icon, not in its overflow menu
public class JobFileSearchTest extends AppTestBase {

    @Before
    public void signInWithAFolderOfTheUsersOwn() {
        SignedIn.seed();
        // The user has turned the auto sync off (Settings), so only the user's syncs change the list.
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
        BackendState state = backend.state();
        // addNode returns the new node, so its id can be the file's parent; the file therefore
        // sits one level below the root, which the search has to reach.
        BackendState.Node homework = state.addNode(state.privateRoots.get(101), 101, "Homework", true, "personal");
        state.addFile(homework.id, "Algebra notes.txt", "text/plain", "x = 2\n".getBytes(), "personal");
    }

    @Test
    public void submittingPartOfANameListsOnlyTheMatchingFilesAndANameTypedAfterMatchingNothingShowsTheEmptyState() {
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module, "Syllabus.txt", "Slides", "Homework");

        // The search action is looked up among the toolbar's rendered item views by item id; if
        // the icon sat in the overflow menu, find would return null and the click would throw.
        AppRun.find(module.getWindow().getDecorView(), view -> view instanceof ActionMenuItemView
                && ((ActionMenuItemView) view).getItemData().getItemId() == R.id.action_search).performClick();
        // Pending work is run so the SearchView opened by the click is in the view hierarchy
        // before it is searched for.
        AppRun.idle();
        SearchView search = (SearchView) AppRun.find(module.getWindow().getDecorView(),
                view -> view instanceof SearchView);
        // search_src_text is the id of the SearchView's own text field; the field is kept so the
        // second text can be typed without submitting it.
        EditText field = (EditText) AppRun.find(search, view -> view.getId() == R.id.search_src_text);

        search.setQuery("notes", true); // typed, then the keyboard's search key
        // The nested file must be listed while the three top-level items, including its own folder
        // Homework, are absent, all in the same poll.
        boolean filtered = AppRun.waitFor(() -> {
            List<String> texts = AppRun.visibleTexts(module);
            return texts.contains("Algebra notes.txt") && !texts.contains("Syllabus.txt")
                    && !texts.contains("Slides") && !texts.contains("Homework");
        });
        assertTrue("module content shows: " + AppRun.visibleTexts(module), filtered);

        // setText changes the field without the search key, so this step depends on the page
        // searching as the text changes; "timetable" matches no name seeded here.
        field.setText("timetable");
        String noResults = module.getString(R.string.no_search_results);
        // The earlier match must also be gone, so the empty state is not accepted while stale
        // results are still listed.
        boolean empty = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains(noResults)
                && !AppRun.visibleTexts(module).contains("Algebra notes.txt"));
        assertTrue("module content shows: " + AppRun.visibleTexts(module), empty);
    }
}
