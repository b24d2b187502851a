/*
 * Looks up ItemDateView's two text views by id; both are required, so a layout missing either one
 * fails when bound. unbind nulls them and throws if called a second time.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ItemDateView_ViewBinding implements Unbinder {
    private ItemDateView target;

    public ItemDateView_ViewBinding(ItemDateView target, View source) {
        this.target = target;

        target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month, "field 'dayOfMonth'", TextView.class);
        target.dayOfWeekName = Utils.findRequiredViewAsType(source, R.id.day_of_week_name, "field 'dayOfWeekName'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemDateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayOfMonth = null;
        target.dayOfWeekName = null;
    }
}
