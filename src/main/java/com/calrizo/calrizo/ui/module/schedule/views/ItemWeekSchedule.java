/*
 * A week header row of the schedule list; ButterKnife binds its label when inflation finishes, and
 * setItem then writes the week text.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

/**
 * Header row of the schedule list showing the week label.
 */
public class ItemWeekSchedule extends LinearLayout {

    @BindView(R.id.month_week_name)
    TextView monthWeek;

    /**
     * The two-argument constructor lets the row be inflated from XML.
     */
    public ItemWeekSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate so the child label already exists; before this,
        // monthWeek is null and setItem would fail.
        ButterKnife.bind(this);
    }

    public void setItem(String text) {
        monthWeek.setText(text);
    }
}
