/*
 * Handles each intent by reading one or more module ids and passing the file list, node id and
 * skip-conflict flag for each valid id to the injected SyncController, with the folder type set to
 * 2. The SyncListener callbacks broadcast local intents tagged with the answer filter, module id
 * and folder type kept in fields, which are overwritten for each intent and each module.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.model.UploadProgress;

import java.util.ArrayList;

/**
 * Background service used to synchronize file list
 */
public class SynchronizeCollaborationService extends QueuedIntentService implements SyncListener {

    /**
     * Filled during construction through injectCollaborationService; the callbacks, onHandleIntent
     * and onDestroy all dereference them.
     */
    LocalBroadcaster broadcaster;
    SyncController controller;

    /**
     * Tag values copied into every broadcast; they persist across intents, so a broadcast shows
     * the most recently assigned values.
     */
    private int moduleId;
    private int folderType;
    private String answerFilter;

    private final IBinder binder = new LocalBinder();

    public SynchronizeCollaborationService() {
        super("SynchronizeService");

        // Injection runs in the constructor, before onCreate, so the fields are ready for the
        // first intent; the module takes this service as listener and context.
        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createFileSyncComponent(new SyncServiceModule(this))
                .injectCollaborationService(this);

    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void notifyStart() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter)
                .putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId)
                .putExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", folderType));
    }

    @Override
    public void notifyEnd() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter)
                .putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId)
                .putExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", folderType));
    }

    @Override
    public void notifyProgress(long current, long total, String name) {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS")
                .putExtra("co.infinum.calrizo.EXTRA_PROGRESS", new UploadProgress(name, current, total))
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter)
                .putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId)
                .putExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", folderType));
    }

    @Override
    public void notifyConflict(FileModel fileModel) {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_CONFLICT_FILE_LIST_SYNC")
                .putExtra("com.calrizo.calrizo.EXTRA_NODE_ID", fileModel.getId())
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter)
                .putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId)
                .putExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", folderType));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // end runs before super.onDestroy and also after every handled intent, so the controller
        // can see end more than once.
        controller.end();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent data) {
        // begin runs before this intent's filter, module id and folder type are assigned, so any
        // callback it triggers carries the values left by the previous intent or the field
        // defaults.
        controller.begin();

        // The default filter applies only to a null intent; an intent without the extra yields a
        // null filter.
        answerFilter = data != null ? data.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "com.calrizo.calrizo.SYNC_FILES_FILTER";

        ArrayList<Integer> moduleIds = data != null ? data.getIntegerArrayListExtra("com.calrizo.calrizo.EXTRA_MODULE_ID") : null;
        String nodeId = data != null ? data.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") : null;
        boolean skipConflict = data != null && data.getBooleanExtra("com.calrizo.calrizo.EXTRA_IS_SKIP_CONFLICTS", false);
        folderType = 2;
        ArrayList<FileModel> fileModels;
        // An empty list is used only when there is no intent or no extras; extras without the list
        // key give null, which goes to syncModule as is.
        if (data != null && data.getExtras() != null) {
            fileModels = data.getExtras().getParcelableArrayList("com.calrizo.calrizo.EXTRA_FILE_LIST");
        } else {
            fileModels = new ArrayList<>();
        }
        // A missing id list produces one failure broadcast and no sync, but end still runs below.
        if (moduleIds == null) {
            onError(new Throwable("Module id not provided"));

        } else {
            for (Integer module : moduleIds) {
                // Bad entries are reported and skipped without touching moduleId, so ids [5, -1,
                // 7] sync 5, broadcast a failure tagged 5, then sync 7.
                if (module == null || module == -1) {
                    onError(new Throwable("Module id not provided"));
                    continue;
                }
                // Assigned before syncModule so that callbacks during this module's sync carry its
                // id.
                moduleId = module;
                controller.syncModule(fileModels, module, nodeId, skipConflict, folderType);
            }
        }
        controller.end();
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            // getInstance can throw IllegalStateException when Firebase is not initialized;
            // catching it lets the failure broadcast below still go out.
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (IllegalStateException e) {
            Timber.e(e, "Crashlytics not initialized. Probably debug version");
        }

        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        intent.putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        intent.putExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", folderType);

        Bundle bundle = new Bundle();
        // The throwable travels serialized in the extras along with a fixed failure tag.
        bundle.putSerializable("EXTRA_THROWABLE", throwable);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "SYNCHRONIZE_FILE_LIST");
        intent.putExtras(bundle);

        broadcaster.broadcast(intent);
    }

    /**
     * Has no members, so a bound client gets no reference to this service.
     */
    public class LocalBinder extends Binder {
    }

}
