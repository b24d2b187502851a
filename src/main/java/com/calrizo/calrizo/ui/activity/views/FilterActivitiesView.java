/*
 * A bottom sheet with four filter rows (all, today, this week, this month), each with its own
 * checkmark. A click on any row goes to one handler. It hides all four checkmarks and shows only
 * the one for the clicked row, so exactly one checkmark is visible after any click.
 */
package com.calrizo.calrizo.ui.activity.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.views.BaseBottomSheet;

/**
 * Filter activities view
 *
 */

public class FilterActivitiesView extends BaseBottomSheet {

    @BindView(R.id.filter_all_activity)
    RelativeLayout filterAll;
    @BindView(R.id.checkmark_all)
    ImageView filterAllCheck;
    @BindView(R.id.filter_today_activity)
    RelativeLayout filterToday;
    @BindView(R.id.checkmark_today)
    ImageView filterTodayCheck;
    @BindView(R.id.filter_this_week_activity)
    RelativeLayout filterThisWeek;
    @BindView(R.id.checkmark_this_week)
    ImageView filterThisWeekCheck;
    @BindView(R.id.filter_this_month_activity)
    RelativeLayout filterMonth;
    @BindView(R.id.checkmark_this_month)
    ImageView filterThisMonthCheck;

    @Override
    public int getLayoutId() {
        return R.layout.view_filter_activities;
    }

    /**
     * All four rows share this handler. The view id chooses which checkmark to show; an id outside
     * the four cases changes nothing.
     */
    @OnClick(
            {R.id.filter_all_activity,
                    R.id.filter_today_activity,
                    R.id.filter_this_week_activity,
                    R.id.filter_this_month_activity})
    void onAllClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_all_activity:
                showCheck(filterAllCheck);
                break;
            case R.id.filter_today_activity:
                showCheck(filterTodayCheck);
                break;
            case R.id.filter_this_week_activity:
                showCheck(filterThisWeekCheck);
                break;
            case R.id.filter_this_month_activity:
                showCheck(filterThisMonthCheck);
                break;
        }

    }

    private void showCheck(ImageView filterCheck) {
        // INVISIBLE rather than GONE, so hidden checkmarks keep their layout space and the rows do
        // not shift.
        filterAllCheck.setVisibility(View.INVISIBLE);
        filterTodayCheck.setVisibility(View.INVISIBLE);
        filterThisWeekCheck.setVisibility(View.INVISIBLE);
        filterThisMonthCheck.setVisibility(View.INVISIBLE);

        // The chosen checkmark is shown last, so it stays visible even though it was just hidden
        // with the other three.
        filterCheck.setVisibility(View.VISIBLE);
    }

    public static FilterActivitiesView newInstance() {
        return new FilterActivitiesView();
    }
}
