/*
 * Holds one course's SCORM metrics: completion, success, total time in seconds, score, and whether
 * a launch link exists. The URI constructor has no results except a total time of zero, and it
 * derives link availability from the URI. The full constructor takes the results and always marks
 * the link as available. formatTotalTime turns the seconds into day, hour and minute text, with
 * "-" when nothing is shown.
 */
package com.calrizo.calrizo.ui.module.elearning.views;

import android.content.Context;
import android.text.TextUtils;

import co.infinum.stgallen.R;

import org.joda.time.Duration;

public class MetricsData {

    private Boolean completed;
    private Boolean success;
    private Integer totalTimeSeconds;
    private Integer score;

    private boolean linkAvailable;

    /**
     * Because the time is 0 and not null, formatTotalTime yields "-" through formatDuration.
     */
    public MetricsData(String offlineScormUri) {
        completed = null;
        success = null;
        totalTimeSeconds = 0;
        score = null;

        // A null or empty URI hides the launch link.
        linkAvailable = !TextUtils.isEmpty(offlineScormUri);
    }

    /**
     * The int parameter means total time is never null through this constructor.
     */
    public MetricsData(Boolean completed, Boolean success, int totalTimeSeconds, Integer score) {
        this.completed = completed;
        this.success = success;
        this.totalTimeSeconds = totalTimeSeconds;
        this.score = score;

        linkAvailable = true;
    }

    Boolean getCompleted() {
        return completed;
    }

    Boolean getSuccess() {
        return success;
    }

    private Integer getTotalTimeMillis() {
        // Integer multiplication, so the result is exact only up to 2,147,483 seconds.
        return (totalTimeSeconds == null) ? null : 1000 * totalTimeSeconds;
    }

    Integer getScore() {
        return score;
    }

    boolean isLinkAvailable() {
        return linkAvailable;
    }

    /**
     * Example: 90061 seconds gives 90,061,000 ms, so 1 day, 25 − 24 = 1 hour and 1501 − 60 − 1440
     * = 1 minute; leftover seconds are dropped.
     */
    String formatTotalTime(Context context) {
        final String NO_AVAILABLE = "-";

        if (getTotalTimeMillis() != null) {
            long durationMillis = (long) (int) getTotalTimeMillis();
            Duration duration = new Duration(durationMillis);

            int totalDays = (int) duration.getStandardDays();
            int totalHours = (int) duration.getStandardHours() - (24 * totalDays);
            // Standard minutes count the whole duration, so the minutes already held in the hours
            // and days are subtracted.
            int totalMinutes = (int) duration.getStandardMinutes() - (60 * totalHours) - (24 * 60 * totalDays);

            return formatDuration(context, totalDays, totalHours, totalMinutes);
        } else {
            return NO_AVAILABLE;
        }
    }

    /**
     * Appends only the parts above zero, each formatted with its plural resource. If every part is
     * zero, for example for 59 seconds, the result is "-".
     */
    private String formatDuration(Context context, int days, int hours, int minutes) {
        final StringBuilder result = new StringBuilder();

        if (days > 0) {
            result.append(context.getResources().getQuantityString(R.plurals.number_of_days, days, days));

            // A space is added only if a later part will follow, so the text never ends with a
            // space.
            if (hours > 0 || minutes > 0) {
                result.append(" ");
            }
        }

        if (hours > 0) {
            result.append(context.getResources().getQuantityString(R.plurals.number_of_hours, hours, hours));

            if (minutes > 0) {
                result.append(" ");
            }
        }

        if (minutes > 0) {
            result.append(context.getResources().getQuantityString(R.plurals.number_of_minutes, minutes, minutes));
        }

        final String value = result.toString();

        return (TextUtils.isEmpty(value)) ? "-" : value;
    }
}
