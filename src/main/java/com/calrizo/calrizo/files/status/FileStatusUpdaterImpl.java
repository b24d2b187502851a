package com.calrizo.calrizo.files.status;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Writes a new status onto the matching file record.
 */
public class FileStatusUpdaterImpl implements FileStatusUpdater {

    @Override
    public FileModel execute(FileStatusRequest request) throws Throwable {
        return setStatus(request.getModuleId(), request.getId(), request.getStatus());
    }

    private FileModel setStatus(int moduleId, String id, int status) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<FileModel> getByIdQuery = realm.where(FileModel.class);
            // Matches within the module where either id or alfrescoId equals the given id.
            getByIdQuery.l("moduleId", moduleId).b().m("id", id).F().m("alfrescoId", id).i();

            final FileModel fileModel = getByIdQuery.t();
            if (fileModel != null) {
                if (!realm.i0()) {
                    realm.e();
                }
                fileModel.setFileStatus(status);
                // Written back with copyToRealmOrUpdate-style semantics before commit.
                realm.u0(fileModel);
                realm.l();
                // A copy is returned because the managed object is no longer valid once the Realm
                // closes.
                return realm.o0(fileModel);
            }
        }
        // Null means no record matched.
        return null;
    }
}
