/*
 * Holds a module as stored in Realm and turns its raw fields into display values. The
 * ModuleResponse constructor copies the network fields, converts responsible managers and tags
 * into Realm lists, ranks the status for sorting and reads the page index through RealmQueries.
 * The display helpers turn the dates into a year/month/day span, the expected duration into days,
 * hours and minutes, and the status into string and color resource ids. Status matching relies on
 * the private lowercase status constants near the end.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.content.Context;
import android.text.TextUtils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.ModuleResponse;
import com.calrizo.calrizo.network.models.ModuleTagResponse;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.ui.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class ModuleDb extends RealmObject {
    @PrimaryKey
    private int id;
    private String moduleName;
    private String moduleDescription;
    private Date startDate;
    private Date endDate;
    private int participantCount;
    private String status;
    private boolean section;
    private String rule;
    /**
     * Sort rank set in setupSortOrder: running 1, unpublished 2, published 3, completed 4,
     * canceled 5, archived 6 and a missing status 999; an unrecognized status keeps the int
     * default 0.
     */
    private int sortStatus;

    private String type;
    /**
     * getExpectedDuration multiplies this by 1000 and Joda reads the result as milliseconds, so
     * the value is treated as seconds; null means no estimate.
     */
    private Integer expectedDuration;

    private RealmList<ModuleTagsDb> moduleTagsDbs;

    private int pageIndex;

    private RealmList<UserDb> responsibles;

    private String courseImportJobId;

    @SuppressWarnings("unused")
    public ModuleDb() {

    }

    /**
     * setupSortOrder must run after status is assigned, because it ranks that field. Responsibles
     * and tags are rebuilt as new RealmLists of converted objects, and pageIndex is looked up by
     * the response id rather than read from the response.
     */
    public ModuleDb(ModuleResponse response) {
        this.id = response.getId();
        this.moduleName = response.getModuleName();
        this.moduleDescription = response.getModuleDescription();
        this.startDate = response.getStartDate();
        this.endDate = response.getEndDate();
        this.participantCount = response.getParticipantCount();
        this.status = response.getStatus();
        this.section = response.isSection();
        this.rule = response.getRule();
        this.responsibles = new RealmList<>();
        for (UserResponse userManager : response.getResponsibleManagers()) {
            this.responsibles.add(new UserDb(userManager));
        }
        this.moduleTagsDbs = new RealmList<>();
        for (ModuleTagResponse moduleTag : response.getModuleTags()) {
            this.moduleTagsDbs.add(new ModuleTagsDb(moduleTag));
        }
        setupSortOrder();
        this.pageIndex = RealmQueries.getModulePageIndex(response.getId());
        this.type = response.getType();
        this.expectedDuration = response.getExpectedDuration();
        this.courseImportJobId = response.getCourseImportJobId();
    }

    /**
     * Every other field keeps its default: sortStatus 0, null dates so the date strings fall back,
     * and null lists, which the list getters turn into empty ArrayLists.
     */
    public ModuleDb(int id, String moduleName) {
        this.id = id;
        this.moduleName = moduleName;
    }

    // Moves the end date one day forward
    private DateTime fixEndDate() {
        // Callers check for a null end date first. Adding a day makes the span count the end day
        // itself, so equal start and end dates give one day rather than zero.
        Calendar c = Calendar.getInstance();
        c.setTime(getEndDate());
        c.add(Calendar.DATE, 1);
        return new DateTime(c.getTime());
    }

    /**
     * Converts the stored seconds to milliseconds for Joda's Duration and passes null through
     * unchanged.
     */
    private Integer getExpectedDuration() {
        return expectedDuration == null ? null : expectedDuration * 1000;
    }

    /**
     * Appends only the non-zero units, each through its plural resource, with one space only
     * between two present parts; all three zero give "-".
     */
    private String getFormattedDuration(Context context, int days, int hours, int minutes) {
        StringBuilder date = new StringBuilder();

        if (days > 0) {
            date.append(context.getResources().getQuantityString(R.plurals.number_of_days, days, days));
            if (hours > 0 || minutes > 0) {
                date.append(" ");
            }
        }

        if (hours > 0) {
            date.append(context.getResources().getQuantityString(R.plurals.number_of_hours, hours, hours));
            if (minutes > 0) {
                date.append(" ");
            }
        }

        if (minutes > 0) {
            date.append(context.getResources().getQuantityString(R.plurals.number_of_minutes, minutes, minutes));
        }

        String readableDate = date.toString();

        if (TextUtils.isEmpty(readableDate)) {
            readableDate = "-";
        }

        return readableDate;
    }

    private String getRule() {
        return rule;
    }

    public String getCourseImportJobId() {
        return courseImportJobId;
    }

    /**
     * Counts from the start to the day after the end date. Starting on the 1st of a month and
     * ending on the 14th of the next month moves the end to the 15th, giving one month and 14
     * days.
     */
    public String getDurationWithYear(Context context) {
        if (getStartDate() == null || getEndDate() == null) {
            return "-";
        }

        DateTime startDate = new DateTime(getStartDate());
        DateTime endDate = fixEndDate();
        // yearMonthDay keeps the remainder in days; Joda's standard type would split it into
        // weeks, which are not shown.
        Period period = new Period(new DateTime(startDate), new DateTime(endDate), PeriodType.yearMonthDay());

        // Negative components are clamped to zero, so they are left out of the text.
        int years = Math.max(period.getYears(), 0);
        int months = Math.max(period.getMonths(), 0);
        int days = Math.max(period.getDays(), 0);

        StringBuilder builder = new StringBuilder();
        if (years > 0) {
            // The resource chosen by isPlural serves as a format pattern for the count in the
            // default locale.
            builder.append(String.format(Locale.getDefault(), context.getString(isPlural(years, 1)), years));

            if (months > 0 || days > 0) {
                builder.append(" ");
            }
        }
        if (months > 0) {
            builder.append(String.format(Locale.getDefault(), context.getString(isPlural(months, 2)), months));

            if (days > 0) {
                builder.append(" ");
            }
        }
        if (days > 0) {
            builder.append(String.format(Locale.getDefault(), context.getString(isPlural(days, 3)), days));
        }

        String value = builder.toString();
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Falls back to the not_available string resource, whereas the span and duration methods use
     * "-".
     */
    public String getEndDateString(Context context) {
        if (getEndDate() != null) {
            return DateUtils.formatDate(getEndDate());
        }
        return context.getString(R.string.not_available);
    }

    /**
     * Takes whole days, then the hours and minutes left over. With 90061 seconds stored,
     * 90,061,000 ms gives 1 day and 25 standard hours, so hours is 1. The 1501 standard minutes
     * give 1501 - 60 - 1440 = 1 minute, and the leftover second is dropped.
     */
    public String getExpectedDurationFormat(Context context) {
        if (getExpectedDuration() == null) {
            return "-";
        }

        long aLong = getExpectedDuration();
        Duration duration = new Duration(aLong);

        int days = (int) duration.getStandardDays();
        int hours = (int) duration.getStandardHours() - days * 24;
        int minutes = (int) duration.getStandardMinutes() - hours * 60 - days * 24 * 60;

        return getFormattedDuration(context, days, hours, minutes);
    }

    public int getId() {
        return id;
    }

    public String getModuleDescription() {
        return moduleDescription;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Returns a new ArrayList on each call, or an empty one when the list was never set, so
     * changing it leaves the stored RealmList alone.
     */
    public List<ModuleTagsDb> getModuleTagsDbs() {
        return moduleTagsDbs == null ? new ArrayList<ModuleTagsDb>() : new ArrayList<>(moduleTagsDbs);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public ArrayList<UserDb> getResponsibles() {
        return responsibles == null ? new ArrayList<UserDb>() : new ArrayList<>(responsibles);
    }

    public int getSortStatus() {
        return sortStatus;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStartDateString(Context context) {
        if (getStartDate() != null) {
            return DateUtils.formatDate(getStartDate());
        }
        return context.getString(R.string.not_available);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns a string resource id and matches the status case-sensitively through
     * getStatusResource.
     */
    public int getStatusString() {
        return getStatusResource(status);
    }

    /**
     * Matches case-insensitively, unlike the resource lookups; a null or unknown status falls
     * through to light_gray.
     */
    public int getStatusTextColor() {
        if (getPublishedString().equalsIgnoreCase(status)) {
            return R.color.published_status;
        } else if (getCompletedString().equalsIgnoreCase(status)) {
            return R.color.completed_status;
        } else if (getRunningString().equalsIgnoreCase(status)) {
            return R.color.running_status;
        } else if (getUnpublishedString().equalsIgnoreCase(status)) {
            return R.color.unpublished_status;
        } else if (getCanceledStatus().equalsIgnoreCase(status)) {
            return R.color.canceled_status;
        } else if (getArchivedStatus().equalsIgnoreCase(status)) {
            return R.color.archived_status;
        } else {
            return R.color.light_gray;
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id only, and hashCode is the id, so equal modules hash alike.
        return (o instanceof ModuleDb) && (((ModuleDb) o).getId() == id);

    }

    public int getBadgeCount() {
        return 0;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Calls equals on the constant, so a null type gives false instead of throwing.
     */
    public boolean isELearning() {
        return getELearningType().equals(type);
    }

    public boolean isSection() {
        return section;
    }

    /**
     * True only for a section whose rule is exactly "sequential".
     */
    public boolean isSequentialSection() {
        return isSection() && "sequential".equals(getRule());
    }

    /**
     * isBasic counts a null type as basic, so modules without a type are supported.
     */
    public boolean isSupportedModuleType() {
        return isBasic() || isELearning();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private static String getArchivedStatus() {
        return "archived";
    }

    private String getBasicType() {
        return "basic";
    }

    private static String getCanceledStatus() {
        return "canceled";
    }

    private static String getCompletedString() {
        return "completed";
    }

    public static String getELearningType() {
        return "e_learning";
    }

    /**
     * Uses an exact comparison; null, empty and unrecognized values all map to no_status.
     */
    private static int getStatusResource(String data) {
        int result = R.string.no_status;

        if (TextUtils.isEmpty(data)) {
            return result;
        }

        if (data.equals(getRunningString())) {
            result = R.string.running;
        } else if (data.equals(getPublishedString())) {
            result = R.string.published;
        } else if (data.equals(getCompletedString())) {
            result = R.string.completed;
        } else if (data.equals(getUnpublishedString())) {
            result = R.string.unpublished;
        } else if (data.equals(getCanceledStatus())) {
            result = R.string.canceled;
        } else if (data.equals(getArchivedStatus())) {
            result = R.string.archived;
        }

        return result;
    }

    /**
     * Maps filter codes 1, 2 and 3 to running, published and completed; any other code gives the
     * empty string.
     */
    public static String getStatusFromFilter(int filterType) {
        switch (filterType) {
            case 1:
                return getRunningString();
            case 2:
                return getPublishedString();
            case 3:
                return getCompletedString();

        }
        return "";
    }

    /**
     * Plural labels exist only for running, published and completed; the other three statuses
     * reuse their singular resource.
     */
    public static int getStatusString(String data) {
        return getStatusResourcePlural(data);
    }

    private static int getStatusResourcePlural(String data) {
        int result = R.string.no_status;

        if (TextUtils.isEmpty(data)) {
            return result;
        }

        if (data.equals(getRunningString())) {
            result = R.string.running_plural;
        } else if (data.equals(getPublishedString())) {
            result = R.string.published_plural;
        } else if (data.equals(getCompletedString())) {
            result = R.string.completed_plural;
        } else if (data.equals(getUnpublishedString())) {
            result = R.string.unpublished;
        } else if (data.equals(getCanceledStatus())) {
            result = R.string.canceled;
        } else if (data.equals(getArchivedStatus())) {
            result = R.string.archived;
        }

        return result;
    }

    private static String getPublishedString() {
        return "published";
    }

    private static String getRunningString() {
        return "running";
    }

    private static String getUnpublishedString() {
        return "unpublished";
    }

    private boolean isBasic() {
        return type == null || getBasicType().equals(type);
    }

    /**
     * Unit 1 selects the year resources, 2 the month resources and 3 the day resources. A number
     * of exactly 1 picks the singular and any other number the plural, while an unknown unit gives
     * -1.
     */
    private int isPlural(int number, int unit) {
        int i = -1;
        switch (unit) {
            case 1:
                if (number == 1) {
                    i = R.string.year_between;
                } else {
                    i = R.string.years_between;
                }
                return i;
            case 2:
                if (number == 1) {
                    i = R.string.month_between;
                } else {
                    i = R.string.months_between;
                }
                return i;
            case 3:
                if (number == 1) {
                    i = R.string.day_between;
                } else {
                    i = R.string.days_between;
                }
                return i;
        }
        return -1;
    }

    /**
     * Checks for emptiness first so that status.equals never runs on null, and a status matching
     * none of the six constants leaves sortStatus unchanged.
     */
    private void setupSortOrder() {
        if (TextUtils.isEmpty(status)) {
            sortStatus = 999;
        } else if (status.equals(getRunningString())) {
            sortStatus = 1;
        } else if (status.equals(getUnpublishedString())) {
            sortStatus = 2;
        } else if (status.equals(getPublishedString())) {
            sortStatus = 3;
        } else if (status.equals(getCompletedString())) {
            sortStatus = 4;
        } else if (status.equals(getCanceledStatus())) {
            sortStatus = 5;
        } else if (status.equals(getArchivedStatus())) {
            sortStatus = 6;
        }
    }
}
