package com.calrizo.calrizo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The user switches the language to German through the drawer's language sheet: the app stores the
 * setting, and the grades then show the names in the stand-in's German translations
 * ("Algebra test" becomes "Algebra-Prüfung").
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
        AppRun.idle();
        DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("customBottomSheet");
        assertNotNull("no language sheet", sheet);
        String german = dashboard.getString(R.string.german);
        View item = itemTitled(sheet.getDialog().getWindow().getDecorView(), german);
        assertNotNull("sheet shows: " + AppRun.visibleTexts(sheet.getDialog().getWindow().getDecorView()), item);
        item.performClick();
        AppRun.idle();

        assertTrue("stored language: " + new SharedAppSettings(AppRun.app()).getLanguage(),
                AppRun.waitFor(() -> "de-DE".equals(new SharedAppSettings(AppRun.app()).getLanguage())));

        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematik"));
        Activity grades = AppRun.launch(ModuleGradesActivity.newIntent(AppRun.app(), 101));
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(grades).contains("Algebra-Prüfung: 5.5"));
        assertTrue("grades screen shows: " + AppRun.visibleTexts(grades), shown);
    }

    /** The clickable row of the sheet whose title reads the given text. */
    private static View itemTitled(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (row != null && !row.hasOnClickListeners()) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = itemTitled(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
