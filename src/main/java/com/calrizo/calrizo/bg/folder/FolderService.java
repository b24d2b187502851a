/*
 * Background queue service that reads a module id, node id and filter tag from each intent and has
 * FolderLoader load that folder. It is also the FolderView, so the loader's progress and error
 * callbacks become local broadcasts. Each broadcast carries the request's filter so receivers can
 * tell answers apart. Dependencies are injected in onCreate.
 */
package com.calrizo.calrizo.bg.folder;

import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;

public class FolderService extends QueuedIntentService implements FolderView {

    LocalBroadcaster broadcaster;
    FolderLoader folderLoader;
    /**
     * Set at the start of each intent and read by every callback; it holds the filter of the
     * request being handled.
     */
    private String filter;

    public FolderService() {
        super("FolderService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields stay null until this injection runs.
        CalriZoEduApp.getInstance().getAppComponent().createFolderComponent(new FolderModule(this))
                .injectMembers(this);
    }

    @Override
    public void onError(Throwable throwable) {
        Intent intent = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intent.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_THROWABLE", throwable);
        bundle.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "FOLDER");
        intent.putExtras(bundle);
        broadcaster.broadcast(intent);
    }

    @Override
    public void onStartLoading() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_START_FILE_LOAD")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter));
    }

    @Override
    public void onNodeIdLoaded(String nodeId) {

    }

    @Override
    public void onEndLoading() {
        broadcaster.broadcast(new Intent("com.calrizo.calrizo.ACTION_END_FILE_LOAD")
                .putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", filter));
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent yields filter "root" and module id -1, which leads to the "Module id
        // empty" error.
        filter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "root";
        int moduleId = intent != null ? intent.getIntExtra("com.calrizo.calrizo.EXTRA_MODULE_FOLDER", -1)
                : -1;
        String nodeId = intent != null ? intent.getStringExtra("com.calrizo.calrizo.EXTRA_NODE_ID") : null;
        // -1 marks a missing module id; in that case an error is reported instead of loading.
        if (moduleId != -1) {
            folderLoader.loadFolder(moduleId, nodeId);
        } else {
            onError(new Throwable("Module id empty"));
        }
    }

}
