/*
 * Gives the model a unique name, renames its file on disk inside the same parent directory, and on
 * success updates the absolute and relative paths, local modified time and rename status, then
 * writes the model to Realm. For a folder it then walks the stored children recursively and
 * rebases their paths under the new folder path. Relative paths are cut from the first
 * "Collaboration" segment when the table id is 2, otherwise from the first "Content" segment. The
 * result is a detached copy, or null when the disk rename fails.
 */
package com.calrizo.calrizo.domain.usecases.di.localrename;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.utils.FileNameUtils;

import io.realm.Realm;

import java.io.File;
import java.util.Calendar;

/**
 * Renames file locally for given file model.
 */
public class LocalRenameAction implements LocalRenameUseCase {
    @Override
    public FileModel execute(FileModel fileModel) throws Throwable {
        return renameLocally(fileModel);
    }

    private FileModel renameLocally(FileModel fileModel) {
        FileModel copyFile = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The unique name is set on the model before the disk rename, so it is in place even
            // when the rename below returns an empty path.
            fileModel
                    .setName(FileNameUtils.getUniqueFileName(fileModel.getName(), fileModel.getModuleId(), fileModel.getParentId(), fileModel.getTableId(), 0));

            String renamedFilePath = renameFile(fileModel.getAbsoluteFilePath(), fileModel.getName());
            // An empty path is the failure signal from renameFile; in that case nothing is written
            // to Realm and null is returned.
            if (!renamedFilePath.isEmpty()) {
                boolean ownTransaction = !realm.isInTransaction();
                if (ownTransaction)
                    realm.beginTransaction();
                String tablePath = fileModel.getTableId() == 2 ?
                        "Collaboration" : "Content";
                // For "/data/Content/a/b.txt" this gives "Content/a/b.txt", and the line below
                // gives "Content/a". The anchor must occur in the path, or indexOf gives -1 and
                // substring throws.
                String relativePath = renamedFilePath.substring(renamedFilePath.indexOf(tablePath));
                String relativePathNoName = renamedFilePath
                        .substring(renamedFilePath.indexOf(tablePath), renamedFilePath.lastIndexOf(File.separator));
                fileModel.setAbsoluteFilePath(renamedFilePath);
                fileModel.setRelativeFilePath(relativePath);
                fileModel.setRelativeFilePathNoName(relativePathNoName);
                fileModel.setLocalModifiedAt(Calendar.getInstance().getTime());
                fileModel.setFileRenameStatus(10);
                realm.copyToRealmOrUpdate(fileModel);
                if (ownTransaction)
                    realm.commitTransaction();
                // Children are handled after the parent's commit; on disk they already moved with
                // the renamed directory, so only their stored paths change.
                if (fileModel.isFolder()) {
                    renameChildren(renamedFilePath, fileModel, fileModel.getTableId());
                }
                copyFile = fileModel;
                // A managed object is detached with copyFromRealm so the returned model stays
                // usable after the try block closes this Realm.
                if (fileModel.isManaged()) {
                    copyFile = realm.copyFromRealm(fileModel);
                }
            }
        }

        return copyFile;
    }

    /**
     * Lists a folder's children through RealmQueries, builds each child's new path as the parent's
     * new path plus the child's name, and recomputes its relative paths with the same anchor rule.
     * Each child is saved in its own transaction unless one is already open, and the method
     * recurses into child folders depth-first.
     */
    private void renameChildren(String renamedFilePath, FileModel fileModel, int tableId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            for (FileModel file : RealmQueries.getFilesForList(tableId, fileModel.getModuleId(), fileModel, "")) {
                String newPath = renamedFilePath + File.separator + file.getName();
                if (newPath.isEmpty())
                    break;
                boolean ownTransaction = !realm.isInTransaction();
                if (ownTransaction)
                    realm.beginTransaction();
                String tablePath = tableId == 2 ?
                        "Collaboration" : "Content";
                String relativePath = newPath.substring(newPath.indexOf(tablePath));
                String relativePathNoName =
                        newPath.substring(newPath.indexOf(tablePath), newPath.lastIndexOf(File.separator));
                file.setAbsoluteFilePath(newPath);
                file.setRelativeFilePath(relativePath);
                file.setRelativeFilePathNoName(relativePathNoName);
                realm.copyToRealmOrUpdate(file);
                if (ownTransaction)
                    realm.commitTransaction();
                if (file.isFolder())
                    renameChildren(newPath, file, tableId);
            }
        }
    }

    /**
     * Builds the target in the same parent directory as the old path and returns it on success, or
     * an empty string when File.renameTo reports failure. The old path must have a parent, or
     * getParentFile returns null.
     */
    private String renameFile(String oldPath, String fileName) {
        File src = new File(oldPath);
        String renamedFilePath = src.getParentFile().getAbsolutePath() + File.separator + fileName;
        File dest = new File(renamedFilePath);
        if (src.renameTo(dest)) {
            return renamedFilePath;
        } else {
            return "";
        }
    }
}
