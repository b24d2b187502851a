/*
 * Sets the rename status of one FileModel inside a module and returns a detached copy of the
 * updated record. The record is found by matching the request id against either id or alfrescoId.
 */
package com.calrizo.calrizo.files.rename;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.files.status.FileStatusRequest;

import io.realm.Realm;
import io.realm.RealmQuery;

public class FileRenameStatusUpdaterImpl implements FileRenameStatusUpdater {

    @Override
    public FileModel execute(FileStatusRequest request) throws Throwable {
        return setRenameStatus(request.getModuleId(), request.getId(), request.getStatus());
    }

    private FileModel setRenameStatus(int moduleId, String id, int status) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<FileModel> getByIdQuery = realm.where(FileModel.class);
            // The query reads as moduleId AND (id OR alfrescoId), so one string can match either
            // identifier; if several rows match, findFirst picks only one.
            getByIdQuery.equalTo("moduleId", moduleId).beginGroup().equalTo("id", id).or().equalTo("alfrescoId", id).endGroup();

            final FileModel fileModel = getByIdQuery.findFirst();
            if (fileModel != null) {
                // If a transaction is already open it is reused, and the commit below ends it.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                fileModel.setFileRenameStatus(status);
                realm.copyToRealmOrUpdate(fileModel);
                realm.commitTransaction();
                // An unmanaged copy is returned, so callers can still read it after the try block
                // closes this Realm.
                return realm.copyFromRealm(fileModel);
            }
        }
        // When nothing matches, the result is null, and the database is left unchanged.
        return null;
    }
}
