/*
 * Binds ModuleCalendarView's calendar field by id and clears it on unbind. The lookup throws if
 * the id is missing or the view is not a MaterialCalendarView.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class ModuleCalendarView_ViewBinding implements Unbinder {
  private ModuleCalendarView target;

  public ModuleCalendarView_ViewBinding(ModuleCalendarView target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    ModuleCalendarView target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
