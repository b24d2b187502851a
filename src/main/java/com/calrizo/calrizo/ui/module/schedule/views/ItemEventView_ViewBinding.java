/*
 * Looks up all five child views of ItemEventView by id for ButterKnife. Each is required, so a
 * layout lacking one fails at bind time rather than later in setItem. unbind nulls every field and
 * refuses a second call.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ItemEventView_ViewBinding implements Unbinder {
    private ItemEventView target;

    public ItemEventView_ViewBinding(ItemEventView target, View source) {
        this.target = target;

        // The border is looked up as a plain View with no type check, since only its background
        // color is changed.
        target.borderColor = Utils.findRequiredView(source, R.id.event_border_color, "field 'borderColor'");
        target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
        target.eventType = Utils.findRequiredViewAsType(source, R.id.event_type, "field 'eventType'", TextView.class);
        target.eventDescription = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'eventDescription'", TextView.class);
        target.itemArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'itemArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemEventView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.borderColor = null;
        target.eventName = null;
        target.eventType = null;
        target.eventDescription = null;
        target.itemArrow = null;
    }
}
