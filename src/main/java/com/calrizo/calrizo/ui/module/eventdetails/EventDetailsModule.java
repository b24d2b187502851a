/*
 * Every binding reads the activity passed to the constructor, so the module must be built with an
 * activity whose launch intent is already set. The presenter binding maps the interface to
 * DefaultEventDetailsPresenter.
 */
package com.calrizo.calrizo.ui.module.eventdetails;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.database.query.RealmQueries;

import dagger.Provides;

/**
 * Reads the event id and the global calendar flag that EventDetailsActivity.newIntent put in the
 * launch intent.
 */
@dagger.Module
public class EventDetailsModule {

    private final EventDetailsActivity activity;

    public EventDetailsModule(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    EventDetailsView provideView() {
        return activity;
    }

    /**
     * Null when the intent has no event id or the event is not stored.
     */
    @Provides
    ScheduleEventDb provideEvent() {
        // No intent or no extras gives null, without a lookup.
        if (activity.getIntent() == null || activity.getIntent().getExtras() == null) {
            return null;
        }
        return RealmQueries.getScheduleEventById(activity.getIntent().getExtras().getInt("arg_event_id", -1));
    }

    @Provides
    boolean provideGlobalCalendar() {
        // Defaults to false, the per-module case, when the intent or the extra is missing.
        return activity.getIntent() != null && activity.getIntent().getBooleanExtra("arg_global", false);
    }

    @Provides
    EventDetailsPresenter providePresenter(DefaultEventDetailsPresenter presenter) {
        return presenter;
    }
}
