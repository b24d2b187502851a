package com.calrizo.calrizo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.a_2;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.threeten.bp.e_2;

public class CalendarUtils {

    /**
     * Decorators are built on the calling thread and added on the UI thread; with a null activity
     * nothing is added.
     */
    public static void decorateEvents(Activity activity, Context context, MaterialCalendarView calendarView, List<ScheduleEventDb> scheduleItems) {
        for (ColorDotDecorator decorator : buildDecorators(context, scheduleItems)) {
            if (activity != null) {
                activity.runOnUiThread(() -> calendarView.j(decorator));
            }
        }
    }

    public static Date toDate(b_2 calendarDay) {
        Calendar calendar = Calendar.getInstance();
        e_2 date = calendarDay.c();
        // Calendar months are zero based, so a month value of 3 (March) becomes 2. The time of day
        // stays at the current time.
        calendar.set(date.getYear(),
                date.N() - 1,
                date.getDayOfMonth());
        return calendar.getTime();
    }

    private static List<ColorDotDecorator> buildDecorators(Context context, List<ScheduleEventDb> scheduleItems) {
        List<ColorDotDecorator> eventDecorators = new ArrayList<>();
        List<b_2> calendarDays = new ArrayList<>();

        for (ScheduleEventDb scheduleItem : scheduleItems) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(scheduleItem.getStartDate());
            // Events today get a white dot on today's date instead of the theme colour; several
            // events today add duplicate decorators.
            if (DateUtils.isToday(scheduleItem.getStartDate())) {
                List<b_2> calendarDays1 = new ArrayList<>();
                calendarDays1.add(b_2.k());
                ColorDotDecorator defaultTodayDecorator = new ColorDotDecorator(a_2.d(context, R.color.white), calendarDays1);
                eventDecorators.add(defaultTodayDecorator);
            } else {
                // Calendar.MONTH is zero based while the calendar day expects 1 to 12, hence the
                // +1.
                calendarDays.add(b_2.a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }

        // This decorator is always added, even with an empty day list.
        ColorDotDecorator defaultDecorator = new ColorDotDecorator(ThemeColors.getEventColor(context), calendarDays);

        eventDecorators.add(defaultDecorator);
        return eventDecorators;
    }


    /**
     * Removes the previous decorator and adds the new one on the UI thread and returns the new one
     * so the caller can pass it back next time. Returns null when there is no calendar view.
     */
    public static DrawableDayDecorator decorateDay(Activity activity, Context context, MaterialCalendarView calendarView, b_2 calendarDay, DrawableDayDecorator previousDecorator, @DrawableRes int backgroundResId) {
        if (calendarView != null) {
            if (previousDecorator != null && activity != null) {
                activity.runOnUiThread(() -> {
                    calendarView.G(previousDecorator);
                });
            }
            List<b_2> calendarDays = new ArrayList<>();
            calendarDays.add(calendarDay);
            Drawable selectedDrawable = a_2.f(context, backgroundResId);
            DrawableDayDecorator selectedDecorator = new DrawableDayDecorator(selectedDrawable, calendarDays);
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    calendarView.j(selectedDecorator);
                });
            }
            return selectedDecorator;
        }
        return null;
    }
}
