/*
 * Carries deletions made on the device over to the server. For each locally deleted file of a
 * module and table, the server copy is removed through the file API, and the local Realm record is
 * then deleted. A 404 from the server counts as already gone, so the local record is still
 * removed. Any other HTTP error propagates before the local delete.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.api.service.file.FileApi;

import java.net.HttpURLConnection;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;

public class DeleteFilesInteractorImpl extends BaseRealmAccessor implements DeleteFilesInteractor {

  private final FileApi apiService;

  DeleteFilesInteractorImpl(FileApi apiService) {
    this.apiService = apiService;
  }

  private void deleteFileByServerId(int moduleId, String serverId) throws Throwable {
    // ids ending in "_m" have no server counterpart, so only the local record is removed
    if (!serverId.endsWith("_m")) {
      try {
        apiService.deleteFile(queryString(), serverId);
      } catch (HttpErrorException exception) {
        if (exception.getStatusCode() != HttpURLConnection.HTTP_NOT_FOUND) {
          throw exception;
        }
      }
    }
    try (Realm realm = Realm.getDefaultInstance()) {
      RealmQuery<FileModel> fileQuery = realm.where(FileModel.class);
      fileQuery.equalTo("moduleId", moduleId);
      fileQuery.equalTo("id", serverId);
      fileQuery.or();
      fileQuery.equalTo("alfrescoId", serverId);
      FileModel file = fileQuery.findFirst();
      // When no record matches, or the match is no longer valid, the local step does nothing.
      if (file != null && file.isValid()) {
        if (!realm.isInTransaction()) {
          realm.beginTransaction();
        }
        file.deleteFromRealm();
        realm.commitTransaction();
      }
    }
  }

  private void deleteModuleFiles(int moduleId, int tableId) throws Throwable {
    // The files deleted on the device (status 7).
    final List<FileModel> files = RealmQueries.getFilesDeletedLocally(moduleId, tableId);
    for (FileModel file : files) {
      // The same server-relevant id drives both the API call and the local record lookup.
      deleteFileByServerId(moduleId, file.getServerRelevantId());
    }
  }

  @Override
  public Boolean execute(ModuleTableRequest input) throws Throwable {
    // Returns true after every file is processed; an exception from any file stops the files after
    // it, since there is no per-file catch.
    deleteModuleFiles(input.getModuleId(), input.getTableId());
    return true;
  }
}
