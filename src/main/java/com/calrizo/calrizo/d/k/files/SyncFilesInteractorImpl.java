/*
 * Sends pending local renames to the server for one module and table. Each file's server id and
 * current name go to the rename use case. The response is then saved with forceStatus false, so
 * the stored status stays the local one. A failed non-folder is marked through the rename status
 * updater and logged, and the loop continues. A failed folder stops the run.
 */
package com.calrizo.calrizo.d.k.files;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RenameParams;
import com.calrizo.calrizo.files.status.FileStatusRequest;
import com.calrizo.calrizo.files.rename.FileRenameStatusUpdater;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.util.CollectionUtils;

import java.util.List;

public class SyncFilesInteractorImpl implements SyncFilesInteractor {
  private final FileRenameStatusUpdater eventLogger;
  private final RemoteRenameUseCase remoteRenamer;
  private final FileSaveInteractor fileSaver;

  public SyncFilesInteractorImpl(
      FileRenameStatusUpdater eventLogger,
      RemoteRenameUseCase remoteRenamer,
      LocalRenameUseCase localRenamer,
      FileSaveInteractor fileSaver) {
    this.eventLogger = eventLogger;
    this.remoteRenamer = remoteRenamer;
    this.fileSaver = fileSaver;
  }

  private void syncFiles(int moduleId, int tableId) throws Throwable {
    final List<FileModel> files = RealmQueries.getFilesPendingRename(moduleId, tableId);
    if (CollectionUtils.isNullOrEmpty(files)) {
      return;
    }

    for (FileModel file : files) {
      try {
        FileMetadataResponse remoteFile =
            remoteRenamer.execute(new RenameParams(file.getServerRelevantId(), file.getName()));
        // A null response is turned into an exception, so it takes the same failure path as a
        // thrown error.
        if (remoteFile == null) {
          throw new Throwable("Cannot rename: " + file.getName());
        }
        fileSaver.execute(new RemoteFileEntry(remoteFile, file, false));
      } catch (Throwable exception) {
        if (file.isFolder()) {
          throw exception;
        }
        eventLogger.execute(new FileStatusRequest(file.getId(), moduleId, 9));
        Timber.e(exception, "Error syncing file");
      }
    }
  }

  @Override
  public Boolean execute(ModuleTableRequest input) throws Throwable {
    syncFiles(input.getModuleId(), input.getTableId());
    return true;
  }
}
