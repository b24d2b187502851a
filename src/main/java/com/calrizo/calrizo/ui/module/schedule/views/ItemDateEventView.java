/*
 * Schedule row that pairs a date column with either an event card or an empty-day placeholder.
 * Which of the two exists depends on the inflated layout, so both are nullable and each method
 * checks before using them. setItems fills the row from a ScheduleRow, while updateEvent and
 * setEventClickListener act only on the event card.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.ui.module.schedule.calendar.ScheduleRow;

public class ItemDateEventView extends RelativeLayout {

    @BindView(R.id.item_date_view)
    ItemDateView itemDateView;

    @Nullable
    @BindView(R.id.item_event_view)
    ItemEventView itemEventView;

    @Nullable
    @BindView(R.id.item_empty_event_view)
    ItemEmptyEventForDay itemEmptyEventView;

    public ItemDateEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setItems(ScheduleRow item) {

        // Rows that don't start a week hide the date as INVISIBLE rather than GONE, so the date
        // column still takes up space and the row width stays the same.
        if (!item.isWeekStart()) {
            itemDateView.setVisibility(View.INVISIBLE);
        } else {
            itemDateView.setVisibility(View.VISIBLE);
        }

        // The date is filled in even when hidden, so a view that is reused and made visible again
        // shows correct text.
        itemDateView.setDate(
                item.getDayText(),
                item.getText(),
                item.isToday()
        );

        // The event card wins when present; the placeholder is used only without it, and if
        // neither exists the event is ignored.
        if (itemEventView != null) {
            itemEventView.setItem(item.getEvent());
        } else if (itemEmptyEventView != null) {
            itemEmptyEventView.setItem(item.getEvent());
        }
    }

    public void updateEvent(boolean highlighted, ScheduleEventDb event) {
        if (itemEventView != null) {
            itemEventView.setHighlighted(
                    highlighted,
                    event.getModule() == null
            );
        }
    }

    public void setEventClickListener(OnClickListener listener) {
        if (itemEventView != null) itemEventView.setOnClickListener(listener);
    }
}
