/*
 * Connects CalendarBottomSheet's calendarView field to the view with id calendar_view under the
 * given root, and clears that field again on unbind. The constructor fails if the view is missing
 * or is not a MaterialCalendarCustomView.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.schedule.views.MaterialCalendarCustomView;

public class CalendarBottomSheet_ViewBinding implements Unbinder {
  private CalendarBottomSheet target;

  public CalendarBottomSheet_ViewBinding(CalendarBottomSheet target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarCustomView.class);
  }

  @Override
  public void unbind() {
    CalendarBottomSheet target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
