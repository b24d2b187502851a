/*
 * Connects a background file-list sync service to UI listeners. requestSync sends a start intent
 * tagged with this receiver's filter and a module id. onReceive passes the service's answering
 * broadcasts on to every registered listener, but only when their answer filter and module id
 * match the filter field and the id set through setModuleId, so setModuleId must be called before
 * any result can arrive. subscribe registers the receiver for the actions that
 * FileListActionFilter returns and keeps that registration, which cancel later unregisters.
 * handleSyncAction clears the in-sync setting, stops the service and tells listeners the sync
 * stopped.
 */
package com.calrizo.calrizo.ui.module.filepreview.filelistsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.bg.synchronize.filesync.FileListActionFilter;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.ui.module.filepreview.FileListListener;
import com.calrizo.calrizo.ui.module.filepreview.FileListSync;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.intents.ServiceIntentBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class FileListSyncReceiver extends BroadcastReceiver implements FileListSync {

    private final IntentHelper syncScheduler;
    private final AppSettings stateStore;
    /**
     * Being a HashSet, adding the same listener twice keeps one entry, and the order in which
     * listeners are notified is unspecified.
     */
    private final Set<FileListListener> listeners = new HashSet<>();
    /**
     * Sent with every request and compared in onReceive against the answer filter, so only answers
     * to this receiver's requests get through.
     */
    private String filter = "com.calrizo.calrizo.SYNC_FILES_FILTER";
    /**
     * Starts at -1, while onReceive uses -2 for a missing module id extra, so a broadcast without
     * that extra never matches, even before setModuleId is called.
     */
    private int moduleId = -1;
    /**
     * Stays null until subscribe runs, and cancel passes whatever it holds to unregister.
     */
    private ReceiverRegistration subscription;

    FileListSyncReceiver(IntentHelper syncScheduler,
                AppSettings stateStore) {
        this.syncScheduler = syncScheduler;
        this.stateStore = stateStore;
    }

    /**
     * Only failures tagged SYNCHRONIZE_FILE_LIST reach listeners, and failures with other tags are
     * dropped. The throwable is read from the extras and cast before listeners receive it.
     */
    private void handleFailure(Bundle extras) {
        if ("SYNCHRONIZE_FILE_LIST".equals(extras.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, listener -> listener
                    .onSyncFailed((Throwable) extras.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * A null intent or a missing progress extra notifies nobody. Otherwise the progress object is
     * read a second time and given to each listener.
     */
    private void handleProgress(Intent intent) {
        if (intent != null && intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            final UploadProgress progress = intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS");
            CollectionUtils.forEachElement(listeners, listener -> listener.onProgressUpdate(progress));
        }
    }

    /**
     * Copies the actions from a new FileListActionFilter into a fresh set, which subscribe uses to
     * supply the actions the registration listens for.
     */
    private Set<String> getSyncedFileIds() {
        Set<String> keys = new HashSet<>();
        keys.addAll(new FileListActionFilter().getActions());
        return keys;
    }

    @Override
    public void handleSyncAction(Intent intent) {
        // Intents with any other action are ignored. For a matching intent, the in-sync flag is
        // cleared in settings before the service is stopped and listeners are told.
        if ("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST".equals(intent.getAction())) {
            stateStore.edit(editor -> editor.setInSync(false));
            syncScheduler.stopService(intent);
            CollectionUtils.forEachElement(listeners, FileListListener::onSyncStopped);
        }
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void cancel() {
        syncScheduler.unregister(subscription);
    }

    @Override
    public void requestSync(int moduleId) {
        // The builder's module id extra takes a list, so the single id is wrapped in a one-element
        // list.
        ArrayList<Integer> moduleIdList = new ArrayList<>();
        moduleIdList.add(moduleId);
        ServiceIntentBuilder builder = syncScheduler.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
        builder.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", filter);
        builder.putIntegerList("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleIdList);
        builder.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing answer filter becomes the text "null" so the equals check below never sees a
        // null value. Because that text differs from filter, such broadcasts are dropped.
        String answerFilter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null
                ? "null" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");

        int answerModuleId = intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -2);

        // Only broadcasts answering this receiver's filter and module are handled
        if (!filter.equals(answerFilter) || moduleId != answerModuleId) {
            return;
        }

        // Chooses the listener callback by action. Start, progress, end and failure each map to
        // one callback, and any other action does nothing.
        if ("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC".equals(action)) {
            CollectionUtils.forEachElement(listeners, FileListListener::onSyncStarted);
        } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
            handleProgress(intent);
        } else if ("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC".equals(action)) {
            CollectionUtils.forEachElement(listeners, FileListListener::onSyncFinished);
        } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
            // A failure broadcast without extras throws a NullPointerException here instead of
            // inside handleFailure.
            handleFailure(Objects.requireNonNull(intent.getExtras()));
        }
    }

    @Override
    public void addListener(FileListListener listener) {
        listeners.add(listener);
    }

    @Override
    public void subscribe() {
        // The registration receives a supplier of action names rather than a fixed set. It is
        // registered first and then stored for cancel.
        ReceiverRegistration registration = syncScheduler.createReceiverRegistration(this::getSyncedFileIds);
        registration.register(this);
        subscription = registration;
    }

    @Override
    public void removeListener(FileListListener listener) {
        listeners.remove(listener);
    }
}
