/*
 * Both synchronize services implement this, turning each notify call and onError into a local
 * broadcast that carries the current module id, folder type and answer filter.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import android.content.Context;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Callback interface for file synchronize events
 */
public interface SyncListener {

    Context getContext();

    void notifyStart();

    void notifyEnd();

    void notifyProgress(long current, long total, String name);

    void notifyConflict(FileModel fileModel);

    void onError(Throwable throwable);

}
