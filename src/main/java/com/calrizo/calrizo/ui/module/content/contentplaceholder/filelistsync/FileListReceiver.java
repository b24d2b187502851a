/*
 * Bridges the file-list sync service and placeholder views. syncModule starts the service with
 * this receiver's filter and folder type 1. onReceive accepts only broadcasts that echo that
 * filter, folder type 1 and the module id set by subscribeModule. Accepted broadcasts are fanned
 * out to the registered ContentPlaceholderView listeners, and currentIntent records whether a sync
 * is running. onComplete must run before cancel, because cancel unregisters the subscription that
 * onComplete creates.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.bg.synchronize.filesync.FileListActionFilter;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderRouter;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderView;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class FileListReceiver extends BroadcastReceiver implements ContentPlaceholderRouter {


    /**
     * Sent as the request filter by syncModule and required as the answer filter in onReceive, so
     * only replies to these requests pass.
     */
    private String syncFilter = "com.calrizo.calrizo.SYNC_FILES_FILTER";

    /**
     * Stays -1 until subscribeModule is called. A broadcast without a module id extra reads -2 in
     * onReceive, so it never matches either value.
     */
    private int moduleId = -1;

    /**
     * Holds the latest accepted broadcast while a sync runs and is null otherwise. The end and
     * failure broadcasts and the sync branch of startActivity reset it, and openSectionList checks
     * it.
     */
    private Intent currentIntent = null;

    private final IntentHelper syncManager;
    private final ServiceSettings cancelEmitter;
    /**
     * A HashSet, so adding a view twice keeps one entry and notification order is not fixed.
     */
    private final Set<ContentPlaceholderView> listeners = new HashSet<>();
    private final AppSettings stateEmitter;

    private ReceiverRegistration subscription;

    FileListReceiver(IntentHelper syncManager,
                     ServiceSettings cancelEmitter,
                     AppSettings stateEmitter) {
        this.syncManager = syncManager;
        this.cancelEmitter = cancelEmitter;
        this.stateEmitter = stateEmitter;
    }

    private void notifyConflict(Intent intent) {
        if (intent != null && intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") != null) {
            String nodeId = intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID");

            CollectionUtils.forEachElement(listeners, it -> it.openFile(nodeId));
        }
    }

    /**
     * Only failures tagged SYNCHRONIZE_FILE_LIST reach the listeners, with the EXTRA_THROWABLE
     * extra cast to Throwable; other tags are dropped.
     */
    private void notifyFailure(Bundle bundle) {
        if ("SYNCHRONIZE_FILE_LIST".equals(
                bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, it -> it.onSyncError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    private void notifyProgress(Intent intent) {
        if (intent != null && intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            UploadProgress uploadProgress =
                    intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS");

            CollectionUtils.forEachElement(listeners, it -> it.showMessage(uploadProgress));
        }
    }

    /**
     * Copies the actions reported by FileListActionFilter into a new HashSet; onComplete hands
     * this method to createReceiverRegistration.
     */
    private Set<String> loadSyncedNodeIds() {
        FileListActionFilter actionFilters = new FileListActionFilter();
        return new HashSet<>(actionFilters.getActions());
    }

    @Override
    public void onItemChanged(ContentPlaceholderView listener) {
        listeners.remove(listener);
    }

    /**
     * A cancel request sets the delete-canceled flag through ServiceSettings.
     * ACTION_SYNC_FILE_LIST clears currentIntent, marks the app as not in sync, stops the service
     * for that intent and reports onSyncFailed to the listeners. Other actions are ignored.
     */
    @Override
    public void startActivity(Intent intent) {
        if ("com.calrizo.calrizo.REQUEST_ACTION_CANCEL".equals(intent.getAction())) {
            cancelEmitter.edit(it -> it.setDeleteCanceled(true));
        } else if ("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST".equals(intent.getAction())) {
            currentIntent = null;
            stateEmitter.edit(it -> it.setInSync(false));
            syncManager.stopService(intent);
            CollectionUtils.forEachElement(listeners, ContentPlaceholderView::onSyncFailed);
        }
    }

    @Override
    public void subscribeModule(int id) {
        moduleId = id;
    }

    @Override
    public void cancel() {
        syncManager.unregister(subscription);
    }

    /**
     * Wraps the section id in a one-element list, so 4 becomes [4]. Replies are later matched on
     * this filter and folder type, but on the subscribeModule id rather than on sectionId.
     */
    @Override
    public void syncModule(int sectionId) {
        ArrayList<Integer> moduleIds = new ArrayList<>();
        moduleIds.add(sectionId);
        ServiceIntentBuilder builder = syncManager.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", syncFilter);
        builder.putInt("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", 1);
        builder.putIntegerList("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleIds);
        builder.start();
    }

    /**
     * Replays startSync to the listeners only while currentIntent shows a sync in progress.
     */
    @Override
    public void openSectionList() {
        if (currentIntent == null) {
            return;
        }

        CollectionUtils.forEachElement(listeners, ContentPlaceholderView::startSync);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String answerFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        // A missing answer filter becomes "root", which differs from syncFilter, so such
        // broadcasts are dropped.
        if (answerFilter == null) {
            answerFilter = "root";
        }
        int moduleId = intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -2);
        int folderType = intent.getIntExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", -2);


        // Example: after subscribeModule(5), a broadcast with the sync filter, module id 5 and
        // folder type 1 passes. With folder type 2, or with no module id (read as -2), it is
        // ignored. Each accepted broadcast is stored as currentIntent before its action is
        // examined.
        if (syncFilter.equals(answerFilter) && this.moduleId == moduleId && folderType == 1) {
            currentIntent = intent;

            if ("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, ContentPlaceholderView::startSync);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                notifyProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC".equals(action)) {
                currentIntent = null;
                CollectionUtils.forEachElement(listeners, ContentPlaceholderView::onSyncCompleted);
            } else if ("com.calrizo.calrizo.ACTION_CONFLICT_FILE_LIST_SYNC".equals(action)) {
                notifyConflict(intent);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                currentIntent = null;
                // requireNonNull makes a failure broadcast without extras throw
                // NullPointerException, after currentIntent has already been cleared.
                notifyFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void onItemAdded(ContentPlaceholderView listener) {
        listeners.add(listener);
    }

    /**
     * Builds the registration from loadSyncedNodeIds and registers this receiver; cancel depends
     * on the subscription stored here.
     */
    @Override
    public void onComplete() {
        subscription = syncManager.createReceiverRegistration(this::loadSyncedNodeIds);
        subscription.register(this);
    }
}
