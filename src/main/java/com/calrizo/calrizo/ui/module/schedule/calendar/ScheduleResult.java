package com.calrizo.calrizo.ui.module.schedule.calendar;

import com.calrizo.calrizo.ui.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Output of ScheduleBuilder: the rows, the row index for each day, the last header index for
 * scrolling, and the index of the event happening now (-1 if none).
 */
public class ScheduleResult {

    private List<ScheduleRow> rows;
    private Map<DayKey, Integer> dayPositions;
    private int lastHeaderIndex;
    private int currentIndex;

    public List<ScheduleRow> getRows() {
        // Returns an empty list before setRows is called, so callers never see null.
        return rows == null ? new ArrayList<>() : rows;
    }

    /**
     * Returns the exact day's row if there is one. Otherwise it returns the largest position among
     * days for which isBefore holds, or 0 if none match. It returns -1 only when there is no map
     * or the map is empty.
     */
    public int getPosition(ScheduleResult.DayKey dayKey) {
        if (dayPositions != null && !dayPositions.isEmpty()) {
            if (dayPositions.containsKey(dayKey))
                return dayPositions.get(dayKey);
            else {
                int position = 0;

                for (ScheduleResult.DayKey key : dayPositions.keySet()) {
                    if (key.isBefore(dayKey)) {
                        if (dayPositions.get(key) > position)
                            position = dayPositions.get(key);
                    }
                }

                return position;
            }
        }

        return -1;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getLastHeaderIndex() {
        return lastHeaderIndex;
    }

    void setDayPositions(Map<DayKey, Integer> dayPositions) {
        this.dayPositions = dayPositions;
    }

    void setRows(List<ScheduleRow> rows) {
        this.rows = rows;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    void setLastHeaderIndex(int lastHeaderIndex) {
        this.lastHeaderIndex = lastHeaderIndex;
    }

    /**
     * A calendar day in the default time zone. equals and hashCode compare year, month and day so
     * it can be used as a map key.
     */
    public static class DayKey {

        int year;
        int month;
        int day;

        DayKey(Calendar calendar) {
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * Whether this key's day is before the given day. The time of day comes from the current
         * time for both sides, so only the dates matter.
         */
        boolean isBefore(DayKey other) {
            Calendar otherDay = Calendar.getInstance();
            otherDay.set(other.year, other.month, other.day);
            Calendar ownDay = Calendar.getInstance();
            ownDay.set(this.year, this.month, this.day);

            return DateUtils.isAfterDay(otherDay, ownDay);
        }

        public DayKey(Date date) {
            Calendar current = Calendar.getInstance();
            current.setTime(date);
            this.year = current.get(Calendar.YEAR);
            this.month = current.get(Calendar.MONTH);
            this.day = current.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof DayKey && this.year == ((DayKey) object).year && this.month == ((DayKey) object).month && this.day == ((DayKey) object).day;
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + year;
            result = 31 * result + month;
            result = 31 * result + day;
            return result;
        }
    }


}
