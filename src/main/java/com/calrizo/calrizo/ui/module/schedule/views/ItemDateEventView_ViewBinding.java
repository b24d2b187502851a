/*
 * Looks up ItemDateEventView's child views by id for ButterKnife. The date view is required, so
 * binding fails if the layout lacks it; the event card and the empty placeholder are optional and
 * stay null when absent. unbind clears all three fields.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ItemDateEventView_ViewBinding implements Unbinder {
    private ItemDateEventView target;

    public ItemDateEventView_ViewBinding(ItemDateEventView target, View source) {
        this.target = target;

        target.itemDateView = Utils.findRequiredViewAsType(source, R.id.item_date_view, "field 'itemDateView'", ItemDateView.class);
        target.itemEventView = Utils.findOptionalViewAsType(source, R.id.item_event_view, "field 'itemEventView'", ItemEventView.class);
        target.itemEmptyEventView = Utils.findOptionalViewAsType(source, R.id.item_empty_event_view, "field 'itemEmptyEventView'", ItemEmptyEventForDay.class);
    }

    @Override
    public void unbind() {
        ItemDateEventView target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDateView = null;
        target.itemEventView = null;
        target.itemEmptyEventView = null;
    }
}
