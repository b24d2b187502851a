/*
 * Shows a month calendar in a bottom sheet, marks dates on it and reports the day the user taps
 * back to the host. newInstance packs the event list and an initial date into the arguments.
 * onAttach applies the stored app language to the context and takes the host as
 * DateSelectionListener. onViewCreated reads the arguments, selects and circles the initial date,
 * circles today and adds event dots. It then waits for a tap, which goes to the listener before
 * the sheet closes.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.common.views.BaseBottomSheet;
import com.calrizo.calrizo.ui.module.schedule.views.MaterialCalendarCustomView;
import com.calrizo.calrizo.ui.utils.ColorDotDecorator;
import com.calrizo.calrizo.ui.utils.DateUtils;
import com.calrizo.calrizo.ui.utils.DrawableDayDecorator;
import com.calrizo.calrizo.ui.utils.LocaleContextWrapper;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarBottomSheet extends BaseBottomSheet {

    /**
     * Assigned only as a side effect of getLocaleLanguage, so it stays null until the first
     * attach.
     */
    AppSettings preferences;

    /**
     * Argument keys shared by newInstance and onViewCreated; the initial date is stored as epoch
     * milliseconds.
     */
    private static final String ARG_DATA        = "arg_data";
    private static final String ARG_INIT_DATE   = "arg_init_date";

    @BindView(R.id.calendar_view)
    MaterialCalendarCustomView calendarView;

    /**
     * Starts as the no-op listener and is reset to it on detach, so the tap handler calls it
     * without a null check.
     */
    private DateSelectionListener listener = DateSelectionListener.EMPTY_LISTENER;
    /**
     * Set by collectEventDays when any event starts today; decorateDates reads it right after that
     * call, so reading it earlier would miss the flag.
     */
    private boolean hasSpecialDate = false;

    /**
     * initialDate must not be null, since its millis are read at once; a null events list is
     * stored as null, and onViewCreated then adds no dots.
     */
    public static CalendarBottomSheet newInstance(ArrayList<ScheduleEventDb> events, Calendar initialDate) {
        CalendarBottomSheet bottomSheet = new CalendarBottomSheet();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DATA, events);
        args.putLong(ARG_INIT_DATE, initialDate.getTimeInMillis());
        bottomSheet.setArguments(args);
        return bottomSheet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_calendar_bottom_sheet;
    }

    @Override
    public void onAttach(Context context) {
        // The language is read from the unwrapped context, and only the wrapped one is handed to
        // the base class, so the sheet works with that language.
        LocaleContextWrapper localeContext = new LocaleContextWrapper(context);
        String language = getLocaleLanguage(context);

        super.onAttach(localeContext.wrapContext(language));

        // The original host context is checked, not the wrapper; a host without the interface
        // keeps the no-op listener.
        if (context instanceof DateSelectionListener) {
            listener = (DateSelectionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference so any later tap reaches only the no-op listener.
        listener = DateSelectionListener.EMPTY_LISTENER;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // -1 stands for a missing date; without it the calendar just opens on today's month.
        if (getArguments() != null && getArguments().getLong(ARG_INIT_DATE, -1) != -1) {
            long millis = getArguments().getLong(ARG_INIT_DATE);
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTimeInMillis(millis);
            // Calendar months and CalendarDay months both start at 0.
            CalendarDay cur = CalendarDay.from(calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH), calendarDate.get(Calendar.DAY_OF_MONTH));
            // Selects the day and scrolls the visible month to it, then gives it a light circle;
            // today gets its own circle below in either branch.
            calendarView.setDateSelected(cur, true);
            calendarView.setCurrentDate(cur);

            addCircleDecorator(cur, R.drawable.background_circle_light_primary);

        } else {
            calendarView.setCurrentDate(CalendarDay.today());
        }
        addCircleDecorator(CalendarDay.today(), R.drawable.background_circle);

        // Event dots are added after both circle decorators.
        if (getArguments() != null && getArguments().getParcelableArrayList(ARG_DATA) != null) {
            decorateDates(this.getArguments().getParcelableArrayList(ARG_DATA));
        }
        // Calendar.getInstance keeps the current time of day and only year, month and day are
        // overwritten, so the reported Date carries the time of the tap, e.g. tapping 5 March at
        // 14:20 reports 5 March 14:20 local time.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            Calendar calendarDate = Calendar.getInstance();
            // Both count months from 0, so the day carries over as it is.
            calendarDate.set(date.getYear(), date.getMonth(), date.getDay());
            listener.onDateSelected(calendarDate.getTime());
            // The listener is told first, then the sheet closes.
            dismiss();
        });
    }

    private void decorateDates(List<ScheduleEventDb> datesWithEvents) {
        // collectEventDays runs as the argument here, before the hasSpecialDate check below, which
        // is what makes the flag valid.
        calendarView.addDecorator(new ColorDotDecorator(ThemeColors.getPrimaryColor(getContext()), collectEventDays(datesWithEvents)));
        if (hasSpecialDate) {
            // today already has a colored circle, so its event dot is drawn in white
            ArrayList<CalendarDay> specialDates = new ArrayList<>();
            specialDates.add(CalendarDay.today());
            calendarView.addDecorator(new ColorDotDecorator(ContextCompat.getColor(requireContext(), R.color.white), specialDates));
        }
    }

    /**
     * Turns each event's start date into a CalendarDay in the default time zone, leaving out
     * events that start today and setting the flag instead. Example: events on the 3rd, the 10th
     * and today give a list of two days and hasSpecialDate true. Several events on one day give
     * repeated entries; an empty list gives an empty result.
     */
    private List<CalendarDay> collectEventDays(List<ScheduleEventDb> scheduleEventDbs) {
        ArrayList<CalendarDay> dates = new ArrayList<>();
        for (ScheduleEventDb db : scheduleEventDbs) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(db.getStartDate());
            if (!DateUtils.isToday(db.getStartDate())) {
                dates.add(CalendarDay.from(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)));
            } else {
                hasSpecialDate = true;
            }
        }
        return dates;
    }

    /**
     * Wraps a single day in a DrawableDayDecorator built from the given drawable resource;
     * requireContext throws if the sheet is not attached.
     */
    private void addCircleDecorator(CalendarDay date, int background) {
        List<CalendarDay> dates = new ArrayList<>();
        dates.add(date);
        Drawable customizedDrawable = ContextCompat.getDrawable(requireContext(), background);
        calendarView.addDecorator(new DrawableDayDecorator(customizedDrawable, dates));
    }

    /**
     * Maps the stored language tag to the ISO language code used for wrapping, e.g. "de-DE" gives
     * "de" and "en-GB" gives "en".
     */
    public String getLocaleLanguage(final Context context) {
        preferences = new SharedAppSettings(context);
        String language = preferences.getLanguage();
        if ("en-GB".equals(language)) {
            language = Locale.UK.getLanguage();
        } else if ("de-DE".equals(language)) {
            language = Locale.GERMAN.getLanguage();
        } else if ("fr-FR".equals(language)) {
            language = Locale.FRENCH.getLanguage();
        } else {
            language = Locale.UK.getDisplayLanguage();
        }
        return language;
    }
}
