/*
 * Drives a MetricsView through setMetrics and reads the four value texts and the launch button's
 * visibility back as one joined string, so that each assertion covers a whole card. Online data
 * shows true and false as Yes and No, and null as "-". Its total seconds are split into days,
 * hours and minutes, with leftover seconds dropped. Offline data is built from a course id string
 * and shows every metric as unknown.
 */
package com.calrizo.calrizo.ui.module.elearning.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** E-learning metrics as the course card shows them: yes/no/unknown, score, total time, launch button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MetricsViewTest {

    private Context context;
    private MetricsView view;

    @Before
    public void inflate() {
        context = RuntimeEnvironment.getApplication();
        view = new MetricsView(context, null);
        // The view is built with its constructor rather than inflated, so onFinishInflate is
        // called directly before any test reads its child views.
        view.onFinishInflate();
    }

    /** completed, score, success, total time and whether the launch button shows. */
    private String shown(MetricsData data) {
        view.setMetrics(data);
        // The parts are joined as completed, score, total time, success, then launch, and every
        // expected string below follows that order.
        return view.itemCompleted.tvMetricValue.getText() + " | " + view.itemScore.tvMetricValue.getText()
                + " | " + view.itemTotalTime.tvMetricValue.getText() + " | " + view.itemSuccess.tvMetricValue.getText()
                + " | " + (view.btnLaunchLink.getVisibility() == View.VISIBLE ? "launch" : "no launch");
    }

    @Test
    public void onlineMetricsShowTheirValuesAndTotalTimeInDaysHoursMinutes() {
        // 90061 seconds is 86400 + 3600 + 60 + 1, so one day, one hour and one minute show and the
        // last second is dropped.
        assertEquals("Yes | 85% | No | 1 day 1 hour 1 minute | launch",
                shown(new MetricsData(true, false, 90061, 85)));
        // 7320 is 2 × 3600 + 2 × 60, so the zero day count is left out. A score of 0 still reads
        // 0%, not "-".
        assertEquals("No | 0% | Yes | 2 hours 2 minutes | launch", shown(new MetricsData(false, true, 7320, 0)));
        // 3 × 86400 + 59 shows days only, because hours and minutes are zero and the 59 seconds
        // fall below a minute.
        assertEquals("- | - | - | 3 days | launch", shown(new MetricsData(null, null, 3 * 86400 + 59, null)));
        // 59 seconds alone leave no unit to show, so total time reads "-" like an unknown value.
        assertEquals("- | - | - | - | launch", shown(new MetricsData(null, null, 59, null)));
    }

    @Test
    public void offlineMetricsAreUnknownAndLaunchOnlyWithACourse() {
        assertEquals("- | - | - | - | launch", shown(new MetricsData("import-7")));
        // An empty or null course id hides the launch button. A non-empty id such as the one above
        // shows it, and the metrics stay unknown either way.
        assertEquals("- | - | - | - | no launch", shown(new MetricsData("")));
        assertEquals("- | - | - | - | no launch", shown(new MetricsData((String) null)));
    }
}
