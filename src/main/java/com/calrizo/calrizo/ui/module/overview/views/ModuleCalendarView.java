package com.calrizo.calrizo.ui.module.overview.views;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.e_2;

/**
 * Module calendar section built on MaterialCalendarView.
 */
public class ModuleCalendarView extends BaseView {

    @BindView
    MaterialCalendarView calendarView;

    protected ModuleCalendarView() {
        super(null, null);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_material_calendar;
    }

    /**
     * Returns ten calendar days starting from the value given by e_2.W(), each step moved on by
     * d0(3).
     */
    private List<b_2> getEventDay() {
        e_2 day = e_2.W();
        List<b_2> days = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            days.add(b_2.b(day));
            day = day.d0(3);
        }
        return  days;
    }

}
