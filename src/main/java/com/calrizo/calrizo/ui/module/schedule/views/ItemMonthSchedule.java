/*
 * A month header row of the schedule list; ButterKnife binds its label when inflation finishes,
 * and setItem then writes the month-and-year text.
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
 * Header row of the schedule list showing the month and year label.
 */
public class ItemMonthSchedule extends LinearLayout {

    @BindView(R.id.month_year_name)
    TextView monthYear;

    /**
     * The two-argument constructor lets the row be inflated from XML.
     */
    public ItemMonthSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate so the child label already exists; before this,
        // monthYear is null and setItem would fail.
        ButterKnife.bind(this);
    }

    public void setItem(String text) {
        monthYear.setText(text);
    }
}
