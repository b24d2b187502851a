/*
 * Marks a stored file record with status 7 and then deletes its file on disk; for a folder, the
 * records that RealmQueries.getChildFilesUnsorted returns are handled first, each by its own
 * recursive call. Each level opens its own Realm, and a missing or unmanaged record throws instead
 * of returning false.
 */
package com.calrizo.calrizo.files.delete;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.database.query.RealmQueries;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.List;

public class DeleteFileTask extends BaseRealmAccessor implements FileDeleter {

    DeleteFileTask() {
    }

    @Override
    public Boolean execute(String id) throws Throwable {
        // When the walk finishes, the result is true; every failure arrives as a thrown Throwable.
        deleteRecursively(id);
        return true;
    }

    private void deleteRecursively(String id) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<FileModel> byId = realm.where(FileModel.class);
            byId.equalTo("id", id);

            FileModel fileModel = byId.findFirst();
            if (fileModel != null && fileModel.isManaged()) {
                int moduleId = fileModel.getModuleId();
                String absoluteFilePath = fileModel.getAbsoluteFilePath();

                if (fileModel.isFolder()) {
                    List<FileModel> fileModels = RealmQueries.getChildFilesUnsorted(fileModel.getTableId(),
                            moduleId, fileModel);
                    for (FileModel model: fileModels) {
                        if (model == null) {
                            continue;
                        }

                        // Children are deleted before their parent, so an exception from any child
                        // stops the walk and leaves the children already handled marked.
                        deleteRecursively(model.getId());
                    }
                }

                // If a transaction is already open it is reused, and the commit below closes it
                // either way.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                fileModel.setFileStatus(7);
                realm.commitTransaction();

                // The disk file is removed only after the status change has been committed.
                File file = new File(absoluteFilePath);
                file.delete();
            } else if(fileModel == null) {
                throw new Throwable("File model to delete wasn't found");
            } else {
                throw new Throwable("Failed deleting file, probably due to model not being managed");
            }
        }
    }
}
