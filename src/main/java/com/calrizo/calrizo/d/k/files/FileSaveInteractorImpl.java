/*
 * Merges a server response with its local FileModel into one Realm record, then brings the disk
 * and related records into line with it. The record keeps the local id, module, table, parent and
 * relative paths, and takes the server's id, name, type, dates and ownership. Its absolute path is
 * renamed to the server's name. After the commit, the file on disk is renamed, and the parent
 * folder takes its modified date from the response. If a folder's name changed, the stored paths
 * of its descendants are rewritten recursively. The returned model is detached from Realm.
 */
package com.calrizo.calrizo.d.k.files;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

import java.io.File;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

public class FileSaveInteractorImpl implements FileSaveInteractor {
  private final AppSettings fileStorage;

  FileSaveInteractorImpl(AppSettings fileStorage) {
    this.fileStorage = fileStorage;
  }

  private FileModel saveFileModel(RemoteFileEntry entry) {
    FileModel fileRenamed;
    final FileModel localFile = entry.getLocalFile();
    final FileModel remoteFile = new FileModel(entry.getRemoteFile());
    final boolean forceStatus = entry.isForceStatus();
    try (Realm realm = Realm.getDefaultInstance()) {
      if (!realm.isInTransaction()) {
        realm.beginTransaction();
      }
      final FileModel file = new FileModel();
      file.setId(localFile.getId());
      file.setAlfrescoId(remoteFile.getId());
      file.setName(remoteFile.getName());
      file.setType(remoteFile.getType());
      file.setAdapterId(localFile.getAdapterId());
      file.setTableId(localFile.getTableId());
      file.setModuleId(localFile.getModuleId());
      file.setParentId(localFile.getParentId());
      // Example: the local path /x/Content/a.txt with server name b.txt becomes /x/Content/b.txt;
      // when the names are equal, the path is kept unchanged.
      String absolutePath =
          buildAbsolutePath(
              localFile.getAbsoluteFilePath(), localFile.getName(), remoteFile.getName());
      file.setAbsoluteFilePath(absolutePath);
      file.setRelativeFilePath(localFile.getRelativeFilePath());
      file.setRelativeFilePathNoName(localFile.getRelativeFilePathNoName());
      file.setCreatedAt(remoteFile.getCreatedAt());
      file.setModifiedAt(remoteFile.getModifiedAt());
      file.setLocalModifiedAt(remoteFile.getModifiedAt());
      // forceStatus, which the two-argument RemoteFileEntry sets, stores the fixed value 5;
      // otherwise the local status carries over, as in the rename sync.
      if (forceStatus) {
        file.setFileStatus(5);
      } else {
        file.setFileStatus(localFile.getFileStatus());
      }
      file.setFileRenameStatus(1);
      file.setOwnership(remoteFile.getOwnership());
      file.setAllowDistribution(
          !fileStorage.isCopyrightEnabled() || remoteFile.isAllowDistribution());
      realm.insertOrUpdate(file);
      realm.commitTransaction();
      // Runs only after the record is committed and moves the file from the old local path to the
      // computed new one.
      renameFile(absolutePath, localFile.getAbsoluteFilePath());
      fileRenamed = file;
      // Ensures the returned model is detached, so callers can still read it after this Realm
      // instance closes.
      if (fileRenamed.isManaged()) {
        fileRenamed = realm.copyFromRealm(fileRenamed);
      }
      // Takes the raw response, because the parent id and the parent's modified date are read from
      // it.
      syncParentFolder(fileRenamed.getModuleId(), entry.getRemoteFile());
      // A renamed folder moves its children, so their stored paths are rewritten under the new name.
      if (!remoteFile.getName().equals(localFile.getName()) && fileRenamed.isFolder()) {
        updateChildPaths(fileRenamed.getAbsoluteFilePath(), fileRenamed, fileRenamed.getTableId());
      }
    }
    return fileRenamed;
  }

