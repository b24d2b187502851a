/*
 * Receives file broadcasts and passes badge-sync events on to every registered view that also
 * implements ContentFileModuleScope. Views enter the moduleScopes set in onItemAdded and leave it
 * in onItemChanged, each time after the inherited handling runs. onReceive handles only intents
 * whose filter extra equals the badge-sync filter, turning start, end and failure actions into
 * calls on those views. It passes every other intent to FileModelReceiver. For two specific
 * actions, launchActivity updates the inherited stores and broadcaster and the tracked views.
 */
package com.calrizo.calrizo.ui.module.content.filetype.interactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileInteractor;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModuleScope;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelView;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.receiver.FileModelReceiver;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.intents.IntentHelper;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class FileBadgeSyncFragment extends FileModelReceiver implements ContentFileInteractor {

    /**
     * A HashSet, so adding the same view twice keeps one entry and removing a view that is absent
     * does nothing.
     */
    private final Set<ContentFileModuleScope> moduleScopes;
    /**
     * Starts null. onCancelled does nothing while it is null, and the sync-list action in
     * launchActivity resets it to null.
     */
    private Intent pendingIntent;

    FileBadgeSyncFragment(IntentHelper intentHelper, ServiceSettings serviceSettings,
                          AppSettings appSettings) {

        super(intentHelper, serviceSettings, appSettings);
        pendingIntent = null;
        moduleScopes = new HashSet<>();
    }

    private void handleBadgeFailure(Bundle bundle) {
        // The failure tag decides whether a failure belongs to badge sync; failures with any other
        // tag, or with no tag, are ignored here.
        String actionTag = bundle.getString("co.infinum.calrizo.EXTRA_FAILURE_TAG");

        if ("SYNCHRONIZE_FILE_BADGE".equals(actionTag)) {
            // The throwable extra is cast to Throwable, so a value of another type throws
            // ClassCastException, while a missing extra reaches showSyncError as null.
            CollectionUtils.forEachElement(moduleScopes, listener ->
                    listener.showSyncError(
                            (Throwable) bundle.getSerializable("EXTRA_THROWABLE")));
        }
    }

    @Override
    public void onItemAdded(FileModelView fileViewCallback) {
        super.onItemAdded(fileViewCallback);
        // Only views that also implement ContentFileModuleScope are tracked; other views get just
        // the inherited handling.
        if (fileViewCallback instanceof ContentFileModuleScope) {
            moduleScopes.add((ContentFileModuleScope) fileViewCallback);
        }
    }

    @Override
    public void onItemChanged(FileModelView fileViewCallback) {
        super.onItemChanged(fileViewCallback);
        if (fileViewCallback instanceof ContentFileModuleScope) {
            moduleScopes.remove((ContentFileModuleScope) fileViewCallback);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

        // Calling equals on the constant keeps a null action from throwing, and an action that
        // matches neither branch does nothing.
        if ("com.calrizo.calrizo.REQUEST_ACTION_CANCEL".equals(intent.getAction())) {
            fileStore.edit(state -> state.setDeleteCanceled(true));
        } else if ("com.calrizo.calrizo.ACTION_SYNC_FILE_LIST".equals(intent.getAction())) {
            // Leaving sync clears the pending intent, marks the folder state as not in sync, stops
            // the service for this intent and hides each tracked view's message.
            pendingIntent = null;
            folderStore.edit(state -> state.setInSync(false));
            broadcaster.stopService(intent);
            CollectionUtils.forEachElement(moduleScopes, FileModelView::hideMessage);
        }
    }

    @Override
    public void cancel() {
        broadcaster.unregister(syncHandle);
    }

    @Override
    public void onCancelled() {
        if (pendingIntent == null) {
            return;
        }

        CollectionUtils.forEachElement(moduleScopes, FileModelView::clearFiles);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        String filter = intent.getStringExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER");
        // A missing filter extra becomes "root", which does not equal the badge filter, so such
        // intents go to the superclass.
        if (filter == null) {
            filter = "root";
        }

        if (filter.equals("com.calrizo.calrizo.SYNC_FILES_BADGE_FILTER_CON")) {
            if ("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(moduleScopes, FileModelView::hideEmptyState);
            } else if ("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC".equals(action)) {
                CollectionUtils.forEachElement(moduleScopes, FileModelView::showFileList);
            } else if ("co.infinum.calrizo.ACTION_FAILED".equals(action)) {
                // Objects.requireNonNull throws NullPointerException if a failed action arrives
                // without extras.
                handleBadgeFailure(Objects.requireNonNull(intent.getExtras()));
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    protected int getFolderType() {
        return 1;
    }
}
