/*
 * Background queue service that uploads a batch of attached files one at a time and reports
 * progress as local broadcasts. Through UploadModule the service is also the error listener, so
 * failures caught in FileUploaderImpl come back here as ACTION_FAILED broadcasts. For each batch,
 * receivers see one start event with the file count, a start and finish pair per file, and then
 * one end event.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import android.content.Intent;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.model.FileBatch;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

public class UploadDocumentService extends QueuedIntentService implements UploadErrorListener {

    FileUploader fileUploader;
    LocalBroadcaster broadcaster;

    public UploadDocumentService() {
        super("UploadDocumentService");
        // Injection runs in the constructor, so both fields are set before any intent is handled.
        CalriZoEduApp.getInstance().getAppComponent().createUploadComponent(new UploadModule(this))
                .injectMembers(this);
    }

    @Override
    public void onError(Throwable throwable) {
        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intent.putExtra("EXTRA_THROWABLE", throwable);
        intent.putExtra("co.infinum.calrizo.EXTRA_FAILURE_TAG", "UPLOAD_DOCUMENT");
        broadcaster.broadcast(intent);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        FileBatch fileBatch = intent.getParcelableExtra("REQUEST_EXTRA_FILE_MODELS");
        broadcaster.broadcast(new Intent("co.calrizo.calrizo.ACTION_START_UPLOAD")
                .putExtra("REQUEST_UPLOAD_FILE_COUNT", fileBatch.getFiles().size()));
        // The position is one-based: for a batch of three files, the start events carry indexes 1,
        // 2 and 3.
        int count = 1;
        for (AttachedFile attachedFile : fileBatch.getFiles()) {
            broadcaster.broadcast(new Intent("co.calrizo.calrizo.ACTION_FILE_START_UPLOADING")
                    .putExtra("REQUEST_EXTRA_TASK_FILE_INDEX", count)
                    .putExtra("REQUEST_EXTRA_TASK_FILE_NAME", attachedFile.getDisplayName())
                    .putExtra("REQUEST_EXTRA_TASK_FILE_PATH", attachedFile.getUri().toString()));
            // On failure, the error broadcast from onError goes out before this file's finish
            // event, which then carries success false.
            boolean success = fileUploader.upload(attachedFile);
            broadcaster.broadcast(new Intent("co.calrizo.calrizo.ACTION_FILE_FINISH_UPLOADING")
                    .putExtra("REQUEST_EXTRA_TASK_FILE_NAME", attachedFile.getDisplayName())
                    .putExtra("REQUEST_EXTRA_TASK_FILE_PATH", attachedFile.getUri().toString())
                    .putExtra("REQUEST_EXTRA_FILE_TASK_SUCCESS", success));
            count++;
        }
        broadcaster.broadcast(new Intent("co.calrizo.calrizo.ACTION_END_UPLOAD"));
    }

}
