/*
 * Handles intents like the collaboration service, except that the folder type comes from the
 * intent (default 1). Bound clients can also reach the service through LocalBinder to cancel the
 * sync or remove a module through the controller. For each valid module id it sets moduleId and
 * calls syncModule, and the listener callbacks broadcast local intents tagged with the current
 * answer filter, module id and folder type.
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
 * Helper service used to synchronize file list
 * <p>
 * Service support multiple operation by queuing intents
 */
public class SynchronizeFileListService extends QueuedIntentService implements SyncListener {


    /**
     * Filled during construction by injectFileListService; every method below dereferences them.
     */
    LocalBroadcaster broadcaster;
    SyncController controller;

    private int moduleId;
    private int folderType;
    private String answerFilter;

    private final IBinder binder = new LocalBinder();

    public SynchronizeFileListService() {
        super("SynchronizeService");
        // Injecting in the constructor readies the fields before any intent is handled; the module
        // takes this service as listener and context.
        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createFileSyncComponent(new SyncServiceModule(this))
                .injectFileListService(this);
    }

    /**
     * Forwarded to the controller; bound clients reach it through LocalBinder.getService.
     */
    public void cancel() {
        controller.cancel();
    }

    /**
     * Passes the id to the controller without checking it or changing moduleId.
     */
    public void removeModule(int id) {
        controller.removeModule(id);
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
        // Here super.onDestroy runs first and end second; end also runs after every handled
        // intent.
        super.onDestroy();
        controller.end();
    }

    @Override
    protected void onHandleIntent(Intent data) {
        // begin comes before this intent's field assignments, so a callback it triggers would
        // carry the previous intent's filter, module id and folder type.
        controller.begin();

        // The default filter covers only a null intent; an intent that lacks the extra leaves the
        // filter null.
        answerFilter = data != null ? data.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "com.calrizo.calrizo.SYNC_FILES_FILTER";

        ArrayList<Integer> moduleIds = data != null ? data.getIntegerArrayListExtra("com.calrizo.calrizo.EXTRA_MODULE_ID") : null;
        String nodeId = data != null ? data.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") : null;
        boolean skipConflict = data != null && data.getBooleanExtra("com.calrizo.calrizo.EXTRA_IS_SKIP_CONFLICTS", false);
        // Folder type falls back to 1 when the intent or the extra is missing, and the same value
        // is passed to every module's sync.
        folderType = data != null ? data.getIntExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", 1) : 1;
        ArrayList<FileModel> fileModels;
        // Extras without the list key give a null list, which syncModule receives unchanged; only
        // a null intent or missing extras yields an empty list.
        if (data != null && data.getExtras() != null) {
            fileModels = data.getExtras().getParcelableArrayList("com.calrizo.calrizo.EXTRA_FILE_LIST");
        } else {
            fileModels = new ArrayList<>();
        }
        // Without an id list, one failure is broadcast and nothing syncs, yet end below still
        // runs.
        if (moduleIds == null) {
            onError(new Throwable("Module id not provided"));

        } else {
            for (Integer module : moduleIds) {
                // Null or -1 entries broadcast a failure and are skipped while moduleId stays as
                // it was, so ids [3, null, 8] sync 3, report a failure tagged 3, then sync 8.
                if (module == null || module == -1) {
                    onError(new Throwable("Module id not provided"));
                    continue;
                }
                // Set before syncing so that listener broadcasts during this module carry its id.
                moduleId = module;
                controller.syncModule(fileModels, module, nodeId, skipConflict, folderType);
            }
        }
        controller.end();
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            // getInstance can throw IllegalStateException when Firebase is not set up; the
            // exception is logged so the failure broadcast still goes out.
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (IllegalStateException e) {
            Timber.e(e, "Crashlytics not initialized. Probably debug version");
        }

        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        intent.putExtra("com.calrizo.calrizo.EXTRA_MODULE_ID", moduleId);
        intent.putExtra("com.calrizo.calrizo.EXTRA_FOLDER_TYPE", folderType);

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", throwable);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "SYNCHRONIZE_FILE_LIST");
        intent.putExtras(bundle);

        broadcaster.broadcast(intent);
    }

    /**
     * Gives bound clients this service instance so they can call cancel and removeModule.
     */
    public class LocalBinder extends Binder {
        public SynchronizeFileListService getService() {
            return SynchronizeFileListService.this;
        }
    }

}
