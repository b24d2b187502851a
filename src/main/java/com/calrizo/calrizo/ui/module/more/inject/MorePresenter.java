/*
 * Connects background service requests with module screens. syncModule, loadParticipants,
 * syncFileList and loadSchedule each start a service request tagged with its own answer filter,
 * and onReceive sends the broadcast replies that carry that filter back to every registered
 * ModuleView. onComplete has to run before any reply can arrive, because it registers this
 * receiver for the combined actions of four intent filters; cancel unregisters it. onModuleStarted
 * stops the last started request and sets a stopped flag, which blocks the three follow-up loads
 * until syncModule clears it.
 */
package com.calrizo.calrizo.ui.module.more.inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsFilter;
import com.calrizo.calrizo.bg.participants.LoadParticipantsFilter;
import com.calrizo.calrizo.bg.schedule.ScheduleIntentFilter;
import com.calrizo.calrizo.bg.synchronize.filesync.FileListActionFilter;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.module.more.ModuleView;
import com.calrizo.calrizo.ui.module.more.ModulePresenterBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import static com.calrizo.calrizo.util.CollectionUtils.forEachElement;

public class MorePresenter extends BroadcastReceiver implements ModulePresenterBase {

    private final IntentHelper dispatcher;
    /**
     * Views that receive every broadcast outcome; being a set, a view added twice is notified only
     * once.
     */
    private final Set<ModuleView> listeners = new HashSet<>();
    /**
     * Answer filter strings sent with each request and compared in onReceive against the reply's
     * answer filter extra, so each reply is matched to the request kind that caused it.
     */
    private final String syncFilter = "com.calrizo.calrizo.SYNC_FILES_FILTER_more";
    private final String scheduleFilter = "get_schedule_more";
    private final String moduleDetailsFilter = "module_details_more";
    private final String participantsFilter = "participants_more";
    /**
     * Module chosen through onModuleClicked, and -1 until then. File-list replies with no module
     * id extra read as -2, which differs from this initial value.
     */
    private int moduleId = -1;
    /**
     * Set by onComplete and handed back to the dispatcher by cancel.
     */
    private ReceiverRegistration registration;
    /**
     * Last request intent built by a start method. It carries only the action, not the builder's
     * extras, and onModuleStarted uses it to stop the service.
     */
    private Intent lastIntent;
    /**
     * Set by onModuleStarted and cleared only by syncModule; while it is true, loadParticipants,
     * syncFileList and loadSchedule return without starting anything.
     */
    private boolean stopped;

    MorePresenter(IntentHelper dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Routes first by answer filter, then by action. A missing filter extra becomes the string
     * null, which matches none of the four filters, so that broadcast is ignored. Example:
     * END_FILE_LIST_SYNC with the sync filter and module id 7 calls onModuleUpdated only if
     * onModuleClicked(7) was the last click.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String receivedFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        int moduleIddd = intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -2);

