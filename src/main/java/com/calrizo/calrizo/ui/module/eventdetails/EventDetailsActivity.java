/*
 * Built through EventDetailsComponent: EventDetailsModule turns the intent's event id and calendar
 * flag into a presenter, and injectComponent stores that presenter in the field. onCreate then
 * calls onRetry, which calls back showEvent or showEventMissing to fill the layout's text views.
 * The presenter is also handed to the base activity through loadItems.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.utils.DateUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows one schedule event: its name, module, time, place and description.
 */
public class EventDetailsActivity extends BaseActivity implements EventDetailsView {

    /**
     * Package-visible so EventDetailsActivityInjector can set it directly.
     */
    @Inject
    EventDetailsPresenter presenter;

    /**
     * EventDetailsModule reads "arg_event_id" and "arg_global" back.
     */
    public static Intent newIntent(Context context, int eventId, boolean globalCalendar) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra("arg_event_id", eventId);
        intent.putExtra("arg_global", globalCalendar);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar is set up before the presenter is asked, because showEvent writes the title.
        presenter.onRetry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEvent(ScheduleEventDb event, boolean showModule) {
        // An empty or null name shows not_available in both the title and the name field.
        setTitle(TextUtils.isEmpty(event.getName()) ? getString(R.string.not_available) : event.getName());
        ((TextView) findViewById(R.id.event_details_name)).setText(
                TextUtils.isEmpty(event.getName()) ? getString(R.string.not_available) : event.getName());

        TextView module = findViewById(R.id.event_details_module);
        if (event.getModule() == null) {
            module.setText(R.string.public_event);
        } else {
            module.setText(event.getModule().getModuleName());
        }
        // Example: a public event, one with no module, shows the public-event text even when
        // showModule is false. A module's event with showModule false hides the module line.
        module.setVisibility(showModule || event.getModule() == null ? View.VISIBLE : View.GONE);

        ((TextView) findViewById(R.id.event_details_time)).setText(
                DateUtils.formatDateTime(this, event.getStartDate()) + " - "
                        + DateUtils.formatDateTime(this, event.getEndDate()));
        ((TextView) findViewById(R.id.event_details_location)).setText(
                TextUtils.isEmpty(event.getLocationName()) ? getString(R.string.not_available) : event.getLocationName());
        ((TextView) findViewById(R.id.event_details_description)).setText(
                TextUtils.isEmpty(event.getDescription()) ? getString(R.string.not_available) : event.getDescription());
    }

    /**
     * Only the name field is changed; the other fields keep whatever the layout holds.
     */
    @Override
    public void showEventMissing() {
        ((TextView) findViewById(R.id.event_details_name)).setText(R.string.not_available);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createEventDetailsComponent(new EventDetailsModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_event_details;
    }

    @Override
    protected int getModuleId() {
        // Looks up the event again from the intent id, separately from the module's lookup. The id
        // defaults to -1 when missing, and the method returns 0 when the event is not stored.
        ScheduleEventDb event = RealmQueries.getScheduleEventById(getIntent().getIntExtra("arg_event_id", -1));
        return event == null ? 0 : event.getModuleId();
    }
}
