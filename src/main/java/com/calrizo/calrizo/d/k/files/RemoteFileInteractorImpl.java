/*
 * Creates a local file or folder on the server. It first resolves the parent's server id, then
 * either creates a folder or uploads the file under that parent. The local path is the stored
 * parent's path plus the name when the parent exists in Realm, and otherwise the input's own path.
 * A parent that resolves to a local-only id ending in "_m" fails the call with a Throwable before
 * any request is sent.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.nodes.ModuleRootIdUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdProvider;
import com.calrizo.calrizo.data.fileupload.UploadRequest;
import com.calrizo.calrizo.network.models.CreateFolderRequest;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.util.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RemoteFileInteractorImpl extends BaseRealmAccessor implements RemoteFileInteractor {
  private final FileApi apiService;
  private final RootIdProvider localFileStore;
  private final ModuleRootIdUseCase pathResolver;

  RemoteFileInteractorImpl(
      FileApi apiService, RootIdProvider localFileStore, ModuleRootIdUseCase pathResolver) {
    this.apiService = apiService;
    this.localFileStore = localFileStore;
    this.pathResolver = pathResolver;
  }

  /**
   * Removes one trailing separator, so "/a/b/" joined with a separator and a name gives
   * "/a/b/name" with no doubled separator; null and empty input are returned unchanged.
   */
  private String trimTrailingSeparator(String absoluteFilePath) {
    if (absoluteFilePath != null
        && absoluteFilePath.length() > 0
        && String.valueOf(absoluteFilePath.charAt(absoluteFilePath.length() - 1))
            .equals(File.separator)) {
      return absoluteFilePath.substring(0, absoluteFilePath.length() - 1);
    }
    return absoluteFilePath;
  }

  private FileMetadataResponse uploadFile(UploadRequest file) throws Throwable {
    MultipartBody.Part fileToUpload =
        FileUtils.createMultipartPart("file", file.getName(), file.getFile());
    // The request's text value is sent as a plain-text part next to the file part.
    RequestBody parentId = RequestBody.create(MediaType.parse("text/plain"), file.getText());
    return apiService.uploadFile(queryString(), parentId, fileToUpload);
  }

  private FileMetadataResponse createRemoteFolder(CreateFolderRequest requestBody) throws Throwable {
    return apiService.createFolder(queryString(), requestBody);
  }

  @Override
  public FileMetadataResponse execute(FileModel input) throws Throwable {
    final String parentFolderId = input.getParentId();
    final String folderName = input.getName();
    final boolean isFolder = input.isFolder();
    final int tableId = input.getTableId();
    final int moduleId = input.getModuleId();
    final FileModel parentFile = RealmQueries.getFileByIdInModule(moduleId, input.getParentId());
    String absoluteFilePath =
        parentFile == null
            ? input.getAbsoluteFilePath()
            : trimTrailingSeparator(parentFile.getAbsoluteFilePath())
                + File.separator
                + folderName;
    File actualFile = new File(absoluteFilePath);
    // Table 2 takes the module's root id from RootIdProvider; every other table takes it from
    // ModuleRootIdUseCase.
    String moduleScope =
        (tableId == 2)
            ? localFileStore.execute(input.getModuleId())
            : pathResolver.execute(input.getModuleId());
    ModuleSectionRootIdDb cachedRootId =
        RealmQueries.getSectionRootByRootId(parentFolderId);
    // The parent id is kept as is when it equals the module root or is a cached section root;
    // otherwise the parent record's server id replaces it, and a missing record yields "_m".
    // Example: a parent "p1" that is neither root nor cached and has no stored record becomes
    // "_m", and the check below throws.
    String alfrescoParentId = parentFolderId;
    if (!parentFolderId.equals(moduleScope) && cachedRootId == null) {
      FileModel parentModel = RealmQueries.getFileByIdInModule(moduleId, parentFolderId);
      alfrescoParentId = parentModel != null ? parentModel.getServerRelevantId() : "_m";
    }
    // a parent id ending in "_m" has no server counterpart yet
    if (alfrescoParentId.endsWith("_m")) {
      throw new Throwable("Parent id could not be found");
    }

    // Folders are created from name and parent; files are uploaded from the resolved local path.
    return (isFolder)
        ? createRemoteFolder(new CreateFolderRequest(folderName, alfrescoParentId))
        : uploadFile(new UploadRequest(alfrescoParentId, folderName, actualFile));
  }
}