        // Only file-list replies are checked against the clicked module id; the other three groups
        // accept replies for any module.
        if (receivedFilter.equals(syncFilter) && moduleId == moduleIddd) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC".equals(action)) {
                forEachElement(listeners, ModuleView::showFileListLoading);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                handleSyncProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_CONFLICT_FILE_LIST_SYNC".equals(action)) {
                handleConflictIntent(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC".equals(action)) {
                forEachElement(listeners, ModuleView::onModuleUpdated);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {

                // Failure replies must carry extras, or requireNonNull throws a
                // NullPointerException; the same holds in the other three groups.
                handleSyncFailure(Objects.requireNonNull(intent.getExtras()));
            }
        } else if (receivedFilter.equals(scheduleFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_GET_SCHEDULE".equals(action)) {
                forEachElement(listeners, ModuleView::showSyncingScheduleMessage);
            } else if ("com.calrizo.calrizo.ACTION_END_GET_SCHEDULE".equals(action)) {
                forEachElement(listeners, ModuleView::hideLoading);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                handleScheduleFailure(Objects.requireNonNull(intent.getExtras()));
            }
        } else if (receivedFilter.equals(moduleDetailsFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_LOAD_MODULE_DETAILS".equals(action)) {
                forEachElement(listeners, ModuleView::showSyncingModuleDetails);
            } else if ("com.calrizo.calrizo.ACTION_END_LOAD_MODULE_DETAILS".equals(action)) {
                forEachElement(listeners, ModuleView::onSyncSuccess);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                handleModuleDetailsFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
        // This block is a separate if, not an else-if, but the four filter strings all differ, so
        // at most one group handles a given reply.
        if (receivedFilter.equals(participantsFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_LOAD_PARTICIPANTS".equals(action)) {
                forEachElement(listeners, ModuleView::showSyncingParticipantsMessage);
            } else if ("com.calrizo.calrizo.ACTION_END_LOAD_PARTICIPANTS".equals(action)) {
                forEachElement(listeners, ModuleView::hideLoading);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                handleParticipantsFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    /**
     * Opens the conflicting file in each view by its node id; a reply without a node id does
     * nothing.
     */
    private void handleConflictIntent(Intent intent) {
        if (intent != null && intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") != null) {
            String nodeId = intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID");

            forEachElement(listeners, moduleView -> moduleView.openFile(nodeId));
        }
    }

    /**
     * Passes the serialized Throwable on only when the failure tag names module-detail loading;
     * any other tag, or none, is dropped.
     */
    private void handleModuleDetailsFailure(Bundle extras) {
        String EXTRA_FAILURE_TAG = extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        if ("LOAD_MODULE_DETAILS".equals(EXTRA_FAILURE_TAG)) {
            // The Throwable is read again for each view, and a missing entry arrives as null.
            forEachElement(listeners, view -> view.onSyncError((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Same tag check for participant loading, reported through onSyncFailed.
     */
    private void handleParticipantsFailure(Bundle extras) {
        String EXTRA_FAILURE_TAG = extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        if ("LOAD_PARTICIPANTS".equals(EXTRA_FAILURE_TAG)) {
            forEachElement(listeners, view -> view.onSyncFailed((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Same tag check for schedule loading, reported through onSyncFailure.
     */
    private void handleScheduleFailure(Bundle extras) {
        String EXTRA_FAILURE_TAG = extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        if ("GET_SCHEDULE".equals(EXTRA_FAILURE_TAG)) {
            forEachElement(listeners, view -> view.onSyncFailure((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Same tag check for file-list sync, reported through onModuleError.
     */
    private void handleSyncFailure(Bundle extras) {
        String EXTRA_FAILURE_TAG = extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");
        if ("SYNCHRONIZE_FILE_LIST".equals(EXTRA_FAILURE_TAG)) {//when EXTRA_FAILURE_TAG = SYNCHRONIZE_FILE_LIST
            forEachElement(listeners, view -> view.onModuleError((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Hands the UploadProgress parcel to each view's showModuleData; a reply without it is
     * ignored.
     */
    private void handleSyncProgress(Intent intent) {
        if (intent != null && intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            UploadProgress progress = intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS");
            forEachElement(listeners, detailsView -> detailsView.showModuleData(progress));
        }
    }

    /**
     * Registers this receiver with the dispatcher, passing collectFilters as a method reference so
     * the dispatcher asks for the action set itself.
     */
    @Override
    public void onComplete() {

        registration = dispatcher.createReceiverRegistration(this::collectFilters);
        registration.register(this);
    }

    /**
     * Union of the actions of the four action filters; an action present in more than one filter
     * is kept once.
     */
    private Set<String> collectFilters() {

        Set<String> filters = new HashSet<>();
        filters.addAll(new LoadModuleDetailsFilter().getActions());
        filters.addAll(new ScheduleIntentFilter().getActions());
        filters.addAll(new LoadParticipantsFilter().getActions());
        filters.addAll(new FileListActionFilter().getActions());

        return filters;
    }

    @Override
    public void onItemAdded(ModuleView view) {
        listeners.add(view);
    }

    /**
     * Removes the view from the notified set, so no further callbacks reach it.
     */
    @Override
    public void onItemChanged(ModuleView view) {
        listeners.remove(view);
    }

    @Override
    public void onModuleClicked(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void cancel() {
        dispatcher.unregister(registration);
    }

    /**
     * Starts module-detail loading and clears the stopped flag, which lets the other three loads
     * run again. The id goes under the module param key, while the other requests use the module
     * id key.
     */
    @Override
    public void syncModule(int moduleId) {
        this.stopped = false;
        // Only the action is kept here, which is enough to stop the service later.
        lastIntent = new Intent("com.calrizo.calrizo.ACTION_LOAD_MODULE_DETAILS");
        ServiceIntentBuilder builder = dispatcher.createIntentBuilder("com.calrizo.calrizo.ACTION_LOAD_MODULE_DETAILS");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", moduleDetailsFilter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_PARAM", moduleId);
        builder.start();
    }

    @Override
    public void loadParticipants(int moduleId) {
        if (stopped) {
            return;
        }

        lastIntent = new Intent("com.calrizo.calrizo.ACTION_LOAD_PARTICIPANTS");
        ServiceIntentBuilder builder = dispatcher.createIntentBuilder("com.calrizo.calrizo.ACTION_LOAD_PARTICIPANTS");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", participantsFilter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        builder.start();
    }

    @Override
    public void syncFileList(int idModule) {

        if (stopped) {
            return;
        }

        // The file-list request takes a list of ids, so the single module is wrapped in a
        // one-element list.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(idModule);
        lastIntent = new Intent("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
        ServiceIntentBuilder builder = dispatcher.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", syncFilter);
        builder.putIntegerList("com.calrizo.calrizo.EXTRA_MODULE_ID", ids);
        builder.start();
    }

    /**
     * Stops the service for the most recent request, if there is one, then blocks further
     * follow-up loads and hides progress in every view.
     */
    @Override
    public void onModuleStarted() {
        if (lastIntent != null) {
            dispatcher.stopService(lastIntent);
        }
        stopped = true;
        forEachElement(listeners, ModuleView::hideProgress);
    }

    /**
     * Requests the module's schedule under scheduleFilter; replies lead to
     * showSyncingScheduleMessage, hideLoading or onSyncFailure.
     */
    @Override
    public void loadSchedule(int moduleId) {
        if (stopped) {
            return;
        }

        lastIntent = new Intent("com.calrizo.calrizo.ACTION_GET_SCHEDULE");
        ServiceIntentBuilder builder = dispatcher.createIntentBuilder("com.calrizo.calrizo.ACTION_GET_SCHEDULE");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", scheduleFilter);
        builder.putInt("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        builder.start();
    }
}
