/*
 * Drives the dashboard's module list. The first test checks the launcher's handover and the two
 * stored modules. The second changes module types and status in the backend before the dashboard
 * loads. It then opens a module from its card and from its Enter button, steps through the filter
 * sheet, and checks which cards show the not-supported explanation. assertLists waits until the
 * list holds exactly the given names. assertOnlyChecked requires that one filter row's checkmark
 * is visible and the other three are not.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * A signed-in user starts the app: the launcher hands over to the dashboard, whose module list
 * shows the modules the backend holds for the user (Mathematics, History).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobDashboardTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void dashboardListsTheModulesFromTheBackend() {
        Activity launcher = AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        assertTrue(launcher.isFinishing());

        // The list shows the first module on screen; both stored modules are in its adapter.
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(co.infinum.stgallen.R.id.rv_module_list);
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Mathematics")
                && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue("modules on the dashboard: " + AppRun.visibleTexts(dashboard), shown);
    }

    /** The module names the list holds, once it holds just these. */
    private static void assertLists(Activity dashboard, String... names) {
        View list = dashboard.findViewById(R.id.rv_module_list);
        // The count and the names are checked together. The count rules out extra entries that the
        // names alone would allow; for example, Current must drop History.
        boolean shown = AppRun.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() == names.length
                && AppRun.visibleTexts(list).containsAll(Arrays.asList(names)));
        assertTrue("modules listed: " + AppRun.visibleTexts(list), shown);
    }

    /** The filter sheet shows the given row's checkmark and no other. */
    private static void assertOnlyChecked(View sheet, int checked) {
        // Example: with checked set to checkmark_past, the loop expects that view to be visible
        // and checkmark_all, checkmark_current and checkmark_favourite not to be. The message
        // names each row by its resource entry name.
        for (int id : new int[] {R.id.checkmark_all, R.id.checkmark_current, R.id.checkmark_past, R.id.checkmark_favourite}) {
            assertEquals(sheet.getResources().getResourceEntryName(id) + " shown", id == checked,
                    sheet.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Mathematics is an e-learning module, History a completed one of a type the app can't open.
     * The user opens Mathematics from its card, then from its Enter button; the filter sheet lists
     * the running, then the completed modules, then all again, opening with the checkmark of the
     * filter in force (All, then Past once reopened); only History's card explains that
     * the web alone opens it.
     */
    @Test
    public void aModuleOpensFromItsCardAndTheFilterSheetFiltersByStatus() {
        // These are set before the dashboard starts, so the app loads these values. The completed
        // status of 102 is what places it under Past.
        backend.state().modules.get(101).type = "e_learning";
        backend.state().modules.get(102).type = "workshop";
        backend.state().modules.get(102).status = "completed";
        DashboardActivity dashboard = SignedIn.startAtDashboard();

        AppRun.clickText(dashboard, "Mathematics");
        // Clicking the card starts the overview activity, and followTo brings it up so its title
        // can be read.
        ModuleOverviewActivity module = AppRun.followTo(ModuleOverviewActivity.class);
        assertTrue("module shows: " + AppRun.visibleTexts(module),
                AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics")));
        AppRun.rowShowing(dashboard, R.id.rv_module_list, "Mathematics").findViewById(R.id.module_enter).performClick();
        // The Enter button's intent carries the module id under arg_module. The default of -1
        // makes a missing extra fail the match with 101.
        assertEquals(101, AppRun.nextStarted(AppRun.TIMEOUT_MS).getIntExtra("arg_module", -1));

        shadowOf(dashboard).clickMenuItem(R.id.action_filter_modules);
        AppRun.idle();
        // The sheet is a dialog, so its rows are read from the latest dialog's window and not from
        // the dashboard.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertOnlyChecked(sheet, R.id.checkmark_all);
        AppRun.clickText(sheet, "Current");
        assertLists(dashboard, "Mathematics");
        AppRun.clickText(sheet, "Past");
        assertLists(dashboard, "History");
        // Back closes the sheet. Reopening it must show Past checked, because that filter is still
        // in force.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(dashboard).clickMenuItem(R.id.action_filter_modules);
        AppRun.idle();
        assertTrue("sheet opened again", ShadowDialog.getLatestDialog().isShowing());
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertOnlyChecked(sheet, R.id.checkmark_past);
        AppRun.clickText(sheet, "All");
        assertLists(dashboard, "Mathematics", "History");

        // The explanation is read from resources and matched against each card's own texts, so it
        // must appear on History's card and be absent from Mathematics'.
        String explanation = dashboard.getString(R.string.module_not_supported_explanation);
        List<String> history = AppRun.visibleTexts(AppRun.rowShowing(dashboard, R.id.rv_module_list, "History"));
        List<String> maths = AppRun.visibleTexts(AppRun.rowShowing(dashboard, R.id.rv_module_list, "Mathematics"));
        assertTrue("History's card shows: " + history, history.contains(explanation));
        assertTrue("Mathematics' card shows: " + maths, !maths.contains(explanation));
    }
}
