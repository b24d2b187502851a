/*
 * Checks the PDF viewer's file menu. Three PDFs of one, two and three pages are seeded into module
 * 101 as personal files, with auto sync off. The test syncs the content page and opens Algebra and
 * then Geometry, so Algebra counts as opened before. From the Geometry viewer it uses the file
 * menu four times. Recent files must list only Algebra and reopen it as a one-page document.
 * Details must show Geometry's details. Share must start a chooser aimed at a registered mail app,
 * with a stream ending in the file's name. Settings must bring up the dashboard showing the
 * settings fragment.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesActivity;

import co.infinum.stgallen.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The PDF screen's file menu (its toolbar's item, a sheet titled with the file's name), on PDFs of
 * the user's own in Mathematics (101), opened from the content page once synced: Recent files
 * lists the files opened before, not the open one, and opens the one tapped; Details shows the
 * file's details; Share hands the file to an app that takes PDFs; Settings shows the settings page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPdfFileMenuTest extends AppTestBase {

    /**
     * The file at index i gets i+1 pages, so a page count tells which file a viewer opened: 1 for
     * Algebra, 2 for Geometry, 3 for Statistics.
     */
    private static final List<String> FILES = Arrays.asList("Algebra.pdf", "Geometry.pdf", "Statistics.pdf");

    @Before
    public void signInWithThreePdfsOfTheUsersOwn() throws Exception {
        SignedIn.seed();
        // Turned off before any screen starts, which leaves the explicit content-page sync as the
        // test's only trigger for fetching the files.
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
        BackendState state = backend.state();
        for (int i = 0; i < FILES.size(); i++) {
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            try (PDDocument document = new PDDocument()) {
                // page runs from 0 up to i inclusive, giving i+1 pages, for example 2 pages at i =
                // 1.
                for (int page = 0; page <= i; page++) {
                    document.addPage(new PDPage());
                }
                document.save(pdf);
            }
            state.addFile(state.privateRoots.get(101), FILES.get(i), "application/pdf", pdf.toByteArray(), "personal");
        }
    }

    /** Taps the file's row in the content page's list, scrolled to it. */
    private static void open(Activity module, String file) {
        // The click is looked for inside the row the list was scrolled to, so a matching text
        // elsewhere on the screen cannot take it.
        AppRun.clickText(AppRun.rowShowing(module, R.id.rv_group_files, file), file);
    }

    /** The PDF screen started next, once its document (of so many pages) is loaded. */
    private static CalriZoPdfActivity viewerOf(int pages) {
        CalriZoPdfActivity viewer = AppRun.followTo(CalriZoPdfActivity.class);
        assertTrue("the viewer loaded no document", AppRun.waitFor(() -> viewer.getDocument() != null));
        // Each seeded file has its own page count, so this check also proves which file was
        // opened.
        assertEquals(pages, viewer.getDocument().getPageCount());
        return viewer;
    }

    /** Taps the toolbar's file menu, then the sheet's entry with that title; returns the sheet's texts. */
    private static List<String> chooseFromFileMenu(CalriZoPdfActivity viewer, int action) {
        // The toolbar item is polled first because it may not exist until the viewer's menu has
        // been created.
        AppRun.waitFor(() -> viewer.findViewById(R.id.action_file_menu) != null);
        viewer.findViewById(R.id.action_file_menu).performClick();
        return AppRun.chooseFromSheet(viewer, action);
    }

    @Test
    public void theFileMenuOffersRecentFilesDetailsShareAndSettings() throws Exception {
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module);
        open(module, "Algebra.pdf");
        // Algebra is opened and closed first so it counts as opened before. Statistics is never
        // opened and must stay out of the recent list.
        viewerOf(1).finish();
        open(module, "Geometry.pdf");
        CalriZoPdfActivity viewer = viewerOf(2);

        // The returned sheet texts hold its title, the open file's name, together with all four
        // entries. They are checked once here, and the later menu calls rely on the same sheet.
        List<String> sheet = chooseFromFileMenu(viewer, R.string.recents);
        assertTrue("file menu shows: " + sheet, sheet.containsAll(Arrays.asList("Geometry.pdf", "Share",
                "Recent files", "Settings", "Details")));
        RecentFilesActivity recents = AppRun.followTo(RecentFilesActivity.class);
        assertTrue("recent files show: " + AppRun.visibleTexts(recents), AppRun.waitFor(() -> AppRun.visibleTexts(recents).contains("Algebra.pdf")));
        assertTrue(AppRun.visibleTexts(recents).toString(), !AppRun.visibleTexts(recents).contains("Geometry.pdf")
                && !AppRun.visibleTexts(recents).contains("Statistics.pdf"));
        AppRun.clickText(recents, "Algebra.pdf");
        // The recent file starts another viewer, and its single page confirms it is Algebra. The
        // viewer variable still refers to the Geometry screen, which the next menu calls use.
        viewerOf(1);

        chooseFromFileMenu(viewer, R.string.details);
        // Because the menu was opened on the Geometry viewer, the details screen must name
        // Geometry.pdf, not the Algebra file opened last.
        ItemDetailsActivity details = AppRun.followTo(ItemDetailsActivity.class);
        assertTrue("item details show: " + AppRun.visibleTexts(details), AppRun.waitFor(() -> AppRun.visibleTexts(details).contains("Geometry.pdf")
                && AppRun.visibleTexts(details).contains(details.getString(R.string.item_details))));

        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.SendActivity");
        // A mail activity filtered on ACTION_SEND with the PDF type is the only outside target the
        // share can resolve to.
        shadowOf(AppRun.app().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("application/pdf");
        shadowOf(AppRun.app().getPackageManager()).addIntentFilterForActivity(mail, filter);
        chooseFromFileMenu(viewer, R.string.share);
        Intent chooser = AppRun.nextStarted(AppRun.TIMEOUT_MS);
        assertTrue("started: " + chooser, chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", send.getPackage());
        // String.valueOf turns a missing stream into the text null, so the check fails with a
        // message instead of a NullPointerException.
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)),
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("/Geometry.pdf"));

        chooseFromFileMenu(viewer, R.string.settings);
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        // The test needs both the fragment tag and a settings string. The tag shows the settings
        // fragment was added, and the text shows its content is on screen.
        boolean shown = AppRun.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG) != null
                && AppRun.visibleTexts(dashboard).contains(dashboard.getString(R.string.pdf_document_auto_save_interval)));
        assertTrue("dashboard shows: " + AppRun.visibleTexts(dashboard), shown);
    }
}
