/*
 * Syncs one locally stored file with its server copy and records the result in the default Realm.
 * syncFile first checks whether the local name differs from the remote one; if so, it calls the
 * remote rename use case and then the local rename use case. It then uploads the local file when a
 * rename happened, or when the stored file is a valid, existing file at the expected path. The
 * server response, with the upload result preferred over the rename result, is turned into a
 * FileModel by buildFileModel and written into the local record. execute wraps the whole sequence
 * and turns any failure into a logged null.
 */
package com.calrizo.calrizo.d.k.n.filedownload;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.fileupload.FileUploader;
import com.calrizo.calrizo.data.fileupload.UploadRequest;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RenameParams;
import com.calrizo.calrizo.d.k.files.download.DownloadRequest;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

import timber.log.Timber;

import io.realm.Realm;

import java.io.File;

public class FileDownloaderImpl implements FileDownloader {
    private final RemoteRenameUseCase remoteSource;
    private final FileUploader fileService;
    private final LocalRenameUseCase fileStore;
    private final AppSettings settings;

    public FileDownloaderImpl(RemoteRenameUseCase remoteSource, 
                             FileUploader fileService,
                             LocalRenameUseCase fileStore,
                             AppSettings settings) {
        this.remoteSource = remoteSource;
        this.fileService = fileService;
        this.fileStore = fileStore;
        this.settings = settings;
    }

    /**
     * Builds a new FileModel, computing its paths as basePath plus the name. Relative paths drop
     * everything before the first occurrence of the table's root keyword. For example, with
     * separator "/", basePath "/s/Course Content/W1/", name "a.pdf" and tableId 1 give relative
     * "Course Content/W1/a.pdf" and no-name "Course Content/W1". Any tableId other than 1 uses
     * "Collaboration". If the keyword is absent, indexOf yields -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    private FileModel buildFileModel(FileModel remoteModel, String basePath, int tableId) {
        FileModel model = new FileModel();
        model.setName(remoteModel.getName());
        model.setType(remoteModel.getType());
        
        String absolutePath = basePath + remoteModel.getName();
        // relative paths start at the root folder of the table
        String startKeyword = tableId == 1 ? "Course Content" : "Collaboration";
        String relPath = absolutePath.substring(absolutePath.indexOf(startKeyword));
        String relPathNoName = basePath.substring(basePath.indexOf(startKeyword));

        model.setAbsoluteFilePath(absolutePath);
        model.setRelativeFilePath(relPath);
        model.setRelativeFilePathNoName(stripTrailingSeparator(relPathNoName));
        model.setCreatedAt(remoteModel.getCreatedAt());
        model.setModifiedAt(remoteModel.getModifiedAt());
        // The local modification time is seeded from the remote one, so both start equal.
        model.setLocalModifiedAt(remoteModel.getModifiedAt());
        
        boolean allowDistribution = !settings.isCopyrightEnabled() || remoteModel.isAllowDistribution();
        model.setAllowDistribution(allowDistribution);
        
        return model;
    }

    /**
     * Removes one trailing File.separator, so "a/b/" becomes "a/b". Null, empty and unterminated
     * paths come back unchanged.
     */
    private String stripTrailingSeparator(String path) {
        if (path != null && path.length() > 0 && String.valueOf(path.charAt(path.length()-1)).equals(File.separator)) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }

    private boolean pathsEqual(String path1, String path2) {
        return path1.equals(path2);
    }

    /**
     * Only entries whose type is "file" qualify, and a null type returns false. The stored
     * absolute path must also equal basePath plus the remote name and exist on disk.
     */
    private boolean isLocalFileValid(FileModel localModel, FileModel remoteModel, String myBasePath) {
        boolean isRemoteFile = remoteModel.getType() != null && remoteModel.getType().equals("file");
        if (!isRemoteFile) {
            return false;
        }
        
        String localPath = myBasePath + remoteModel.getName();
        String storedPath = localModel.getAbsoluteFilePath();
        boolean matchesPath = pathsEqual(storedPath, localPath);
        
        File f = new File(storedPath);
        
        return matchesPath && f.exists();
    }

