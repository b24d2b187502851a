/*
 * Holds one row of a check-mark list: an id reported on selection, a title, an optional section
 * number, and disabled and completed flags. Static factories build lists for fixed menus, with ids
 * 0, 1, 2 and so on in display order. Another builds lists for sections loaded as SectionInfoDb,
 * numbered from 1. Instances are Serializable so lists of them can travel in a Bundle.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

import android.content.Context;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.model.ReminderInterval;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionItem implements Serializable {

    private int id;
    private String title;
    private boolean sectionNumberVisible;
    private int sectionNumber;
    private boolean disabled;
    private boolean completed;

    /**
     * Plain rows hide the number, which defaults to 0, and are neither disabled nor completed.
     */
    public SectionItem(int id, String title) {
        this(id, title, false, 0);
    }

    public SectionItem(int id, String title, boolean sectionNumberVisible, int sectionNumber) {
        this.id = id;
        this.title = title;
        this.sectionNumberVisible = sectionNumberVisible;
        this.sectionNumber = sectionNumber;
        this.disabled = false;
        this.completed = false;
    }

    public SectionItem(int id, String title, boolean sectionNumberVisible, int sectionNumber, boolean disabled, boolean completed) {
        this.id = id;
        this.title = title;
        this.sectionNumberVisible = sectionNumberVisible;
        this.sectionNumber = sectionNumber;
        this.disabled = disabled;
        this.completed = completed;
    }

    public static ArrayList<SectionItem> createSectionItems(Context context) {
        // Titles come from the labels of the first four ReminderInterval constants, so item ids 0
        // to 3 equal those constants' ordinals. Fewer than four constants would throw
        // ArrayIndexOutOfBoundsException.
        String[] titles = new String[]{
                context.getString(ReminderInterval.values()[0].getLabelRes()),
                context.getString(ReminderInterval.values()[1].getLabelRes()),
                context.getString(ReminderInterval.values()[2].getLabelRes()),
                context.getString(ReminderInterval.values()[3].getLabelRes())};

        ArrayList<SectionItem> items = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            items.add(new SectionItem(i, titles[i]));
        }

        return items;
    }

    public static ArrayList<SectionItem> createEventFilterItems(Context context) {
        // Ids 0, 1 and 2 map to the all, module and public filters in that order.
        String[] titles = new String[] {
                context.getString(R.string.all_events_filter),
                context.getString(R.string.module_events_filter),
                context.getString(R.string.public_events_filter)
        };

        ArrayList<SectionItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; ++i) {
            items.add(new SectionItem(i, titles[i]));
        }

        return items;
    }

    public static ArrayList<SectionItem> createLanguageItems(Context context) {
        // Ids 0, 1 and 2 stand for English, German and French in that order.
        String[] titles = new String[] {
                context.getString(R.string.english),
                context.getString(R.string.german),
                context.getString(R.string.french)
        };

        ArrayList<SectionItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            items.add(new SectionItem(i, titles[i]));
        }

        return items;
    }

    public static ArrayList<SectionItem> createModuleFilterItems(Context context) {
        // Ids 0 to 3 stand for all, running, pending and closed modules in that order.
        String[] titles = new String[]{
                context.getString(R.string.filter_all_modules),
                context.getString(R.string.filter_running_modules),
                context.getString(R.string.filter_pending_modules),
                context.getString(R.string.filter_closed_modules)
        };

        ArrayList<SectionItem> items = new ArrayList<>();

        for (int i = 0; i < titles.length; ++i) {
            items.add(new SectionItem(i, titles[i]));
        }

        return items;
    }

    public static ArrayList<SectionItem> fromSectionInfos(ArrayList<SectionInfoDb> sectionInfos) {
        ArrayList<SectionItem> items = new ArrayList<>();
        // Numbers follow list order starting at 1, not the database id, so three infos get 1, 2
        // and 3 whatever their ids. An empty list gives an empty result.
        int number = 1;
        for (SectionInfoDb info : sectionInfos) {
            items.add(new SectionItem(info.getId(), info.getName(), true, number++,
                    !info.isAccessibleByModule(), info.isCompletedByModule()));
        }

        return items;
    }

    public int getId() {
        return id;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public String getTitle() {
        return title;
    }

    boolean isCompleted() {
        return completed;
    }

    public boolean isDisabled() {
        return disabled;
    }

    boolean isSectionNumberVisible() {
        return sectionNumberVisible;
    }
}
