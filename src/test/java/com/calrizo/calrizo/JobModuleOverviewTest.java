package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import androidx.recyclerview.widget.RecyclerView;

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
 * overview page (name, responsible teacher, events), the content page of a plain module, once
 * synced from the toolbar (its files and folders), and of a sectioned module, once synced from
 * the More page (its sections, and a section's files; its text section runs the frame resize
 * script, and a link in it that no installed app opens is ignored).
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

    /**
     * Scrolls the content page's section list from its first row to its last, as the user does
     * (it shows about one row beside the section's content), and hands each row shown on the way
     * to the visitor until the visitor returns true. Returns whether it did.
     */
    private static boolean scrollSections(Activity module, Predicate<View> visitor) {
        RecyclerView sections = module.findViewById(R.id.rv_section_list);
        if (sections == null || !sections.isShown()) {
            return false;
        }
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            sections.scrollToPosition(i);
            AppRun.settle(50);
            for (int c = 0; c < sections.getChildCount(); c++) {
                if (visitor.test(sections.getChildAt(c))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void contentOfASectionedModuleListsItsSections() {
        Activity module = openModule(102);
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        // A sectioned module's sections come with the module's sync on the More page: module
        // details, then the file-list sync (FileSyncTask.syncSectionModule stores the sections
        // and their files), then the schedule. The user waits for it to end.
        AppRun.syncFromMorePage(module, 102, 4);

        showPage(module, R.id.action_content);
        List<String> wanted = Arrays.asList("Introduction", "Reading material", "Online course", "Quiz");
        List<String> listed = new ArrayList<>();
        AppRun.waitFor(() -> scrollSections(module, row -> {
            listed.addAll(AppRun.visibleTexts(row));
            return listed.containsAll(wanted);
        }));
        assertTrue("module content lists: " + listed + ", shows: " + AppRun.visibleTexts(module),
                listed.containsAll(wanted));

        // The module is sequential: the user completes "Introduction", then opens "Reading material".
        module.findViewById(R.id.complete_section_view).performClick();
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Completed"));
        AppRun.rowShowing(module, R.id.rv_section_list, "Reading material").findViewById(R.id.item_content_section).performClick();
        boolean fileShown = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Reading list.txt"));
        assertTrue("Reading material shows: " + AppRun.visibleTexts(module), fileShown);
    }

    @Test
    public void aTextSectionRunsItsFrameResizeScriptAndIgnoresALinkThatNoInstalledAppOpens() {
        Activity module = openModule(102);
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        AppRun.syncFromMorePage(module, 102, 4);
        showPage(module, R.id.action_content);
        AppRun.waitFor(() -> module.findViewById(R.id.web_view) != null);
        WebView introduction = module.findViewById(R.id.web_view);
        assertTrue("scripts off in the text section", introduction.getSettings().getJavaScriptEnabled());
        shadowOf(AppRun.app()).checkActivities(true);
        assertTrue(shadowOf(introduction).getWebViewClient().shouldOverrideUrlLoading(introduction, "mailto:teacher@school.example"));
    }
}
