/*
 * Creates a file or folder on disk and records it as a FileModel in Realm. createFileModel
 * resolves the parent id and the base directory, then makes the folder or copies the source file.
 * Only after that does it insert the record in a Realm transaction, with a fresh id, the next
 * adapter id, paths relative to the Content or Collaboration root, timestamps, owner and status.
 */
package com.calrizo.calrizo.d.k.f.files;

import android.text.TextUtils;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.data.realmmodels.UserDb;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;
import java.util.UUID;

public class FileCreatorImpl implements FileCreator {

    private final File baseDir;
    private final RootIdRefresher filePathStore;
    private final ModuleRootNodeUseCase fileRequestFactory;

    FileCreatorImpl(File baseDir, RootIdRefresher filePathStore, ModuleRootNodeUseCase fileRequestFactory) {
        this.baseDir = baseDir;
        this.filePathStore = filePathStore;
        this.fileRequestFactory = fileRequestFactory;
    }

    /**
     * Copies in 1024-byte chunks and overwrites destFile; both streams close even on failure, and
     * an empty source gives an empty copy.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Appends _m to a random UUID and recurses with a new UUID until no file in the module already
     * has that id.
     */
    private String createUniqueName(int moduleId) throws RealmPrimaryKeyConstraintException {
        String name = UUID.randomUUID().toString() + "_m";
        if (RealmQueries.getFileByIdInModule(moduleId, name) == null) {
            return name;
        } else {
            return createUniqueName(moduleId);
        }
    }

    private FileModel createFileModel(FileCreateParams params) throws Throwable {
        int moduleId = params.getModuleId();
        FileModel model = params.getModel();
        String name = params.getName();
        boolean isFolder = params.isFolder();
        int tableId = params.getTableId();
        int sectionId = params.getSectionId();

        // Resolved before any disk work, so a failed lookup throws before anything is created.
        String parentId = resolveParentId(moduleId, model, tableId, sectionId);

        String basePath = resolveBasePath(moduleId, model, tableId, sectionId);
        String filePath = basePath + File.separator + name;
        File dir = new File(basePath);
        // The result is ignored, since false also means the directory already exists.
        dir.mkdirs();

        File dimmedFile = params.getFile();
        File localFile = new File(filePath);

        if (isFolder) {
            // mkdirs returns false when the folder already exists, so a folder whose name is taken
            // fails here and no record is written.
            boolean mkdirs = localFile.mkdirs();
            if (!mkdirs) {
                throw new Exception("Failed creating directories, skip local database");
            }
        } else {
            copyFile(dimmedFile, localFile);
        }

        try (Realm realm = Realm.getDefaultInstance()) {

            // Begins a transaction only when none is open on this instance; the commit below runs
            // in either case.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            FileModel fileModel = realm.createObject(FileModel.class, createUniqueName(moduleId));
            fileModel.setAdapterId(nextAdapterId(moduleId));
            fileModel.setName(name);
            fileModel.setType(isFolder ? "folder" : "file");

            String rootFolderSearchString = tableId == 2 ? "Collaboration" : "Content";
            // For filePath /base/Content/Docs/a.txt this gives Content/Docs/a.txt, and the next
            // line gives Content/Docs; if the root word is missing, indexOf returns -1 and
            // substring throws.
            String relativePath = filePath.substring(filePath.indexOf(rootFolderSearchString));
            String relativeParentPath = basePath.substring(basePath.indexOf(rootFolderSearchString));
            relativeParentPath = trimTrailingSeparator(relativeParentPath);

            fileModel.setAbsoluteFilePath(filePath);
            fileModel.setRelativeFilePath(relativePath);
            fileModel.setRelativeFilePathNoName(relativeParentPath);

            fileModel.setCreatedAt(Calendar.getInstance().getTime());
            fileModel.setModifiedAt(Calendar.getInstance().getTime());
            fileModel.setLocalModifiedAt(Calendar.getInstance().getTime());

            UserDb user = currentOwner();
            // Each call stores or updates the user and links the managed copy; with no current
            // profile both links stay null.
            fileModel.setCreatedBy(user != null ? realm.copyToRealmOrUpdate(user) : null);
            fileModel.setLastEditedBy(user != null ? realm.copyToRealmOrUpdate(user) : null);

            fileModel.setParentId(parentId);
            fileModel.setModuleId(moduleId);
            fileModel.setFileStatus(6);
            fileModel.setTableId(tableId);
            // Only table 1 is marked personal; every other table gets an empty ownership string.
            fileModel.setOwnership((tableId == 1) ? "personal" : "");
            fileModel.setAllowDistribution(true);

            realm.insertOrUpdate(fileModel);
            realm.commitTransaction();
            return fileModel;
        }
    }

