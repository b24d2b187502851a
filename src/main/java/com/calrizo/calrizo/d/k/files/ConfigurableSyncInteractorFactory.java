package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.files.status.FileStatusUpdater;

import dagger.internal.Factory;

/**
 * Builds the sync interactor from the remote, save and status collaborators.
 */
public final class ConfigurableSyncInteractorFactory implements Factory<ConfigurableSyncInteractorImpl> {
  public static ConfigurableSyncInteractorImpl create(RemoteFileInteractor remoteInteractor, FileSaveInteractor fileSaver, FileStatusUpdater eventLogger) {
    return new ConfigurableSyncInteractorImpl(remoteInteractor, fileSaver, eventLogger);
  }
}
