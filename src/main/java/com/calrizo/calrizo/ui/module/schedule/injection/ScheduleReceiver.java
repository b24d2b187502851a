/*
 * Connects schedule fetching to schedule listeners through broadcasts. fetchSchedule sets the
 * correlation filter and starts a request carrying the module id and the global calendar flag.
 * subscribe registers this receiver for the actions from ScheduleIntentFilter. onReceive
 * dispatches loading started, loading finished and failure callbacks for replies that carry that
 * filter. cancel unregisters the registration made in subscribe, so subscribe has to be called
 * before cancel.
 */
package com.calrizo.calrizo.ui.module.schedule.injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.bg.schedule.ScheduleIntentFilter;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.ui.module.schedule.ScheduleEventsListener;
import com.calrizo.calrizo.ui.module.schedule.ScheduleInteractor;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ScheduleReceiver extends BroadcastReceiver implements ScheduleInteractor {

    private final IntentHelper bus;
    private final Set<ScheduleEventsListener> listeners = new HashSet<>();
    private ReceiverRegistration subscription;
    /**
     * Null until fetchSchedule runs, so no reply can match before the first request; after that it
     * stays get_schedule.
     */
    private String filter;

    ScheduleReceiver(IntentHelper bus) {
        this.bus = bus;
    }

    private void handleSchedule(Intent intent) {

    }

    /**
     * Only failures tagged GET_SCHEDULE reach listeners; the throwable extra is cast to Throwable,
     * so a value of another type throws ClassCastException.
     */
    private void notifyFailure(Bundle bundle) {
        String failureTag = bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        if ("GET_SCHEDULE".equals(failureTag)) {
            CollectionUtils.forEachElement(listeners, l -> l.onScheduleError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Copies the action strings of ScheduleIntentFilter into a new set for the registration.
     */
    private Set<String> loadFilters() {
        ScheduleIntentFilter filter = new ScheduleIntentFilter();
        return new HashSet<>(filter.getActions());
    }

    @Override
    public void cancel() {
        bus.unregister(subscription);
    }

    @Override
    public void fetchSchedule(int moduleId, boolean globalCal) {
        String action = "com.calrizo.calrizo.ACTION_GET_SCHEDULE";
        filter = "get_schedule";
        ServiceIntentBuilder builder = bus.createIntentBuilder(action);
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", filter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        // Every request uses the same filter value, so onReceive handles replies to any earlier
        // request in the same way.
        builder.putBoolean("com.calrizo.calrizo.EXTRA_GLOBAL_CAL", globalCal);
        builder.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        String receivedFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");

        // Substitutes the text null for a missing answer filter so that equals below is called on
        // a non-null string.
        receivedFilter = receivedFilter == null ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");

        // Before any fetch the filter field is null and equals returns false, so every broadcast
        // is ignored.
        if (receivedFilter.equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_GET_SCHEDULE".equals(action)) {
                CollectionUtils.forEachElement(listeners, l -> l.onScheduleLoadingStarted());
            } else if ("com.calrizo.calrizo.ACTION_SEND_SCHEDULE".equals(action)) {
                handleSchedule(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_GET_SCHEDULE".equals(action)) {
                CollectionUtils.forEachElement(listeners, l -> l.onScheduleLoadingFinished());
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                notifyFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void addListener(ScheduleEventsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void subscribe() {
        subscription = bus.createReceiverRegistration(() -> loadFilters());
        subscription.register(this);
    }

    @Override
    public void removeListener(ScheduleEventsListener listener) {
        listeners.remove(listener);
    }
}
