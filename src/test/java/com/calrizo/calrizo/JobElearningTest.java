package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity;
import com.calrizo.backendstub.BackendState;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-learning course of a module: the "Online course" section of History (102), opened from
 * its content page once the module is synced from the More page, shows the course's metrics and
 * its launch button (or says so when they fail to load); and the overview page of an e-learning module has the same entry. Launching
 * opens ScormWebViewActivity, whose web view is handed the launch link the stand-in answers
 * (Robolectric's WebView loads nothing, so the URL it was handed is what is checked).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobElearningTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    /** Clicks the launch button and returns the URL that the course screen's web view was handed. */
    private static String launchCourse(View launch) {
        launch.performClick();
        Intent started = AppRun.nextStarted(AppRun.TIMEOUT_MS);
        assertEquals(ScormWebViewActivity.class.getName(), started.getComponent().getClassName());
        Activity course = AppRun.launch(started);
        String[] loaded = new String[1];
        AppRun.waitFor(() -> {
            WebView web = course.findViewById(R.id.scorm_web_view);
            return web != null && (loaded[0] = shadowOf(web).getLastLoadedUrl()) != null
                    && loaded[0].startsWith("https://");
        });
        return loaded[0];
    }

    /** Opens History (102), synced from its More page, at its "Online course" section. */
    private Activity openOnlineCourse() {
        // The module is sequential: the user has completed the sections before the course.
        completeSectionsBefore(102, 3);
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 102));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        AppRun.syncFromMorePage(module, 102, 4);
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_content);

        AppRun.rowShowing(module, R.id.rv_section_list, "Online course").findViewById(R.id.item_content_section).performClick();
        return module;
    }

    @Test
    public void elearningSectionShowsItsMetricsAndOpensTheCourse() {
        Activity module = openOnlineCourse();

        // The stand-in's metrics for the course: not completed, 40 % score, half an hour.
        boolean shown = AppRun.waitFor(() -> {
            View metrics = module.findViewById(R.id.view_elearning_metrics);
            return metrics != null && metrics.isShown() && AppRun.visibleTexts(metrics).contains("40%")
                    && metrics.findViewById(R.id.btn_launch_link).isShown();
        });
        assertTrue("Online course shows: " + AppRun.visibleTexts(module), shown);

        View launch = module.findViewById(R.id.view_elearning_metrics).findViewById(R.id.btn_launch_link);
        assertEquals("https://elearning.example/launch/sections/1003?user=1", launchCourse(launch));
    }

    @Test
    public void elearningSectionWhoseMetricsFailToLoadSaysSo() {
        backend.state().metrics.removeIf(metrics -> Integer.valueOf(1003).equals(metrics.sectionId));
        Activity module = openOnlineCourse();
        String error = module.getString(R.string.error);
        assertTrue("the app says: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void overviewOfAnElearningModuleOpensTheCourse() {
        BackendState.Module maths = backend.state().modules.get(101);
        maths.type = "e_learning";
        maths.courseImportJobId = "import-101";
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        View[] launch = new View[1];
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics")
                && (launch[0] = AppRun.find(module.getWindow().getDecorView(), v -> v.getId() == R.id.btn_launch_link)) != null);
        assertTrue("module overview shows: " + AppRun.visibleTexts(module), shown);

        assertEquals("https://elearning.example/launch/modules/101?user=1", launchCourse(launch[0]));
    }
}
