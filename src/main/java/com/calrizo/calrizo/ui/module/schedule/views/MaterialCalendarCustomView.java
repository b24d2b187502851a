/*
 * Calendar view that, after inflation, replaces the header's month titles with the names taken
 * from the default locale.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class MaterialCalendarCustomView extends MaterialCalendarView {

    public MaterialCalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Title months use the full month names of the default locale
        Map<String, Integer> months = Calendar.getInstance().getDisplayNames(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        // The map's values are Calendar.MONTH constants from 0 to 11, so each value indexes
        // straight into the 12-slot array; for example, the entry for JANUARY, whose value is 0,
        // lands at index 0.
        String[] monthsArray = new String[12];
        for (Map.Entry<String, Integer> entry : months.entrySet()) {
            monthsArray[entry.getValue()] = entry.getKey();
        }

        setTitleMonths(monthsArray);
    }
}