  /**
   * Returns true when both paths are equal, the result of File.renameTo when the source exists,
   * and false when the source is missing.
   */
  private boolean renameFile(String newPath, String oldPath) {
    if (newPath.equals(oldPath)) {
      return true;
    }
    File sourceFile = new File(oldPath);
    File destFile = new File(newPath);
    if (sourceFile.exists()) {
      return sourceFile.renameTo(destFile);
    }
    return false;
  }

  /**
   * Replaces only the last path element; absolutePath must have a parent, because getParentFile is
   * dereferenced.
   */
  private String buildAbsolutePath(String absolutePath, String originalName, String newName) {
    if (originalName.equals(newName)) {
      return absolutePath;
    }
    File file = new File(absolutePath);
    return file.getParentFile().getAbsolutePath() + File.separator + newName;
  }

  /**
   * Any error here is logged and swallowed, so updating the parent never fails the save.
   */
  private void syncParentFolder(int moduleId, FileMetadataResponse remoteFile) {
    try (Realm realm = Realm.getDefaultInstance()) {
      String parentId = remoteFile.getParentId();
      if (!realm.isInTransaction()) {
        realm.beginTransaction();
      }
      // Looked up by the server's parent id within the module; with no match, the transaction is
      // still committed, with no changes.
      FileModel parentFile = RealmQueries.getFileByIdInModule(moduleId, parentId);
      if (parentFile != null) {
        FileModel parentFolder = parentFile;
        // A detached result is first copied into Realm, so the date setters change the stored
        // record.
        if (!parentFolder.isManaged()) {
          parentFolder = realm.copyToRealmOrUpdate(parentFolder);
        }
        Date newModifiedDate = remoteFile.getParentModified();
        parentFolder.setModifiedAt(newModifiedDate);
        parentFolder.setLocalModifiedAt(newModifiedDate);
        realm.insertOrUpdate(parentFolder);
      }
      realm.commitTransaction();
    } catch (Throwable exception) {
      Timber.e(exception, "Failed syncing parent folder :(");
    }
  }

  /**
   * Walks the folder's stored children depth first, gives each a path under parentFolderPath, and
   * recurses into subfolders; each child is committed in its own transaction, so a failure partway
   * leaves the earlier children already updated.
   */
  private void updateChildPaths(String parentFolderPath, FileModel parentFolder, int tableId) {
    try (Realm realm = Realm.getDefaultInstance()) {
      List<FileModel> files =
          RealmQueries.getFilesForList(tableId, parentFolder.getModuleId(), parentFolder, "");
      for (FileModel file : files) {
        String childAbsolutePath = parentFolderPath + File.separator + file.getName();
        if (childAbsolutePath.isEmpty()) {
          return;
        }
        if (!realm.isInTransaction()) {
          realm.beginTransaction();
        }
        String workflowRoot;
        // Relative paths start at a root segment chosen by table: table 2 uses Collaboration, and
        // every other table uses Content.
        if (tableId == 2) {
          workflowRoot = "Collaboration";
        } else {
          workflowRoot = "Content";
        }

        // Example: /data/files/Content/Docs/a.pdf gives the relative path Content/Docs/a.pdf and,
        // cut at the last separator, Content/Docs; the first occurrence of the root word is used.
        String childRelativePath = childAbsolutePath.substring(childAbsolutePath.indexOf(workflowRoot));
        String childRelativePathNoName = childAbsolutePath.substring(childAbsolutePath.indexOf(workflowRoot), childAbsolutePath.lastIndexOf(File.separator));

        file.setAbsoluteFilePath(childAbsolutePath);
        file.setRelativeFilePath(childRelativePath);
        file.setRelativeFilePathNoName(childRelativePathNoName);
        realm.copyToRealmOrUpdate(file);
        realm.commitTransaction();
        if (file.isFolder()) {
          updateChildPaths(childAbsolutePath, file, tableId);
        }
      }
    }
  }
  @Override
  public FileModel execute(RemoteFileEntry input) throws Throwable {
    return saveFileModel(input);
  }
}