    /**
     * Removes at most one trailing separator: /a/b/ becomes /a/b, and /a/b// becomes /a/b/; null
     * and empty strings pass through.
     */
    private String trimTrailingSeparator(String path) {
        if (path != null && path.length() > 0 && String.valueOf(path.charAt(path.length() - 1)).equals(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private UserDb currentOwner() {
        ProfileDb current = RealmQueries.getCurrentProfile();
        return current != null
                ? RealmQueries.getUserById(current.getId())
                : null;
    }

    /**
     * Takes the highest adapterId among the module's files plus one, so a maximum of 7 gives 8;
     * max returns null for a module with no files, which gives 1.
     */
    private int nextAdapterId(int moduleId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            int adapterId;
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            Number id = query.max("adapterId");
            adapterId = (id != null) ? id.intValue() + 1 : 1;
            return adapterId;
        }
    }

    /**
     * An explicit parent model wins. Next, a section id above -1 gives the section's root, and
     * requireNonNull throws if the section has none. Next comes the stored root id of the module
     * and table. Last is the root node fetched through filePathStore for table 2, or through
     * fileRequestFactory otherwise.
     */
    private String resolveParentId(int moduleId, FileModel model, int tableId, int sectionId) throws Throwable {
        if (model == null) {
            // inside a section the parent is the section's root
            if (sectionId > -1) {
                return Objects.requireNonNull(RealmQueries.getSectionRootBySectionId(sectionId)).getRootId();
            }
            String parentId = RealmQueries.resolveRootIdOfType(moduleId, tableId, null);
            if (parentId == null) {
                return (tableId == 2)
                        ? filePathStore.execute(moduleId).getNodeId()
                        : fileRequestFactory.execute(moduleId).getNodeId();
            } else {
                return parentId;
            }
        } else return model.getId();
    }

    /**
     * A parent with a non-empty absolute path is its own base. Otherwise baseDir is joined with
     * the shared path for table 2, the module path for an unsectioned module, or the sectioned
     * path named after the section. A single trailing separator is dropped before the name is
     * appended.
     */
    private String resolveBasePath(int moduleId, FileModel model, int tableId, int sectionId) {
        String basePath;
        if (model != null && !TextUtils.isEmpty(model.getAbsoluteFilePath())) {
            basePath = model.getAbsoluteFilePath();
        } else {
            ModuleDb module = RealmQueries.getModuleById(moduleId);
            FilePathDb paths = RealmQueries.getFirstFilePath();
            String fullPath = baseDir.getAbsolutePath();
            basePath = (tableId == 2)
                    ? fullPath + paths.getSharedPathForModule(moduleId)
                    : (!module.isSection())
                    ? fullPath + paths.getPathForModule(moduleId)
                    : fullPath + paths.getPathForSectionedModule(moduleId, RealmQueries.getSectionInfoById(sectionId).getName());
        }
        basePath = trimTrailingSeparator(basePath);
        return basePath;
    }


    @Override
    public FileModel execute(FileCreateParams param) throws Throwable {
        return createFileModel(param);
    }
}
