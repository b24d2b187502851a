/*
 * Writes a FileStatusRequest's status onto the matching FileModel and returns a detached copy. The
 * lookup uses the same module-scoped id-or-alfrescoId match as the rename updater.
 */
package com.calrizo.calrizo.files.status;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public class FileStatusUpdaterImpl implements FileStatusUpdater {

    @Override
    public FileModel execute(FileStatusRequest request) throws Throwable {
        return setStatus(request.getModuleId(), request.getId(), request.getStatus());
    }

    private FileModel setStatus(int moduleId, String id, int status) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<FileModel> getByIdQuery = realm.where(FileModel.class);
            // One string can match either identifier within the module, and only the first match
            // is updated.
            getByIdQuery.equalTo("moduleId", moduleId).beginGroup().equalTo("id", id).or().equalTo("alfrescoId", id).endGroup();

            final FileModel fileModel = getByIdQuery.findFirst();
            if (fileModel != null) {
                // If a transaction is already open it is reused, and the commit below ends it.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                fileModel.setFileStatus(status);
                realm.copyToRealmOrUpdate(fileModel);
                realm.commitTransaction();
                // The returned copy is detached from Realm, so it stays usable after the Realm
                // closes.
                return realm.copyFromRealm(fileModel);
            }
        }
        // If no record in the module matches, the result is null.
        return null;
    }
}
