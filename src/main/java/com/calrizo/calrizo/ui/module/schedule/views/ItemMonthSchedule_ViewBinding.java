/*
 * Looks up ItemMonthSchedule's single month-and-year label by id; the view is required. unbind
 * clears the field once and throws if called again.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ItemMonthSchedule_ViewBinding implements Unbinder {
    private ItemMonthSchedule target;

    public ItemMonthSchedule_ViewBinding(ItemMonthSchedule target, View source) {
        this.target = target;

        target.monthYear = Utils.findRequiredViewAsType(source, R.id.month_year_name, "field 'monthYear'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemMonthSchedule target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthYear = null;
    }
}
