/*
 * Builds a ConfigurableSyncInteractorImpl from a remote interactor, a save interactor and a status
 * updater; its public static method can be called from outside this package, while the constructor
 * it calls is package-private.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.files.status.FileStatusUpdater;


public final class ConfigurableSyncInteractorFactory {
  public static ConfigurableSyncInteractorImpl create(RemoteFileInteractor remoteInteractor, FileSaveInteractor fileSaver, FileStatusUpdater eventLogger) {
    return new ConfigurableSyncInteractorImpl(remoteInteractor, fileSaver, eventLogger);
  }
}
