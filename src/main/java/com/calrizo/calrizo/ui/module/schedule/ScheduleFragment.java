/*
 * Fragment showing the schedule as a list. Its arguments carry a module id and a global flag,
 * which ScheduleModule reads to build the presenter. On view creation it sets up the list, starts
 * the presenter and calls refreshSchedule, which shows the stored events and asks for fresh ones;
 * hideProgress redraws from storage when loading ends. setEvents turns events into rows through
 * ScheduleBuilder and keeps the ScheduleResult, so selectDate can map a day to a row. The
 * presenter is cancelled in onDestroy rather than through loadItems.
 */
package com.calrizo.calrizo.ui.module.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsActivity;
import com.calrizo.calrizo.ui.module.schedule.calendar.EventClickListener;
import com.calrizo.calrizo.ui.module.schedule.calendar.ScheduleAdapter;
import com.calrizo.calrizo.ui.module.schedule.calendar.ScheduleBuilder;
import com.calrizo.calrizo.ui.module.schedule.calendar.ScheduleResult;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The schedule page: a module's events, or with the global flag every event, listed by month and
 * week with a today marker.
 */
public class ScheduleFragment extends BaseFragment implements ScheduleView, EventClickListener {

    @Inject
    SchedulePresenter presenter;

    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar progressBar;

    private final ScheduleAdapter adapter = new ScheduleAdapter();
    /**
     * Row layout from the last setEvents. It stays null until events are first shown, and until
     * then selectDate does nothing.
     */
    private ScheduleResult result;

    /**
     * The schedule of one module, as a page of the module screen.
     */
    public static ScheduleFragment newInstance(int moduleId) {
        return create(moduleId, false);
    }

    /**
     * The schedule of every module when global is true, as the dashboard's calendar.
     */
    public static ScheduleFragment newInstance(boolean global) {
        // The global schedule carries -1 as its module id, the same value getModuleId returns
        // without arguments.
        return create(-1, global);
    }

    private static ScheduleFragment create(int moduleId, boolean global) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putInt("arg_module", moduleId);
        args.putBoolean("arg_global", global);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createScheduleComponent(new ScheduleModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected int getModuleId() {
        return getArguments() == null ? -1 : getArguments().getInt("arg_module", -1);
    }

    boolean isGlobal() {
        // This is false when there are no arguments or the flag is missing.
        return getArguments() != null && getArguments().getBoolean("arg_global", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_schedule);
        emptyView = view.findViewById(R.id.schedule_empty);
        progressBar = view.findViewById(R.id.schedule_progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addListener(this);

        // start comes before refreshSchedule, which already calls getEvents and loadEvents on the
        // presenter.
        presenter.start();
        refreshSchedule();
    }

    @Override
    public void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }

    /**
     * Shows what is stored now and asks the service for fresh events.
     */
    public void refreshSchedule() {
        // Calls made before onViewCreated are ignored, because there is no list to fill yet.
        if (recyclerView == null) {
            return;
        }
        // Stored events are shown first, so the list is not blank while the request runs.
        setEvents(presenter.getEvents());
        presenter.loadEvents();
    }

    /**
     * Scrolls to the first event of the given day, if the list has one.
     */
    public void selectDate(Date date) {
        if (result == null || date == null) {
            return;
        }
        // Negative positions are ignored, so a day without a row leaves the list and the selection
        // unchanged.
        int position = result.getPosition(new ScheduleResult.DayKey(date));
        if (position >= 0) {
            adapter.setSelectedPosition(position);
            // The whole list is rebound, so both the old and the new selected rows are redrawn.
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The dashboard passes the date picked in its calendar sheet.
     */
    @Override
    public void onData(Object data) {
        // Data of any other type is ignored.
        if (data instanceof Date) {
            selectDate((Date) data);
        }
    }

    /**
     * Opens the tapped event; the today row without events carries none.
     */
    @Override
    public void onEventClick(ScheduleEventDb event) {
        if (event != null) {
            // The global flag is passed on with the event id.
            startActivity(EventDetailsActivity.newIntent(getContext(), event.getId(), isGlobal()));
        }
    }

    @Override
    public void setEvents(List<ScheduleEventDb> events) {
        if (recyclerView == null) {
            return;
        }
        result = ScheduleBuilder.build(events, Locale.getDefault().getLanguage());
        adapter.setItems(result.getRows());
        // Emptiness is judged on the events, not the rows, because the built rows can still hold
        // headers or a today row.
        emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        // With at least one header the list jumps to the last header, and with none it keeps its
        // position.
        if (result.getLastHeaderIndex() >= 0) {
            recyclerView.scrollToPosition(result.getLastHeaderIndex());
        }
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading has ended, so the stored events are shown again.
     */
    @Override
    public void hideProgress() {
        // Before onViewCreated progressBar is null, so only the base handling runs and nothing is
        // redrawn.
        super.hideProgress();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            // Reloads from storage, so the events saved by the finished request appear.
            setEvents(presenter.getEvents());
        }
    }

    @Override
    public void hideEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
