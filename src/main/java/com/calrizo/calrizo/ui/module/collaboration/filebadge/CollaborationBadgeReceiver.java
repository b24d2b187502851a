/*
 * Relays file-badge sync broadcasts to the attached collaboration views and starts badge sync
 * requests for a module. register builds a receiver registration from the sync action set and
 * registers this instance. onPageChanged sends a service request tagged with the filter string.
 * onReceive handles only broadcasts whose answer-filter extra equals that same string, mapping the
 * start, end and failure actions to showLoading, hideLoading and showError on every view. attach
 * and detach maintain the view set, and cancel unregisters the stored registration, which stays
 * null until register has run.
 */
package com.calrizo.calrizo.ui.module.collaboration.filebadge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.background.synchronize.filebadgesync.SyncFileBadgeActions;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationMvpView;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationPresenter;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class CollaborationBadgeReceiver extends BroadcastReceiver implements CollaborationPresenter {

    /**
     * A HashSet keeps one entry when the same view is attached twice, so each view gets one
     * callback per broadcast.
     */
    private final Set<CollaborationMvpView> views = new HashSet<>();
    private final IntentHelper intentHelper;
    /**
     * Sent as the request filter in onPageChanged and compared against the answer filter in
     * onReceive, so replies are handled only when the two strings match.
     */
    private String filter = "com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_COLL";
    private ReceiverRegistration registration;

    CollaborationBadgeReceiver(IntentHelper intentHelper) {
        this.intentHelper = intentHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only broadcasts answered for this receiver's filter are handled
        String received = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        // received is never null here, because a missing extra has been turned into the text
        // "null". That text does not equal the filter, so such broadcasts are ignored.
        if (received.equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(views, CollaborationMvpView::showLoading);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(views, CollaborationMvpView::hideLoading);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // Failure broadcasts must carry extras: one without any extras throws
                // NullPointerException here.
                handleFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    private void handleFailure(Bundle extras) {
        String tag = extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        // Only failures tagged for file-badge sync reach the views, and other tags are dropped.
        // The throwable is read from the extras once per view, and a missing one yields a null
        // error.
        if ("SYNCHRONIZE_FILE_BADGE".equals(tag)) {
            CollectionUtils.forEachElement(
                    views, view -> view.showError((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Copies the action list of a fresh SyncFileBadgeActions into a set, which drops duplicate
     * actions. It is passed to the registration as a method reference rather than as a ready set.
     */
    private Set<String> getSyncActions() {
        Set<String> filters = new HashSet<>();
        SyncFileBadgeActions actions = new SyncFileBadgeActions();

        filters.addAll(actions.getActions());

        return filters;
    }


    @Override
    public void register() {
        // The registration is kept so that cancel can later unregister this same instance.
        registration = intentHelper.createReceiverRegistration(this::getSyncActions);
        registration.register(this);
    }

    @Override
    public void attach(CollaborationMvpView view) {
        views.add(view);
    }

    @Override
    public void detach(CollaborationMvpView view) {
        views.remove(view);
    }

    @Override
    public void onPageChanged(int moduleId) {
        // The folder type is fixed at 2. The filter extra is what lets onReceive pick out the
        // answers to this request among other sync broadcasts.
        ServiceIntentBuilder builder = intentHelper.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_BADGE_LIST_COLLAB");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", filter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        builder.putInt("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", 2);
        builder.start();
    }

    @Override
    public void cancel() {
        intentHelper.unregister(registration);
    }
}
