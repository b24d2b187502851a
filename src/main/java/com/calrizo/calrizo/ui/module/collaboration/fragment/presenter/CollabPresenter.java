/*
 * Turns broadcast intents from background file jobs into calls on the attached views. onComplete
 * registers this receiver for the actions gathered from seven action filter classes, and cancel
 * unregisters it; views join through onItemAdded and leave through onItemChanged. onReceive sorts
 * each intent by its answer filter extra. It treats an intent as a file list sync only when the
 * module id set by showErrorMessage and the folder type 2 also match, then picks the view call by
 * action. syncIntent holds the last matching sync intent until that sync ends or fails;
 * launchActivity clears it and onCancelled checks it.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesActionFilter;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesActionFilter;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesActions;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileActions;
import com.calrizo.calrizo.bg.folder.FolderActionFilter;
import com.calrizo.calrizo.background.synchronize.filebadgesync.SyncFileBadgeActions;
import com.calrizo.calrizo.bg.synchronize.filesync.FileListActionFilter;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.intents.ReceiverRegistration;
import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationActions;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationModelPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.receiver.FileModelReceiver;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class CollabPresenter extends FileModelReceiver implements CollaborationModelPresenter {

    /**
     * Views to notify; being a set, a view added twice is still notified once per event.
     */
    private final Set<CollaborationActions> listeners = new HashSet<>();
    /**
     * Made by onComplete and released by cancel.
     */
    private ReceiverRegistration syncConnection;
    private String fileFilter;

    /**
     * Answer filter that routes badge sync broadcasts to the last branch of onReceive.
     */
    private String badgeFilter = "com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_COLL";
    /**
     * Module id a file list sync broadcast must carry; set by showErrorMessage and -1 until then,
     * which an intent lacking the extra (read as -2) never matches.
     */
    private int moduleId2 = -1;
    /**
     * Last file list sync intent that passed the match in onReceive; null when no sync is running,
     * as after an end or failure action.
     */
    private Intent syncIntent = null;

    CollabPresenter(IntentHelper broadcaster, ServiceSettings serviceSettings, AppSettings appSettings) {
        super(broadcaster, serviceSettings, appSettings);
    }

    /**
     * Only failures tagged as badge sync reach the views; the throwable is cast from
     * EXTRA_THROWABLE, so a value of another type there fails the cast.
     */
    private void handleFileBadgeFailure(Bundle bundle) {
        if ("SYNCHRONIZE_FILE_BADGE".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, listener ->
                    listener.showSyncError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * A conflict intent without the node id extra is ignored rather than showing an empty message.
     */
    private void dispatchNodeId(Intent intent) {
        if (intent != null && intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") != null) {
            final String nodeId = intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID");
            CollectionUtils.forEachElement(listeners, listener -> listener.showMessage(nodeId));
        }
    }

    /**
     * When the list extra is absent nothing is sent, so views keep the files they already show.
     */
    private void dispatchFileList(Intent intent) {
        if (intent != null && intent.getSerializableExtra("com.calrizo.calrizo.FILE_LIST") != null) {
            final ArrayList files = (ArrayList) intent.getSerializableExtra("com.calrizo.calrizo.FILE_LIST");
            CollectionUtils.forEachElement(listeners, listener -> listener.showFiles(files));
        }
    }

    /**
     * Folder load failures need the FOLDER tag; failures with any other tag are dropped here.
     */
    private void dispatchFolderFailure(Bundle bundle) {
        if ("FOLDER".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, listener -> listener.showError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * The caller clears syncIntent before this check, so a failure with another tag still ends the
     * sync state but shows nothing.
     */
    private void dispatchSyncFailure(Bundle bundle) {
        if ("SYNCHRONIZE_FILE_LIST".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(listeners, listener ->
                    listener.showDownloadError((Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    /**
     * Delete and rename progress arrives as a serializable DeleteEvent under the progress key,
     * while the sync branch reads the same key as a parcelable.
     */
    private void dispatchProgress(Intent intent) {
        if (intent != null && intent.getSerializableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            final DeleteEvent progress = (DeleteEvent) intent.getSerializableExtra("co.infinum.calrizo.EXTRA_PROGRESS");
            CollectionUtils.forEachElement(listeners, listener -> listener.showSyncStatus(progress));
        }
    }

    /**
     * File list sync progress is read as a parcelable UploadProgress and shown as a summary; an
     * intent without it is ignored.
     */
    private void dispatchParcelableProgress(Intent intent) {
        if (intent != null && intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            final UploadProgress progress = intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS");
            CollectionUtils.forEachElement(listeners, listener -> listener.showSummary(progress));
        }
    }

    /**
     * The set keeps an action listed by more than one filter only once, so each action is
     * registered once.
     */
    private Set<String> collectFilterNames() {
        final Set<String> filters = new HashSet<>();
        filters.addAll(new FolderActionFilter().getActions());
        filters.addAll(new DeleteFilesActionFilter().getActions());
        filters.addAll(new RenameFileActions().getActions());
        filters.addAll(new MoveFilesActions().getActions());
        filters.addAll(new CopyFilesActionFilter().getActions());
        filters.addAll(new FileListActionFilter().getActions());
        filters.addAll(new SyncFileBadgeActions().getActions());
        return filters;
    }

    @Override
    public void onItemChanged(final FileModelView listener) {
        // After removal the view gets no further broadcasts from this presenter.
        listeners.remove(listener);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A cancel request only sets the delete-canceled flag in fileStore; actions other than
        // these two do nothing.
        if ("com.calrizo.calrizo.REQUEST_ACTION_CANCEL".equals(intent.getAction())) {
            fileStore.edit(state -> state.setDeleteCanceled(true));
        } else if ("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST".equals(intent.getAction())) {
            // Clears the sync marker first so a later onCancelled call does nothing.
            syncIntent = null;
            // Marks the folder out of sync, stops the service named by the same intent, then hides
            // any message the views show.
            folderStore.edit(state -> state.setInSync(false));
            broadcaster.stopService(intent);
            CollectionUtils.forEachElement(listeners, FileModelView::hideMessage);
        }
    }

    @Override
    public void showErrorMessage(int code) {
        // The code becomes the module id that onReceive requires of file list sync broadcasts.
        moduleId2 = code;
    }

    @Override
    public void cancel() {
        // Stops delivery of the broadcasts registered in onComplete, so onComplete has to run
        // first.
        broadcaster.unregister(syncConnection);
    }

    // Re-notifies listeners while a file list sync is still running.
    @Override
    public void onCancelled() {
        // A null syncIntent means no sync is running, as after launchActivity, an end action or a
        // failure.
        if (syncIntent == null) {
            return;
        }

        CollectionUtils.forEachElement(listeners, FileModelView::clearFiles);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // A missing answer filter is treated as "root".
        final String filter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null ? "root" : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        // A missing module id or folder type reads as -2, which matches neither folder type 2 nor
        // moduleId2 at its initial -1.
        final int moduleId = intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -2);
        final int syncType = intent.getIntExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", -2);

        // Branches are tried in order and the first matching one wins; an intent with the sync
        // filter but the wrong module id or folder type falls through and is compared against the
        // delete, rename, file and badge filters.
        if (syncFilter.equals(filter) && moduleId2 == moduleId && syncType == getFolderType()) {
            // Every matched sync broadcast is kept, so start, progress and conflict actions leave
            // syncIntent non-null until an end or failure action clears it.
            syncIntent = intent;
            if ("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::clearFiles);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                dispatchParcelableProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC".equals(action)) {
                syncIntent = null;
                CollectionUtils.forEachElement(listeners, FileModelView::hideProgress);
            } else if ("com.calrizo.calrizo.ACTION_CONFLICT_FILE_LIST_SYNC".equals(action)) {
                dispatchNodeId(intent);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                syncIntent = null;
                // requireNonNull throws if a failure intent has no extras, so failure broadcasts
                // must carry the tag and throwable as extras.
                dispatchSyncFailure(Objects.requireNonNull(intent.getExtras()));
            }
        } else if ("com.calrizo.calrizo.DELETE_FILTER".equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_DELETE_FILES".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showNoSelection);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                dispatchProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_DELETE_FILES".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showSyncing);
            } else if ("com.calrizo.calrizo.ACTION_SEND_DELETED_FILE".equals(action)) {
                // A deleted-file broadcast without the id extra passes null to showFolderTitle.
                CollectionUtils.forEachElement(listeners, listener ->
                        listener.showFolderTitle(intent.getStringExtra("com.calrizo.calrizo.EXTRA_DELETED_FILE_ID")));
            }
        } else if ("com.calrizo.calrizo.RENAME_FILTER_VALUE".equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_RENAME_FILE".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showEmptyView);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                dispatchProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_RENAME_FILE".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showSelectionMode);
            } else if ("com.calrizo.calrizo.ACTION_SEND_RENAMED_FILE".equals(action)) {
                // A renamed-file broadcast without the int extra passes -1 to showProgress.
                CollectionUtils.forEachElement(listeners, listener ->
                        listener.showProgress(intent.getIntExtra("com.calrizo.calrizo.EXTRA_RENAMED_FILE", -1)));
            }
        } else if (filter.equals(fileFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_LOAD".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showRefreshing);
            } else if ("com.calrizo.calrizo.ACTION_SEND_FILES".equals(action)) {
                dispatchFileList(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_LOAD".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showNoFiles);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                dispatchFolderFailure(Objects.requireNonNull(intent.getExtras()));
            }
        } else if (filter.equals(badgeFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::hideEmptyState);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(listeners, FileModelView::showFileList);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                handleFileBadgeFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void onItemAdded(FileModelView fileModelView) {
        // A view that does not implement CollaborationActions fails this cast with
        // ClassCastException and is not added.
        listeners.add((CollaborationActions) fileModelView);
    }

    @Override
    public void onComplete() {
        // The registration gets collectFilterNames as a method reference rather than a ready set;
        // it then registers this presenter and is kept for cancel.
        final ReceiverRegistration registration = broadcaster.createReceiverRegistration(this::collectFilterNames);
        registration.register(this);
        syncConnection = registration;
    }

    @Override
    protected int getFolderType() {
        // Sync broadcasts must carry this value in EXTRA_FOLDER_TYPE for onReceive to treat them
        // as this screen's file list sync.
        return 2;
    }
}
