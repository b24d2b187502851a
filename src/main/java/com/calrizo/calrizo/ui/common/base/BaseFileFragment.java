/*
 * Fragment base that connects to SynchronizeFileListService for file synchronisation. startSync
 * binds the service, the connection callback stores it, and stopSync or onDestroy unbind it once.
 * Conflict choices from the dialog in showFileOptions reach the service only while it is
 * connected. Each onResume calls cancel on a connected service.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeFileListService;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.utils.DialogUtils;

import timber.log.Timber;

public abstract class BaseFileFragment extends BaseModuleFragment implements FileView{
    /**
     * Set when binding is requested, not when the connection arrives, so unbinding happens even if
     * onServiceConnected has not fired yet.
     */
    private boolean bound = false;
    private SynchronizeFileListService syncService;
    private ServiceConnection syncConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SynchronizeFileListService.LocalBinder localBinder = (SynchronizeFileListService.LocalBinder) service;
            syncService = localBinder.getService();
            Timber.d("Connected to service");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            syncService = null;
            Timber.d("Disconnected from service");
        }
    };

    private void bindSyncService() {
        Intent intent = new Intent(getContext(), SynchronizeFileListService.class);
        requireContext().bindService(intent, syncConnection,
                Context.BIND_AUTO_CREATE);
        bound = true;
    }

    private void unbindSyncService() {
        // The guard stops repeated stopSync or onDestroy calls from unbinding twice; unbindService
        // throws for a connection that is not bound.
        if(bound) {
            requireContext().unbindService(syncConnection);
            bound = false;
        }
    }

    @Override
    public void startSync() {
        bindSyncService();
    }

    @Override
    public void showFileOptions(FileModel file) {
        // Each dialog choice becomes a fixed code for resolveConflict: keep both is 4, discard
        // local is 2, overwrite remote is 3.
        DialogUtils.showConflictDialog(requireContext(), file, new DialogUtils.OnConflictActionListener() {
            @Override
            public void onKeepBoth() {
                resolveConflict(4);
            }

            @Override
            public void onDiscardLocal() {
                resolveConflict(2);
            }

            @Override
            public void onOverwriteRemote() {
                resolveConflict(3);
            }
        }).show();
    }

    /** Hands the user's choice to the sync; does nothing until onServiceConnected has set syncService. */
    private void resolveConflict(int choice) {
        if (syncService != null) {
            syncService.removeModule(choice);
        }
    }

    @Override
    public void stopSync() {
        unbindSyncService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindSyncService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onServiceConnected has delivered the service.
        if(syncService != null) {
            syncService.cancel();
        }
    }
}
