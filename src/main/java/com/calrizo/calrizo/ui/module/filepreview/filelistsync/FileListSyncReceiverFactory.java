/*
 * Builds FileListSyncReceiver instances for Dagger. get takes an IntentHelper and AppSettings from
 * their providers and passes them to create, which calls the receiver's package-private
 * constructor.
 */
package com.calrizo.calrizo.ui.module.filepreview.filelistsync;

import javax.inject.Provider;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

public final class FileListSyncReceiverFactory implements Factory<FileListSyncReceiver> {
  private final Provider<IntentHelper> syncSchedulerProvider;
  private final Provider<AppSettings> stateStoreProvider;

  public FileListSyncReceiverFactory(Provider<IntentHelper> syncSchedulerProvider, Provider<AppSettings> stateStoreProvider) {
    this.syncSchedulerProvider = syncSchedulerProvider;
    this.stateStoreProvider = stateStoreProvider;
  }

    /**
     * Each call returns a new receiver, so get never hands out a shared instance.
     */
    public static FileListSyncReceiver create(IntentHelper syncScheduler, AppSettings stateStore) {
        return new FileListSyncReceiver(syncScheduler, stateStore);
    }

  @Override
  public FileListSyncReceiver get() {
    return create(syncSchedulerProvider.get(), stateStoreProvider.get());
  }
}
