/*
 * Renames a local file to its mobile name, uploads it, and on a server response records it as a
 * FileModel in Realm. execute drives the whole path: the rename and the upload through uploadFile
 * come first, and only a non-null response leads to the database write. trimTrailingSeparator
 * normalises the directory path both before paths are built and for the stored folder path. Every
 * failure is logged and turns into a null result rather than an exception.
 */
package com.calrizo.calrizo.d.k.files.create;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.fileupload.UploadRequest;
import com.calrizo.calrizo.data.fileuploadtext.TextFileUploader;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.ui.utils.FileNameUtils;

import io.realm.Realm;
import timber.log.Timber;

import java.io.File;
import java.util.Calendar;

public class FileCreatorImpl extends BaseRealmAccessor implements FileCreator {
    private final TextFileUploader uploader;
    private final AppSettings settings;

    FileCreatorImpl(TextFileUploader uploader, AppSettings settings) {
        this.uploader = uploader;
        this.settings = settings;
    }

    @Override
    public FileModel execute(PendingFile pendingFile) throws Throwable {
        try {
            String absolutePath = trimTrailingSeparator(pendingFile.getDirectoryPath());
            int moduleId = pendingFile.getModuleId();
            File originalFile = pendingFile.getFile();
            String mobileFileName = pendingFile.getName();
            int tableId = pendingFile.getTableId();
            String parentId = pendingFile.getParentId();
            FileMetadataResponse response = null;

            // A missing source file skips both rename and upload, leaving response null so the
            // method returns null.
            if (originalFile.exists()) {
                String newMobileFileName = FileNameUtils.getMobileFileName(mobileFileName, moduleId, parentId, tableId, 0);
                File newFile = new File(absolutePath + File.separator + newMobileFileName);

                // The file is uploaded under its new name; if the server gives no response the
                // rename is undone so the file keeps its original name on disk.
                if (originalFile.renameTo(newFile)) {
                    response = uploadFile(parentId, newFile, newMobileFileName);
                    if (response == null) newFile.renameTo(originalFile);
                }
            }

            if (response != null) {
                // A transaction is begun only when none is open, and the object is created with
                // the server node id as its primary key.
                try (Realm realm = Realm.getDefaultInstance()) {
                    if (!realm.isInTransaction()) realm.beginTransaction();
                    final FileModel model = realm.createObject(FileModel.class, response.getNodeId());
                    model.setName(response.getName());
                    model.setType(response.getType());

                    String rootFolderName;
                    if (tableId == 2) { // Collaboration
                        rootFolderName = "Collaboration";
                    } else { // all other content related modules
                        rootFolderName = "Content";
                    }
                    // The relative paths start at the first occurrence of the root folder name,
                    // e.g. absolutePath /data/Content/docs and name a.txt give Content/docs/a.txt
                    // and Content/docs.
                    String filePath = absolutePath + File.separator + response.getName();
                    String relativeFilePath = filePath.substring(filePath.indexOf(rootFolderName));
                    String relativeFilePathNoName = absolutePath.substring(absolutePath.indexOf(rootFolderName));

                    model.setAbsoluteFilePath(filePath);
                    model.setRelativeFilePath(relativeFilePath);
                    model.setRelativeFilePathNoName(trimTrailingSeparator(relativeFilePathNoName));
                    model.setCreatedAt(Calendar.getInstance().getTime());
                    model.setModifiedAt(Calendar.getInstance().getTime());
                    model.setLocalModifiedAt(Calendar.getInstance().getTime());
                    // Adapter ids are allocated per module through RealmQueries.
                    int adapterId = RealmQueries.getNextAdapterId(moduleId);
                    model.setAdapterId(adapterId);
                    model.setParentId(parentId);
                    model.setModuleId(moduleId);
                    model.setFileStatus(5);
                    model.setFileRenameStatus(1);
                    model.setTableId(tableId);
                    model.setOwnership(response.getOwnership());
                    model.setAllowDistribution(!settings.isCopyrightEnabled() || response.getAllowDistribution());

                    realm.insertOrUpdate(model);
                    realm.commitTransaction();

                    // copyFromRealm detaches the result so it stays usable after the realm closes
                    // at the end of this block.
                    return model.isManaged() ? realm.copyFromRealm(model) : null;
                }
            }
        } catch (Throwable t) {
            Timber.e(t, "Error creating file");
        }

        return null;
    }

    /**
     * Removes one trailing separator, e.g. /a/b/ becomes /a/b; null or empty input comes back
     * unchanged, and /a// only loses its last separator.
     */
    private String trimTrailingSeparator(String relativeFilePathNoName) {
        if (relativeFilePathNoName == null || relativeFilePathNoName.length() <= 0) return relativeFilePathNoName;

        if (String.valueOf(relativeFilePathNoName.charAt(relativeFilePathNoName.length() - 1)).equals(File.separator)) {
            relativeFilePathNoName = relativeFilePathNoName.substring(0, relativeFilePathNoName.length() - 1);
        }
        return relativeFilePathNoName;
    }

    /**
     * Wraps the parent id, new name and file into an UploadRequest; any upload failure is logged
     * and reported as null so execute can roll back the rename.
     */
    private FileMetadataResponse uploadFile(String parentId, File newFile, String newMobileFileName) {
        try {
            UploadRequest uploadRequest = new UploadRequest(parentId, newMobileFileName, newFile);
            return uploader.execute(uploadRequest);
        } catch (Throwable t) {
            Timber.e(t, "Error uploading file");
            return null;
        }
    }
}
