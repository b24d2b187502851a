/*
 * Downloads one remote file into the local folder tree and writes its metadata to Realm. execute
 * wraps downloadFile, which first confirms the target path stays inside the base folder, renames
 * any local record already holding this id or name, then lets shouldDownload decide whether bytes
 * are fetched through downloadToFile. Only after a successful download, or when none is needed, is
 * the FileModel created or updated, with copyFileModel building its path and date fields. A
 * missing encryption permission marks the file with status 11, while other failures just yield
 * null.
 */
package com.calrizo.calrizo.d.k.files.download;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.files.download.DownloadResult;
import com.calrizo.calrizo.files.download.DownloadSource;
import com.calrizo.calrizo.files.download.DownloadWriter;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.files.status.FileStatusRequest;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.network.exceptions.NoEncryptionPermissionError;
import com.calrizo.calrizo.ui.utils.FileNameUtils;

import io.realm.Realm;
import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class FileDownloaderImpl implements FileDownloader {
    private final DownloadSource keyStore;
    private final DownloadWriter downloader;
    private final LocalRenameUseCase modelSaver;
    private final FileStatusUpdater taskQueue;
    private final AppSettings settings;

    public FileDownloaderImpl(RemoteRenameUseCase ignored, DownloadSource keyStore, DownloadWriter downloader,
                              LocalRenameUseCase modelSaver, FileStatusUpdater taskQueue, AppSettings settings) {
        this.keyStore = keyStore;
        this.downloader = downloader;
        this.modelSaver = modelSaver;
        this.taskQueue = taskQueue;
        this.settings = settings;
    }

    @Override
    public FileModel execute(DownloadRequest request) throws Throwable {
        // Any failure, including the path and rename checks that throw, is logged and returned as
        // null, so callers never see an exception from here.
        try {
            return downloadFile(request);
        } catch (Throwable t) {
            Timber.e(t, "Error downloading file");
        }

        return null;
    }

    private FileModel downloadFile(DownloadRequest request) throws Throwable {
        FileModel existingModel = request.getExistingModel();
        FileModel remoteModel = request.getRemoteModel();
        String corePath = request.getBasePath();
        String fullPath = request.getLocalPath();
        String parentId = request.getParentId();
        int tableId = request.getTableId();
        int moduleId = request.getModuleId();
        int adapterId = request.getAdapterId();

        // Canonical paths resolve .. segments, e.g. base /root/Collaboration/ and name ../x
        // resolve to /root/x, so that file is skipped.
        if (!isInsideBase(corePath, new File(corePath + remoteModel.getName()))) {
            throw new Throwable("File path is outside the base folder. Skip file");
        }

        // Check to see if there is any stored file with this id or name in the parent
        boolean missing = isLocalFileMissing(remoteModel.getId(), existingModel == null ? null : existingModel.getId(),
                moduleId, remoteModel.getName(), parentId, tableId);

        // An existing record with this id or name in the parent is renamed out of the way first;
        // if that rename fails, the download would clash with it and stops.
        if (!missing) {
            // Rename local file if necessary
            FileModel renamed = renameLocalFile(remoteModel.getId(), existingModel == null ? null : existingModel.getId(),
                    moduleId, remoteModel.getName(), parentId, tableId);

            if (renamed == null) {
                throw new Throwable("Can't continue, rename failed and file already exists. Skip file");
            }
        }

        boolean success;
        boolean error;

        // Download file
        if (shouldDownload(existingModel, remoteModel, corePath)) {
            File localFile = new File(fullPath);
            if (!isInsideBase(corePath, localFile)) {
                throw new Throwable("File path is outside the base folder. Skip file");
            }
            // Starting out failed with error set means only NoEncryptionPermissionError, which
            // skips both assignments below, reaches the status report; any other exception leaves
            // error false and the file is skipped silently.
            success = false;
            error = true;

            try {
                success = downloadToFile(remoteModel.getId(), localFile, remoteModel.getName());
                error = false;
            } catch (NoEncryptionPermissionError e) {
                // Reported below as a download error
            } catch (Exception e) {
                error = false;
            }
        } else {
            success = true;
            error = false;
        }

        if (success) {
            FileModel newFileModel;

            // The realm closes with this block, which is why the managed model is copied out
            // before returning.
            try (Realm realm = Realm.getDefaultInstance()) {

                newFileModel = copyFileModel(remoteModel, corePath, tableId);

                // The transaction begins only when none is open; the commit below runs either way.
                if (!realm.isInTransaction()) realm.beginTransaction();

                // New FileModel
                if (existingModel == null) {
                    // New records use the remote id as primary key and the adapter id from the
                    // request; existing records keep their adapter id.
                    existingModel = realm.createObject(FileModel.class, remoteModel.getId());
                    existingModel.setAdapterId(adapterId);
                    existingModel.setFileRenameStatus(1);
                }

                existingModel.setFileModel(newFileModel);
                existingModel.setParentId(parentId);
                existingModel.setModuleId(moduleId);
                existingModel.setFileStatus(1);
                existingModel.setFileRenameStatus(1);
                existingModel.setTableId(tableId);
                existingModel.setOwnership(remoteModel.getOwnership());
                existingModel.setAllowDistribution(!settings.isCopyrightEnabled() || remoteModel.isAllowDistribution());

                realm.insertOrUpdate(existingModel);
                realm.commitTransaction();

                // An unmanaged model passed in the request is written by insertOrUpdate and
                // returned as is.
                return existingModel.isManaged() ? realm.copyFromRealm(existingModel) : existingModel;
            }
        } else if (error) {
            // Reached only when the download hit NoEncryptionPermissionError; the file is flagged
            // with status 11 through the status updater.
            taskQueue.execute(new FileStatusRequest(remoteModel.getId(), moduleId, 11));
        }

        return null;
    }

    /**
     * Appending a separator to the base stops sibling folders matching by prefix, e.g.
     * /root/Content would otherwise accept /root/Content2/a.
     */
    private boolean isInsideBase(String basePath, File file) throws IOException {
        String base = new File(basePath).getCanonicalPath();
        if (!base.endsWith(File.separator)) base += File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Drops one trailing separator so the stored folder path has none; null or empty input is
     * returned unchanged.
     */
    private String trimTrailingSeparator(String relativeFilePathNoName) {
        if (relativeFilePathNoName == null || relativeFilePathNoName.length() <= 0) return relativeFilePathNoName;

        if (String.valueOf(relativeFilePathNoName.charAt(relativeFilePathNoName.length() - 1)).equals(File.separator)) {
            relativeFilePathNoName = relativeFilePathNoName.substring(0, relativeFilePathNoName.length() - 1);
        }
        return relativeFilePathNoName;
    }

    /**
     * Builds an unmanaged FileModel from remote metadata; relative paths start at the first Course
     * Content folder for table 1 and at Collaboration for every other table, e.g. corePath
     * /r/Course Content/w/ and name a.pdf give Course Content/w/a.pdf and Course Content/w.
     */
    private FileModel copyFileModel(FileModel remoteModel, String corePath, int tableId) {
        FileModel newFileModel = new FileModel();
        newFileModel.setName(remoteModel.getName());
        newFileModel.setType(remoteModel.getType());
        String absOrigFilePath = corePath + remoteModel.getName();
        String relativeFilePath = absOrigFilePath.substring(absOrigFilePath.indexOf(tableId == 1 ? "Course Content" : "Collaboration"));
        String relativeFilePathNoName = corePath.substring(corePath.indexOf(tableId != 1 ? "Collaboration" : "Course Content"));
        newFileModel.setAbsoluteFilePath(absOrigFilePath);
        newFileModel.setRelativeFilePath(relativeFilePath);
        newFileModel.setRelativeFilePathNoName(trimTrailingSeparator(relativeFilePathNoName));
        // The local modified time copies the remote modified time rather than the current clock.
        newFileModel.setCreatedAt(remoteModel.getCreatedAt());
        newFileModel.setModifiedAt(remoteModel.getModifiedAt());
        newFileModel.setLocalModifiedAt(remoteModel.getModifiedAt());
        newFileModel.setCreatedBy(remoteModel.getCreatedBy());
        newFileModel.setLastEditedBy(remoteModel.getLastEditedBy());
        return newFileModel;
    }

    /**
     * Rename local file with new filename and return the saved model, or null if nothing was renamed
     */
    private FileModel renameLocalFile(String moduleFileId, String existingModelId, int moduleId,
                                      String fileNameWithoutMobilePrefix, String parentId, int tableId) {
        // Looks up a record by either id or name in the parent, gives it a mobile file name
        // through FileNameUtils and saves it with the local rename use case; any failure is logged
        // and yields null.
        try {
            FileModel existingModel = RealmQueries.getFileByIdOrNameInParent(
                    moduleFileId,
                    existingModelId,
                    fileNameWithoutMobilePrefix,
                    parentId,
                    moduleId,
                    tableId);

            if (existingModel != null) {
                String existingName = existingModel.getName();
                String newFileName = FileNameUtils.getMobileFileName(existingName, moduleId, parentId, tableId, 0);
                existingModel.setName(newFileName);
                return modelSaver.execute(existingModel);
            }
        } catch (Throwable t) {
            Timber.e(t, "Failed renaming local file: ");
        }

        return null;
    }

    /**
     * Runs the same id-or-name lookup as renameLocalFile; true means no conflicting record exists
     * in this parent.
     */
    private boolean isLocalFileMissing(String moduleFileId, String existingModelId, int moduleId,
                                       String fileNameWithoutPrefix, String parentId, int tableId) {
        FileModel exists = RealmQueries.getFileByIdOrNameInParent(
                moduleFileId,
                existingModelId,
                fileNameWithoutPrefix,
                parentId,
                moduleId,
                tableId);

        return exists == null;
    }

    /**
     * Deciding to replace leaves the existing local file in place; downloadToFile replaces it once
     * the server has answered.
     */
    private boolean shouldDownload(FileModel existingModel, FileModel remoteModel, String corePath) {
        // Only download files not folders
        if (!"file".equals(remoteModel.getType())) return false;

        // No local file in repo, download new file
        if (existingModel == null) {
            return true;
        }

        // A stored path that differs from base plus remote name means the name changed, which
        // forces a download below.
        String fullPath = corePath + remoteModel.getName();
        boolean renamed = !existingModel.getAbsoluteFilePath().equals(fullPath);

        // File is missing locally, download
        File file = new File(fullPath);
        // A missing file on disk forces a download even when the metadata matches.
        if (!file.exists()) return true;

        // Set if new version, download and replace file
        Date modifiedAt = existingModel.getModifiedAt();
        Date newModifiedAt = remoteModel.getModifiedAt();

        // Otherwise the file is replaced only if renamed or the local date is strictly earlier,
        // e.g. local 10:00 and remote 10:05 downloads while equal times do not; a null local date
        // without a rename keeps the file.
        boolean shouldReplace = renamed || (modifiedAt != null && modifiedAt.compareTo(newModifiedAt) < 0);

        return shouldReplace;
    }

    /**
     * Returns true after writing the stream through DownloadWriter, or after creating an empty
     * file when the source has no stream; a writer failure returns false.
     */
    private boolean downloadToFile(String fileId, File file, String fileName) throws Throwable {
        try {
            DownloadResult result = keyStore.execute(fileId);
            // If there is a local file, delete it now that the server has answered (overwrite).
            if (file.exists()) file.delete();
            // Before the write, result.updateFile points the result at the destination file and
            // name.
            if (result != null && result.getStream() != null) {
                result.updateFile(file, fileName);
                if (!downloader.execute(result)) return false;
            } else {
                // Create an empty file if there is nothing to download
                file.createNewFile();
            }

            return true;
        } catch (Throwable t) {
            // Only NoEncryptionPermissionError is rethrown, so downloadFile can flag it; every
            // other failure becomes a false result.
            if (t instanceof NoEncryptionPermissionError) {
                throw t;
            }
        }

        return false;
    }
}
