/*
 * Shows the activity feed. The presenter is injected through ActivitiesModule, and onCreate sets
 * up the toolbar and list, then asks the presenter to load. The presenter answers through
 * showActivities, which turns the entries into grouped rows for the adapter. The presenter is also
 * handed to the base activity's subscription list, and the toolbar's filter action opens a filter
 * sheet.
 */
package com.calrizo.calrizo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.model.ScheduleEntry;
import com.calrizo.calrizo.ui.activity.adapter.ActivityListAdapter;
import com.calrizo.calrizo.ui.activity.adapter.ActivityListBuilder;
import com.calrizo.calrizo.ui.activity.views.FilterActivitiesView;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

/**
 * The activity feed: entries newest first under today, yesterday and date headers, with a filter
 * sheet for the period.
 */
public class ActivitiesActivity extends BaseActivity implements ActivitiesView {

    /**
     * Package-visible rather than private, so ActivitiesActivity_MembersInjector can assign it; it
     * stays null until injectComponent has run.
     */
    ActivitiesPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_activities)
    RecyclerView recyclerView;
    @BindView(R.id.activities_empty)
    TextView emptyView;

    /**
     * Created with the activity and attached to the list in onCreate. showActivities replaces its
     * items on every call, so a second load does not append rows.
     */
    private final ActivityListAdapter adapter = new ActivityListAdapter();

    public static Intent newIntent(Context context) {
        return new Intent(context, ActivitiesActivity.class);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a screen component around an ActivitiesModule that offers this activity as the
        // ActivitiesView, then fills presenter.
        appComponent.createActivityScreenComponent(new ActivitiesModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activities;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar, list and presenter are read right after this call, so the base onCreate
        // must already have bound the views and injected the presenter.
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.activities_title_uicommon);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs last, so the adapter is attached before showActivities can set items.
        presenter.loadActivities();
    }

    @Override
    public void showActivities(List<ScheduleEntry> activities) {
        // Both localized labels are passed in for the today and yesterday headers, so the builder
        // needs no Context.
        adapter.setItems(ActivityListBuilder.buildItems(activities,
                getString(R.string.activities_today_uicommon), getString(R.string.activities_yesterday_uicommon)));
        // Decided from the raw entries, not from the built rows. An empty list shows the empty
        // text over an empty adapter, and a single entry hides it.
        emptyView.setVisibility(activities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activities, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow, closes the screen with no result. The filter action shows the sheet
        // under the tag "FilterActivitiesView" and consumes the click, and anything else goes to
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_filter_activities) {
            FilterActivitiesView.newInstance().show(getSupportFragmentManager(), "FilterActivitiesView");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
