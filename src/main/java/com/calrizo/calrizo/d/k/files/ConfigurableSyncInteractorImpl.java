/*
 * Retries every file of one module and table whose transfer failed. Each file is re-read from
 * Realm and created on the server through RemoteFileInteractor, and the server's metadata is then
 * saved locally through FileSaveInteractor. A DuplicateNameException for a folder is resolved by
 * using the matching stored record as the remote result and then deleting that record. A failing
 * non-folder gets a status through FileStatusUpdater and is logged, so the loop goes on. A failing
 * folder stops the run, and later files are left untouched.
 */
package com.calrizo.calrizo.d.k.files;

import timber.log.Timber;
import com.calrizo.calrizo.data.interactors.files.importfile.DuplicateNameException;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.files.download.ProgressListener;
import com.calrizo.calrizo.domain.interactors.operations.progress.ProgressListeners;
import com.calrizo.calrizo.files.status.FileStatusRequest;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.List;

import io.realm.Realm;

public class ConfigurableSyncInteractorImpl extends BaseRealmAccessor
    implements ConfigurableSyncInteractor {
  private final RemoteFileInteractor remoteInteractor;
  private final FileSaveInteractor fileSaver;
  private final FileStatusUpdater eventLogger;
  /**
   * Defaults to a no-op listener, so syncModuleFiles can report progress without a null check when
   * setProgressListener is never called.
   */
  private ProgressListener progressListener = ProgressListeners.NO_OP_LISTENER;

  ConfigurableSyncInteractorImpl(
      RemoteFileInteractor remoteInteractor,
      FileSaveInteractor fileSaver,
      FileStatusUpdater eventLogger) {
    this.remoteInteractor = remoteInteractor;
    this.fileSaver = fileSaver;
    this.eventLogger = eventLogger;
  }

  /**
   * Returns metadata built from the record matching the file's id, name and parent, or null when
   * there is no match or the file is not a folder; null makes the caller skip the save.
   */
  private FileMetadataResponse retryDuplicateFolder(int moduleId, FileModel file, int tableId) {
    FileModel existingRemote =
        RealmQueries.getFileByIdAndNameInParent(
            file.getId(), file.getName(), file.getParentId(), moduleId, tableId);
    if (existingRemote == null) {
      return null;
    }
    if (file.isFolder()) {
      // Built before the record is deleted, since the managed copy can no longer be read once it
      // is removed from Realm.
      FileMetadataResponse testRemote = new FileMetadataResponse(existingRemote);
      try (Realm realm = Realm.getDefaultInstance()) {
        // Begins a transaction only when none is running and commits only the one it began, so an
        // outer transaction held by a caller stays in control.
        boolean ownsTransaction = !realm.isInTransaction();
        if (ownsTransaction) {
          realm.beginTransaction();
        }
        existingRemote = realm.copyToRealmOrUpdate(existingRemote);
        existingRemote.deleteFromRealm();
        if (ownsTransaction) {
          realm.commitTransaction();
        }
      }
      return testRemote;
    }
    return null;
  }

  private void syncModuleFiles(int moduleId, int tableId) throws Throwable {

    final List<FileModel> files = RealmQueries.getFailedTransferFiles(moduleId, tableId);
    if (CollectionUtils.isNullOrEmpty(files)) {
      return;
    }

    for (FileModel file : files) {
      try {
        progressListener.onProgress(-1L, -1L, file.getName());
        FileMetadataResponse remoteFile;
        try {
          // Re-reads the record by id, so the remote call works on the current stored state rather
          // than on the entry from the list.
          file = RealmQueries.getFileByIdInModule(moduleId, file.getId());
          remoteFile = remoteInteractor.execute(file);
        } catch (DuplicateNameException e) {
          remoteFile = retryDuplicateFolder(moduleId, file, tableId);
        }
        // A null result, such as retryDuplicateFolder finding no folder match, skips the save for
        // this file.
        if (remoteFile != null) {
          // The two-argument RemoteFileEntry sets forceStatus, so the saved record gets
          // FileSaveInteractorImpl's fixed status instead of the local one.
          fileSaver.execute(new RemoteFileEntry(remoteFile, file));
        }
      } catch (Throwable exception) {
        // A folder failure is rethrown and ends the loop for the remaining files; any other
        // failure is recorded for that file and the loop moves on.
        if (file.isFolder()) {
          throw exception;
        }
        eventLogger.execute(new FileStatusRequest(file.getId(), moduleId, 12));
        Timber.e(exception, "Error syncing file");
      }
    }
  }

  @Override
  public void setProgressListener(ProgressListener listener) {
    progressListener = listener;
  }

  @Override
  public Boolean execute(ModuleTableRequest input) throws Throwable {
    // Returns true once the loop finishes; failures show up only as thrown exceptions or as
    // recorded file statuses.
    syncModuleFiles(input.getModuleId(), input.getTableId());
    return true;
  }
}
