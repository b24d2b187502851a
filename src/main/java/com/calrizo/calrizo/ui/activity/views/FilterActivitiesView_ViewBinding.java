/*
 * Connects FilterActivitiesView to its layout. For each of the four filter rows, it looks up the
 * row, stores it in the target field, keeps its own reference to it, and sets a debouncing click
 * listener that forwards to onAllClicked. The four checkmark images are looked up and stored as
 * well. unbind undoes this by clearing the target's fields and removing each row's listener. The
 * constructor must run before unbind, and unbind can run only once.
 */
package com.calrizo.calrizo.ui.activity.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class FilterActivitiesView_ViewBinding implements Unbinder {
  private FilterActivitiesView target;

  /**
   * These are separate references to the clickable rows, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View allView;

  private View todayView;

  private View thisWeekView;

  private View thisMonthView;

  public FilterActivitiesView_ViewBinding(final FilterActivitiesView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent; castView then checks
    // the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.filter_all_activity, "field 'filterAll' and method 'onAllClicked'");
    target.filterAll = Utils.castView(view, R.id.filter_all_activity, "field 'filterAll'", RelativeLayout.class);
    allView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so rapid taps
    // reach onAllClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.filterAllCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_all, "field 'filterAllCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_today_activity, "field 'filterToday' and method 'onAllClicked'");
    target.filterToday = Utils.castView(view, R.id.filter_today_activity, "field 'filterToday'", RelativeLayout.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.filterTodayCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_today, "field 'filterTodayCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_this_week_activity, "field 'filterThisWeek' and method 'onAllClicked'");
    target.filterThisWeek = Utils.castView(view, R.id.filter_this_week_activity, "field 'filterThisWeek'", RelativeLayout.class);
    thisWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.filterThisWeekCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_this_week, "field 'filterThisWeekCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_this_month_activity, "field 'filterMonth' and method 'onAllClicked'");
    target.filterMonth = Utils.castView(view, R.id.filter_this_month_activity, "field 'filterMonth'", RelativeLayout.class);
    thisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.filterThisMonthCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_this_month, "field 'filterThisMonthCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterActivitiesView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterAll = null;
    target.filterAllCheck = null;
    target.filterToday = null;
    target.filterTodayCheck = null;
    target.filterThisWeek = null;
    target.filterThisWeekCheck = null;
    target.filterMonth = null;
    target.filterThisMonthCheck = null;

    // The listeners are removed so the rows no longer hold the anonymous listeners, each of which
    // captures the target.
    allView.setOnClickListener(null);
    allView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    thisWeekView.setOnClickListener(null);
    thisWeekView = null;
    thisMonthView.setOnClickListener(null);
    thisMonthView = null;
  }
}
