/*
 * Covers two settings flows on a seeded session. The first opens the language sheet from the
 * drawer footer and clicks the German row. It waits for SharedAppSettings to hold de-DE, then
 * loads module 101 and its grades and expects the German grade name. The second sets the PDF
 * auto-save interval to two minutes through the settings bottom sheet and checks that it survives
 * leaving and reopening settings. It then opens a one-page PDF written with PDFBox, adds a note,
 * and advances the main looper: no save at 119 seconds, a save at 120.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.calrizo.calrizo.ui.pspdfkit.PdfPresenter;
import com.calrizo.calrizo.ui.pspdfkit.PdfViewModel;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.google.android.material.navigation.NavigationView;
import com.pspdfkit.annotations.NoteAnnotation;

import co.infinum.stgallen.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The user switches the language to German through the drawer's language sheet: the app stores the
 * setting, and the grades then show the names in the stand-in's German translations
 * ("Algebra test" becomes "Algebra-Prüfung"). And the user picks the PDF auto-save interval on
 * the settings page: the page shows it, also when opened again, and the PDF screen saves an edited
 * document once that interval has passed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobSettingsTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void choosingGermanShowsTheGermanTranslations() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView footer = dashboard.findViewById(R.id.nav_view_footer);
        footer.getMenu().performIdentifierAction(R.id.action_language, 0);
        // Idles the main looper so that the fragment transaction showing the sheet has run before
        // the lookup by tag.
        AppRun.idle();
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("customBottomSheet");
        assertNotNull("no language sheet", sheet);
        String german = dashboard.getString(R.string.german);
        // The row is matched by the German label read from resources. itemTitled climbs from that
        // label to the clickable row, because the label itself carries no click listener.
        View item = itemTitled(sheet.getDialog().getWindow().getDecorView(), german);
        assertNotNull("sheet shows: " + AppRun.visibleTexts(sheet.getDialog().getWindow().getDecorView()), item);
        item.performClick();
        AppRun.idle();

        // Polls a new SharedAppSettings each time until the stored language code reads de-DE. The
        // message shows the last stored value when it never does.
        assertTrue("stored language: " + new SharedAppSettings(AppRun.app()).getLanguage(),
                AppRun.waitFor(() -> "de-DE".equals(new SharedAppSettings(AppRun.app()).getLanguage())));

        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        // The result of this wait is not asserted, so a slow overview only delays the grades
        // screen. Only the grades check below can fail the test.
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematik"));
        Activity grades = AppRun.launch(ModuleGradesActivity.newIntent(AppRun.app(), 101));
        // The grade is expected as a single text, the translated title joined to its value as
        // "title: grade".
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(grades).contains("Algebra-Prüfung: 5.5"));
        assertTrue("grades screen shows: " + AppRun.visibleTexts(grades), shown);
    }

    @Test
    public void theChosenAutoSaveIntervalIsShownAndThePdfScreenSavesAtIt() throws Exception {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_profile, 0);
        // clickText finds the settings entry on the profile page by its localized label.
        AppRun.clickText(dashboard, dashboard.getString(R.string.settings));
        AppRun.<View>shown(dashboard, R.id.button_auto_save_pdf).performClick();
        AppRun.idle();
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("customBottomSheet");
        assertNotNull("no interval sheet", sheet);
        String twoMinutes = dashboard.getString(R.string.two_minutes);
        AppRun.clickText(sheet.getDialog().getWindow().getDecorView(), twoMinutes);
        // The chosen label is shown in auto_save_value right after the click in the sheet.
        assertEquals(twoMinutes, AppRun.<TextView>shown(dashboard, R.id.auto_save_value).getText().toString());

        // Going back and opening settings again checks that the interval outlives the page it was
        // set on.
        dashboard.onBackPressed();
        AppRun.clickText(dashboard, dashboard.getString(R.string.settings));
        assertEquals(twoMinutes, AppRun.<TextView>shown(dashboard, R.id.auto_save_value).getText().toString());

        // A minimal one-page PDF in the app's files directory gives the viewer a real document.
        // Try-with-resources closes the PDFBox document after it is saved.
        File file = new File(AppRun.app().getFilesDir(), "Notes.pdf");
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(file);
        }
        CalriZoPdfActivity viewer = AppRun.launch(CalriZoPdfActivity.newIntent(AppRun.app(), 0, "Notes", Uri.fromFile(file), "node-pdf", 101));
        assertTrue("document loaded", AppRun.waitFor(() -> viewer.getDocument() != null));
        // The screen offers no annotation tools of its own; a note is added as those tools add one.
        viewer.getDocument().getAnnotationProvider().addAnnotationToPage(new NoteAnnotation(0, new RectF(10, 60, 60, 10), "Revise", null));

        // Advances the paused main looper's clock to 119 s, one second short of the two-minute
        // interval, so a save scheduled from the edit must not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertFalse("saved before the interval", saved(viewer));
        // One more second brings the clock to exactly 120 s, the chosen interval, at which the
        // save must have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not saved once the interval passed", saved(viewer));
    }

    /** Whether the PDF screen has saved the document: what its presenter reports to the caller on close. */
    private static boolean saved(CalriZoPdfActivity viewer) throws ReflectiveOperationException {
        // Reaches the presenter through two private fields by reflection: the activity's
        // viewModel, then that view model's presenter. Renaming either field makes
        // getDeclaredField throw NoSuchFieldException and fails the test.
        Field viewModel = CalriZoPdfActivity.class.getDeclaredField("viewModel");
        Field presenter = PdfViewModel.class.getDeclaredField("presenter");
        viewModel.setAccessible(true);
        presenter.setAccessible(true);
        return ((PdfPresenter) presenter.get(viewModel.get(viewer))).isChanged();
    }

    /** The clickable row of the sheet whose title reads the given text. */
    private static View itemTitled(View view, String title) {
        // A TextView whose text equals the title is the match. From it the search climbs the
        // parents until one has a click listener, and returns null if none up to the root has one.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row != null && !row.hasOnClickListeners()) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        // Otherwise the children are searched depth-first in order, so with a duplicated title the
        // earliest row wins.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = itemTitled(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view that is neither the title nor a group yields null, which lets the parent loop
        // move on to the next child.
        return null;
    }
}