    /**
     * Calls the remote rename use case with the remote id and the desired local name. Any
     * Throwable is swallowed and reported as null, which syncFile turns into its own error.
     */
    private FileMetadataResponse fetchMetadata(String remoteId, String localName) {
        try {
            RenameParams params = new RenameParams(remoteId, localName);
            return remoteSource.execute(params);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Uploads the file under the given id and name. Any failure yields null, which syncFile treats
     * the same as no upload.
     */
    private FileMetadataResponse uploadMetadata(String id, File file, String name) {
        try {
            UploadRequest request = new UploadRequest(id, name, file);
            return fileService.execute(request);
        } catch (Throwable throwable) {
            return null;
        }
    }

    private FileModel syncFile(DownloadRequest params) throws Throwable {
        FileModel localModel = params.getExistingModel();
        FileModel remoteModel = params.getRemoteModel();
        String myBasePath = params.getBasePath();
        String myAbsPath = params.getLocalPath();
        String parentId = params.getParentId();
        int tableId = params.getTableId();
        int moduleId = params.getModuleId();
        FileMetadataResponse remoteMetadata = null;
        FileMetadataResponse newMetadata = null;
        boolean downloadFile = false;

        // a differing local name is renamed on the server first
        boolean nameChanged = !localModel.getName().equals(remoteModel.getName());
        if (nameChanged) {
            remoteMetadata = fetchMetadata(remoteModel.getId(), localModel.getName());
            
            if (remoteMetadata == null) {
                throw new Throwable("Cannot rename: " + localModel.getName());
            }
            remoteModel.setName(remoteMetadata.getName());
            localModel = fileStore.execute(localModel);
            myAbsPath = myBasePath + remoteMetadata.getName();
            downloadFile = true;
        }

        // After a rename the upload is forced, and isLocalFileValid is not consulted.
        boolean localValid = downloadFile || isLocalFileValid(localModel, remoteModel, myBasePath);
        if (localValid) {
            File file = new File(myAbsPath);
            newMetadata = uploadMetadata(remoteModel.getId(), file, remoteModel.getName());
        }

        // With neither a rename nor an upload response, null is returned and the local record is
        // left untouched.
        boolean fileUpdated = newMetadata != null || remoteMetadata != null;
        if (!fileUpdated) {
            return null;
        }
        
        // The upload response is taken first because it was obtained after any rename.
        FileMetadataResponse source = newMetadata != null ? newMetadata : remoteMetadata;
        
        try (Realm ref = Realm.getDefaultInstance()) {
            boolean isInTransaction = ref.isInTransaction();
            // Joins a transaction already open on this thread instead of starting a nested one,
            // and leaves committing it to its owner.
            if (!isInTransaction) {
                ref.beginTransaction();
            }

            // The response passes through buildFileModel so paths are recomputed against the local
            // base path and table root.
            FileModel newLocalModel = new FileModel(source);
            FileModel savedModel = buildFileModel(newLocalModel, myBasePath, tableId);
            localModel.setFileModel(savedModel);
            localModel.setParentId(parentId);
            localModel.setModuleId(moduleId);
            localModel.setFileStatus(1);
            localModel.setFileRenameStatus(1);
            localModel.setTableId(tableId);
            localModel.setOwnership(source.getOwnership());
            
            boolean allowDistribution = !settings.isCopyrightEnabled() || source.getAllowDistribution();
            localModel.setAllowDistribution(allowDistribution);

            // Writes the record, replacing any stored one with the same primary key.
            ref.insertOrUpdate(localModel);
            if (!isInTransaction) {
                ref.commitTransaction();
            }
            // A managed object is copied out so the returned model stays usable after the try
            // block closes the Realm.
            if (localModel.isManaged()) {
                localModel = ref.copyFromRealm(localModel);
            }
        }

        return localModel;
    }

    @Override
    public FileModel execute(DownloadRequest param) throws Throwable {
        try {
            return syncFile(param);
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error downloading file");
            return null;
        }
    }
}
