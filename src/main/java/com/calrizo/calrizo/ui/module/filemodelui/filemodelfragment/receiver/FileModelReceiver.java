/*
 * Receives file-related broadcasts and forwards them to every FileModelView attached through
 * onItemAdded; views passed to onItemChanged are dropped. onComplete registers the receiver for
 * the actions of seven action filters. showInfoMessage starts a file list sync whose request
 * carries syncFilter, a module id list and a folder type. onReceive routes each broadcast by its
 * answer filter: sync replies also need a matching module id and folder type, while delete, rename
 * and load replies are matched by filter alone. Within each route, the action name picks which
 * view method is called.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.receiver;

import android.content.BroadcastReceiver;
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
import com.calrizo.calrizo.intents.ServiceIntentBuilder;
import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.ui.module.collaboration.fragment.presenter.CollabPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelNavigator;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelView;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class FileModelReceiver extends BroadcastReceiver implements FileModelNavigator {

    /**
     * Views attached by onItemAdded; a view added twice is still notified once per broadcast.
     */
    private final Set<FileModelView> views = new HashSet<>();

    protected final IntentHelper broadcaster;
    protected final ServiceSettings fileStore;
    protected final AppSettings folderStore;

    /**
     * Holds the registration made in onComplete.
     */
    protected ReceiverRegistration syncHandle;

    protected FileModelReceiver(
            IntentHelper broadcaster,
            ServiceSettings fileStore,
            AppSettings folderStore
    ) {
        this.broadcaster = broadcaster;
        this.fileStore = fileStore;
        this.folderStore = folderStore;
    }

    /**
     * Sent as the request filter by showInfoMessage; replies whose answer filter equals it are
     * candidates for the sync route in onReceive.
     */
    protected String syncFilter = "com.calrizo.calrizo.SYNC_FILES_FILTER";
    /**
     * Starts at -1, while onReceive defaults a missing module id to -2, so an intent without an id
     * never matches even before showErrorMessage sets one.
     */
    private int moduleId = -1;
    /**
     * Selects the load route when a reply's answer filter equals it.
     */
    private String loadFilter;

    /**
     * Conflict replies carry a node id that is handed to showMessage; an intent without one is
     * ignored.
     */
    private void handleConflict(Intent intent) {
        if (intent != null && intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") != null) {
            String nodeId = intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID");
            CollectionUtils.forEachElement(views, view -> view.showMessage(nodeId));
        }
    }

    private void handleFiles(Intent intent) {
        if (intent != null && intent.getSerializableExtra("com.calrizo.calrizo.FILE_LIST") != null) {
            ArrayList files = (ArrayList) intent.getSerializableExtra("com.calrizo.calrizo.FILE_LIST");
            CollectionUtils.forEachElement(views, view -> view.showFiles(files));
        }
    }

    /**
     * Both failure handlers read the same tag extra. The load route reacts only to FOLDER and the
     * sync route only to SYNCHRONIZE_FILE_LIST, so a failure with any other tag reaches no view.
     */
    private void handleLoadFailure(Bundle bundle) {
        if ("FOLDER".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(views, view ->
                    view.showError((Throwable) bundle.getSerializable("EXTRA_THROWABLE"))
            );
        }
    }

    private void handleSyncFailure(Bundle bundle) {
        if ("SYNCHRONIZE_FILE_LIST".equals(bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG"))) {
            CollectionUtils.forEachElement(views, view ->
                    view.showDownloadError((Throwable) bundle.getSerializable("EXTRA_THROWABLE"))
            );
        }
    }

    /**
     * Delete and rename progress arrives as a Serializable DeleteEvent under the same extra key
     * that sync progress uses for a Parcelable UploadProgress, so the route chosen in onReceive
     * decides how the extra is read.
     */
    private void handleActionProgress(Intent intent) {
        if (intent != null && intent.getSerializableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            DeleteEvent progress = (DeleteEvent) intent.getSerializableExtra("co.infinum.calrizo.EXTRA_PROGRESS");
            CollectionUtils.forEachElement(views, view -> view.showSyncStatus(progress));
        }
    }

    private void handleSyncProgress(Intent intent) {
        if (intent != null && intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS") != null) {
            UploadProgress progress = intent.getParcelableExtra("co.infinum.calrizo.EXTRA_PROGRESS");
            CollectionUtils.forEachElement(views, view -> view.showSummary(progress));
        }
    }

    // Folder type whose broadcasts this receiver handles
    protected abstract int getFolderType();

    // Broadcast actions this receiver listens for
    private Set<String> getObservedActions() {
        // Collected in a set, so an action listed by more than one filter is registered once.
        Set<String> actions = new HashSet<>();
        actions.addAll(new SyncFileBadgeActions().getActions());
        actions.addAll(new FolderActionFilter().getActions());
        actions.addAll(new DeleteFilesActionFilter().getActions());
        actions.addAll(new RenameFileActions().getActions());
        actions.addAll(new MoveFilesActions().getActions());
        actions.addAll(new CopyFilesActionFilter().getActions());
        actions.addAll(new FileListActionFilter().getActions());
        return actions;
    }

    @Override
    public void onItemChanged(FileModelView view) {
        views.remove(view);
    }

    @Override
    public void showErrorMessage(int moduleId) {
        // Only stores the id; from then on the sync route accepts only replies whose module id
        // extra equals it.
        this.moduleId = moduleId;
    }

    @Override
    public void showInfoMessage(int moduleId) {
        // The module id is sent as a one-element list.
        ArrayList<Integer> idList = new ArrayList<>();
        idList.add(moduleId);

        ServiceIntentBuilder intent = broadcaster.createIntentBuilder("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST");
        intent.putString("co.infinum.calrizo.REQUEST_EXTRA_FILTER", syncFilter);
        // Folder type 2 for CollabPresenter subclasses, otherwise 1. Sync replies are matched
        // against getFolderType, so the two must agree for replies to be handled.
        intent.putInt("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", this instanceof CollabPresenter ? 2 : 1);
        intent.putIntegerList("com.calrizo.calrizo.EXTRA_MODULE_ID", idList);
        intent.start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing answer filter becomes "root", so filter is never null and the equals calls on
        // it below cannot throw.
        String filter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER") == null ? "root"
                : intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        int moduleId = intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", -2);
        int folderType = intent.getIntExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", -2);

        // Example: after showErrorMessage(5), a reply with filter equal to syncFilter, module id 5
        // and folder type equal to getFolderType takes this route. With module id 6 it falls
        // through to the filter checks below.
        if (syncFilter.equals(filter) && this.moduleId == moduleId
                && folderType == getFolderType()) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::clearFiles);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                handleSyncProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::hideProgress);
            } else if ("com.calrizo.calrizo.ACTION_CONFLICT_FILE_LIST_SYNC".equals(action)) {
                handleConflict(intent);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // The intent must carry extras, or requireNonNull throws.
                handleSyncFailure(Objects.requireNonNull(intent.getExtras()));
            }
        } else if ("com.calrizo.calrizo.DELETE_FILTER".equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_DELETE_FILES".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::showNoSelection);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                handleActionProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_DELETE_FILES".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::showSyncing);
            } else if ("com.calrizo.calrizo.ACTION_SEND_DELETED_FILE".equals(action)) {
                // The deleted file's id extra is passed to showFolderTitle.
                CollectionUtils.forEachElement(views, view -> view.showFolderTitle(intent.getStringExtra("com.calrizo.calrizo.EXTRA_DELETED_FILE_ID")));
            }
        } else if ("com.calrizo.calrizo.RENAME_FILTER_VALUE".equals(filter)) {
            if ("com.calrizo.calrizo.ACTION_START_RENAME_FILE".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::showEmptyView);
            } else if ("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS".equals(action)) {
                handleActionProgress(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_RENAME_FILE".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::showSelectionMode);
            } else if ("com.calrizo.calrizo.ACTION_SEND_RENAMED_FILE".equals(action)) {
                CollectionUtils.forEachElement(views, view -> {
                    // The renamed file extra is read as an int, -1 when absent.
                    view.showProgress(intent.getIntExtra("com.calrizo.calrizo.EXTRA_RENAMED_FILE", -1));
                });
            }
        } else if (filter.equals(loadFilter)) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_LOAD".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::showRefreshing);
            } else if ("com.calrizo.calrizo.ACTION_SEND_FILES".equals(action)) {
                handleFiles(intent);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_LOAD".equals(action)) {
                CollectionUtils.forEachElement(views, FileModelView::showNoFiles);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                handleLoadFailure(Objects.requireNonNull(intent.getExtras()));
            }
        }
    }

    @Override
    public void onItemAdded(FileModelView view) {
        views.add(view);
    }

    @Override
    public void onComplete() {
        // Observed actions are passed as a method reference, so the registration decides when to
        // build the action set.
        ReceiverRegistration intent = broadcaster.createReceiverRegistration(this::getObservedActions);
        // The receiver is registered before the handle is stored in syncHandle.
        intent.register(this);
        syncHandle = intent;
    }
}
