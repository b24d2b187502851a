/*
 * A row for a day with no events; it binds nothing, so everything it shows comes from its inflated
 * layout.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

/**
 * The card of the today row when no event falls on today; its text comes from the layout.
 */
public class ItemEmptyEventForDay extends LinearLayout {

    /**
     * The two-argument constructor is the one the framework calls when it inflates this view from
     * XML.
     */
    public ItemEmptyEventForDay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The today row carries no event (null), so there is nothing to show beyond the layout's text.
     */
    public void setItem(ScheduleEventDb event) {
    }
}
