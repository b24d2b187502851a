/*
 * Shows ScheduleBuilder's rows in a RecyclerView with one layout each for month headers, week
 * headers, event rows and rows without an event, such as the today row. getItemViewType maps a row
 * to type 0 to 3, onCreateViewHolder inflates that type's layout, and bind casts the item view to
 * the matching view class and fills it. Binding also wires clicks to the listeners, marks the
 * selected row and records where a today row was bound.
 */
package com.calrizo.calrizo.ui.module.schedule.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.ui.module.schedule.views.ItemDateEventView;
import com.calrizo.calrizo.ui.module.schedule.views.ItemMonthSchedule;
import com.calrizo.calrizo.ui.module.schedule.views.ItemWeekSchedule;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScheduleAdapter extends BaseRecyclerAdapter<ScheduleRow> {
    /**
     * A set, so a listener added twice is still called only once per click.
     */
    private Set<EventClickListener> listeners;
    private Calendar date;
    private int selectedPosition = -1;
    /**
     * Only bind sets it, so it stays -1 until a today row is bound; setItems clears it.
     */
    private int todayPosition = -1;

    public ScheduleAdapter() {
        super(Collections.emptyList());
        this.listeners = new HashSet<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView;

        // Types come from getItemViewType: 0 month header, 1 week header, 2 event row, 3 row
        // without an event.
        if (i == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_schedule, parent, false);
        } else if (i == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_schedule, parent, false);
        } else if (i == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_event_schedule, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_event_empty_schedule, parent, false);
        }

        return new ScheduleViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Rows with an event use the event's id; headers and the today row use the negative ids
        // ScheduleBuilder counts down from -1.
        return !getItems().get(position).isHeader() && getItems().get(position).getEvent() != null ? getItems().get(position).getEvent().getId() : getItems().get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        ScheduleRow viewItem = getItem(position);
        if (viewItem.isHeader()) {
            if (viewItem.isWeek())
                return 1;
            else return 0;
        } else {
            if (viewItem.getEvent() != null)
                return 2;
            else return 3;
        }
    }

    @Override
    public void setItems(List<ScheduleRow> items) {
        // Cleared first so that bind records the today row of the new list, not the old one.
        todayPosition = -1;
        super.setItems(items);
    }

    public synchronized void addListener(EventClickListener listener) {
        listeners.add(listener);
    }

    public Calendar getDate() {
        return date == null ? Calendar.getInstance() : date;
    }

    public int getTodayPosition() {
        return todayPosition;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setSelectedPosition(int position) {
        // Nothing is redrawn here; only rows bound afterwards compare their adapter position with
        // it.
        this.selectedPosition = position;
    }

    private class ScheduleViewHolder extends BaseRecyclerAdapter<ScheduleRow>.BaseViewHolder {

        ScheduleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final ScheduleRow row, List<Object> payloads) {

            if (row.isHeader()) {
                if (row.isMonth())
                    ((ItemMonthSchedule) itemView).setItem(row.getMonthLabel().getText());
                else if (row.isWeek())
                    ((ItemWeekSchedule) itemView).setItem(row.getWeekLabel().getText());

            } else {
                // The cast needs both event layouts (types 2 and 3) to inflate an
                // ItemDateEventView.
                ItemDateEventView item = (ItemDateEventView) itemView;
                item.setItems(row);
                // A click calls every registered listener with this row's event, which is null on
                // the today row.
                item.setEventClickListener(v -> CollectionUtils.forEachElement(listeners, object -> {
                    object.onEventClick(row.getEvent());
                }));
                item.updateEvent(getAdapterPosition() == selectedPosition, row.getEvent());

                // Keeps the first today row to be bound; bind order follows scrolling, so this is
                // not a search of the list.
                if (todayPosition == -1 && row.isToday()) {
                   todayPosition = getAdapterPosition();
                }
            }
        }
    }
}
