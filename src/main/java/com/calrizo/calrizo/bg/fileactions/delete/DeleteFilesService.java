package com.calrizo.calrizo.bg.fileactions.delete;

import android.content.Intent;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.model.DeleteEvent;

import java.util.ArrayList;

/**
 * Deletes the given files in the background and reports start, progress, cancellation, result and
 * end as local broadcasts tagged with the answer filter.
 */
public class DeleteFilesService extends QueuedIntentService implements DeleteFilesListener {

    LocalBroadcaster broadcastManager;

    FileDeleter fileDeleter;

    private String answerFilter;

    public DeleteFilesService() {
        super("delete_files_service");
    }

    @Override
    public void onDeleteEnded() {
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_DELETE_FILES")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    /**
     * Called only when more than one file is being deleted; currentFile is 1-based, so it runs
     * from 1 to totalFiles.
     */
    @Override
    public void onDeleteProgress(int currentFile, int totalFiles, FileModel deletedFile) { //currentlyDeleting, totalToBeDeleted, fileModel
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_UPDATE_PROGRESS")
                .putExtra("co.infinum.calrizo.EXTRA_PROGRESS", new DeleteEvent(currentFile, totalFiles))
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    @Override
    public void onCancel() {
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_CANCEL")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    /**
     * Success means no file failed, so deleting nothing at all also counts as success.
     */
    @Override
    public void onDeleteResult(int successfullyDeleted, int unsuccessfullyDeleted) { //int successfullyDeleted, int unsuccessfullyDeleted
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_IS_SUCCESS_DELETE")
                .putExtra("com.calrizo.calrizo.EXTRA_IS_SUCCESS", unsuccessfullyDeleted == 0)
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    /**
     * Injection is done in onCreate rather than in the constructor, so broadcastManager and
     * fileDeleter stay null until onCreate has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        final DeleteFilesModule module = new DeleteFilesModule(this);
        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createDeleteFileComponent(module)
                .inject(this);
    }

    @Override
    public void onDeleteStarted() {
        broadcastManager.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_DELETE_FILES")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // answerFilter must be set before deleteFiles runs, because every callback broadcast reads
        // it.
        answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "com.calrizo.calrizo.DELETE_FILTER";

        // The extra is read as a Serializable and cast without checking; a missing list means
        // nothing is deleted and nothing is broadcast.
        if (intent != null && intent.getSerializableExtra("com.calrizo.calrizo.FILE_LIST") != null){
            ArrayList<FileModel> filesToDelete = (ArrayList<FileModel>) intent.getSerializableExtra("com.calrizo.calrizo.FILE_LIST");
            fileDeleter.deleteFiles(filesToDelete);
        }
    }
}
