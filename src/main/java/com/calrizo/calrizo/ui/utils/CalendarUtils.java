/*
 * Marks event days on a MaterialCalendarView with coloured dots and highlights a selected day with
 * a drawable, posting every decorator change to the given activity's UI thread. buildDecorators
 * groups event days into dot decorators that decorateEvents adds. decorateDay swaps one selection
 * decorator for another and returns the new one for the caller to pass back as previousDecorator
 * next time. toDate converts the calendar's day type back to a Date.
 */
package com.calrizo.calrizo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;



public class CalendarUtils {

    public static void decorateEvents(Activity activity, Context context, MaterialCalendarView calendarView, List<ScheduleEventDb> scheduleItems) {
        // Each decorator is added in its own UI-thread task; with a null activity none are added,
        // though buildDecorators still runs.
        for (ColorDotDecorator decorator : buildDecorators(context, scheduleItems)) {
            if (activity != null) {
                activity.runOnUiThread(() -> calendarView.addDecorator(decorator));
            }
        }
    }

    public static Date toDate(CalendarDay calendarDay) {
        Calendar calendar = Calendar.getInstance();
        // CalendarDay months are zero based like Calendar's. The time of day stays at the current
        // time.
        calendar.set(calendarDay.getYear(),
                calendarDay.getMonth(),
                calendarDay.getDay());
        return calendar.getTime();
    }

    private static List<ColorDotDecorator> buildDecorators(Context context, List<ScheduleEventDb> scheduleItems) {
        List<ColorDotDecorator> eventDecorators = new ArrayList<>();
        List<CalendarDay> calendarDays = new ArrayList<>();

        // An event today gets its own white decorator over today, one per such event, while every
        // other event's day goes into the shared list; several events on one day add that day more
        // than once.
        for (ScheduleEventDb scheduleItem : scheduleItems) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(scheduleItem.getStartDate());
            if (DateUtils.isToday(scheduleItem.getStartDate())) {
                List<CalendarDay> calendarDays1 = new ArrayList<>();
                calendarDays1.add(CalendarDay.today());
                ColorDotDecorator defaultTodayDecorator = new ColorDotDecorator(ContextCompat.getColor(context, R.color.white), calendarDays1);
                eventDecorators.add(defaultTodayDecorator);
            } else {
                // Calendar.MONTH and the calendar day's month are both zero based.
                calendarDays.add(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }

        // The primary-colour decorator is always appended, even when no days were collected, so an
        // empty schedule still yields one decorator.
        ColorDotDecorator defaultDecorator = new ColorDotDecorator(ThemeColors.getPrimaryColor(context), calendarDays);

        eventDecorators.add(defaultDecorator);
        return eventDecorators;
    }


    /**
     * Returns null only when calendarView is null. With a null activity the new decorator is still
     * built and returned, but neither the removal nor the addition happens.
     */
    public static DrawableDayDecorator decorateDay(Activity activity, Context context, MaterialCalendarView calendarView, CalendarDay calendarDay, DrawableDayDecorator previousDecorator, @DrawableRes int backgroundResId) {
        if (calendarView != null) {
            if (previousDecorator != null && activity != null) {
                // Removal is queued before addition; runOnUiThread runs both at once on the UI
                // thread or posts them in that order from another thread, so the old highlight
                // goes before the new one appears.
                activity.runOnUiThread(() -> {
                    calendarView.removeDecorator(previousDecorator);
                });
            }
            List<CalendarDay> calendarDays = new ArrayList<>();
            calendarDays.add(calendarDay);
            Drawable selectedDrawable = ContextCompat.getDrawable(context, backgroundResId);
            DrawableDayDecorator selectedDecorator = new DrawableDayDecorator(selectedDrawable, calendarDays);
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    calendarView.addDecorator(selectedDecorator);
                });
            }
            return selectedDecorator;
        }
        return null;
    }
}
