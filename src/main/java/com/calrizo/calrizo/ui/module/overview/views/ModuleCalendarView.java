/*
 * Layout that inflates view_material_calendar and holds its MaterialCalendarView. It also builds a
 * list of evenly spaced CalendarDay values starting from today.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.content.Context;
import android.util.AttributeSet;
import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public class ModuleCalendarView extends BaseRelativeLayoutView {

    @BindView(R.id.calendar_view)
    MaterialCalendarView calendarView;

    public ModuleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_material_calendar;
    }

    /**
     * Returns ten calendar days starting from the value given by LocalDate.now(), each step moved on by
     * three days.
     */
    private List<CalendarDay> getEventDay() {
        LocalDate day = LocalDate.now();
        List<CalendarDay> days = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The month given to CalendarDay.from is LocalDate's 1-based month minus one, so March
            // (3) is passed as 2. The ten entries span 27 days: today, +3, … , +27.
            days.add(CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
            day = day.plusDays(3);
        }
        return  days;
    }

}
