/*
 * Loads module details through a background service and relays its broadcasts to registered views.
 * setModuleId sends a load request tagged with this receiver's filter; onComplete registers the
 * receiver for the actions from LoadModuleDetailsFilter, and onReceive forwards start, end and
 * failure broadcasts whose filter matches to every view in the set. Views join with onItemAdded
 * and leave with onItemChanged; cancel unregisters the registration made by onComplete, so
 * onComplete must run first.
 */
package com.calrizo.calrizo.ui.module.overview.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsFilter;
import com.calrizo.calrizo.ui.module.overview.ModuleDetailsPresenter;
import com.calrizo.calrizo.ui.module.overview.ModuleDetailsView;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ModuleDetailsReceiver extends BroadcastReceiver implements ModuleDetailsPresenter {

    private final IntentHelper broadcaster;

    /**
     * A set, so adding the same view twice still gives it one callback per broadcast; notification
     * order is not fixed.
     */
    private final Set<ModuleDetailsView> listeners = new HashSet<>();
    /**
     * Tag sent with each load request and compared with the filter extra of incoming broadcasts,
     * so only answers carrying this tag reach the views.
     */
    private String filter = "module_details";
    private ReceiverRegistration subscription;

    ModuleDetailsReceiver(IntentHelper broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        String filter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        // A missing filter becomes the text "null", which does not match the receiver's filter, so
        // such broadcasts are ignored.
        if (filter == null) {
            filter = "null";
        }
        if (filter.equals(this.filter)) {
            if ("com.calrizo.calrizo.ACTION_START_LOAD_MODULE_DETAILS".equals(action)) {
                CollectionUtils.forEachElement(this.listeners, ModuleDetailsView::onModuleDetailsStarted);
            } else if ("com.calrizo.calrizo.ACTION_END_LOAD_MODULE_DETAILS".equals(action)) {
                CollectionUtils.forEachElement(this.listeners, ModuleDetailsView::onModuleDetailsLoaded);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // A failure broadcast without extras throws NullPointerException here.
                this.notifyFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    private void notifyFailure(@NonNull Bundle extras) {
        final String failedAction = extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        // Only failures tagged as module-detail loads reach the views; other failed actions
        // arriving on this broadcast are dropped.
        if ("LOAD_MODULE_DETAILS".equals(failedAction)) {
            CollectionUtils.forEachElement(listeners, view -> view.onLoadError((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    @Override
    public void onItemAdded(ModuleDetailsView listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onItemChanged(ModuleDetailsView listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onComplete() {
        ReceiverRegistration registration = this.broadcaster.createReceiverRegistration(this::getDetailKeys);
        registration.register(this);
        this.subscription = registration;
    }

    private Set<String> getDetailKeys() {
        Set<String> strings = new HashSet<>();
        strings.addAll(new LoadModuleDetailsFilter().getActions());
        return strings;
    }

    @Override
    public void cancel() {
        this.broadcaster.unregister(this.subscription);
    }

    @Override
    public void setModuleId(int moduleId) {
        ServiceIntentBuilder builder = this.broadcaster.createIntentBuilder("com.calrizo.calrizo.ACTION_LOAD_MODULE_DETAILS");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", this.filter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_PARAM", moduleId);
        builder.start();
    }
}
