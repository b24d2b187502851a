/*
 * Requests a file-badge sync from a background service, then passes the service's progress
 * broadcasts to a set of ContentSectionView listeners. Call onComplete first: it registers this
 * receiver for the sync actions and keeps the registration that cancel later releases.
 * requestSection starts the service with a filter string. onReceive only acts on broadcasts whose
 * answer filter equals that same string. It maps each start, end and failure action to
 * showLoading, onDone or onError on every listener.
 */
package com.calrizo.calrizo.ui.module.content.activity.filebadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.background.synchronize.filebadgesync.SyncFileBadgeActions;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionManager;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionView;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class FileBadgeReceiver extends BroadcastReceiver implements ContentSectionManager {

    /**
     * Listeners added by onItemAdded and removed by onItemChanged. A HashSet, so adding the same
     * view twice still notifies it only once.
     */
    private final Set<ContentSectionView> listeners = new HashSet<>();
    private final IntentHelper intentHelper;
    /**
     * Stays null until onComplete runs, and cancel passes whatever it holds to unregister.
     */
    private ReceiverRegistration registration;

    /**
     * Sent with every request and compared against the answer filter of each broadcast, so replies
     * carrying any other filter are ignored.
     */
    private String filterAction = "com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_CON";

    FileBadgeReceiver(IntentHelper intentHelper) {
        this.intentHelper = intentHelper;
    }

    /**
     * Only failures tagged for the file-badge sync reach the listeners. The throwable is read from
     * the extras and cast, so a missing entry arrives as null.
     */
    private void handleFailure(Bundle bundle) {
        final String tag = bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");

        if ("SYNCHRONIZE_FILE_BADGE".equals(tag)) {
            CollectionUtils.forEachElement(listeners, (ContentSectionView listener) -> listener.onError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Copies the sync actions into a set, so duplicate action strings collapse into one filter
     * entry.
     */
    private Set<String> collectFilters() {
        Set<String> filter = new HashSet<>();
        filter.addAll(new SyncFileBadgeActions().getActions());
        return filter;
    }

    @Override
    public void requestSection(int module) {
        ServiceIntentBuilder builder = intentHelper.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_BADGE_LIST");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", filterAction);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_ID", module);
        builder.start();
    }

    @Override
    public void cancel() {
        intentHelper.unregister(registration);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A missing answer filter becomes the literal "null", which never equals filterAction, so
        // such broadcasts are dropped instead of throwing.
        String answerFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        if (answerFilter.equals(filterAction)) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, (ContentSectionView::showLoading));

            } else if ("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, (ContentSectionView::onDone));

            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // A failure broadcast without extras throws here instead of notifying listeners.
                handleFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void onItemAdded(ContentSectionView listener) {
        listeners.add(listener);
    }

    @Override
    public void onComplete() {
        ReceiverRegistration newRegistration = intentHelper
                .createReceiverRegistration(this::collectFilters);
        newRegistration.register(this);
        registration = newRegistration;
    }

    @Override
    public void onItemChanged(ContentSectionView listener) {
        listeners.remove(listener);
    }
}
