/*
 * Looks up ItemWeekSchedule's single label by id; the view is required, so a layout without it
 * fails when bound. unbind clears the field once and throws if called again.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ItemWeekSchedule_ViewBinding implements Unbinder {
    private ItemWeekSchedule target;

    public ItemWeekSchedule_ViewBinding(ItemWeekSchedule target, View source) {
        this.target = target;

        target.monthWeek = Utils.findRequiredViewAsType(source, R.id.month_week_name, "field 'monthWeek'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemWeekSchedule target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthWeek = null;
    }
}
