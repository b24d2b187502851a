package com.calrizo.calrizo.background.synchronize.filebadgesync;

import androidx.annotation.Nullable;

import com.calrizo.calrizo.sync.RealmSyncHelper;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.files.status.FileStatusRequest;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSource;
import com.calrizo.calrizo.sections.NodeUseCase;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.SectionListUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.SectionInfoResponse;
import com.calrizo.calrizo.util.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Mirrors remote module folders into Realm records and local directories and sets each file's
 * status.
 */
public class FileBadgeSyncerImpl extends RealmSyncHelper implements FileBadgeSyncer {

    private final FileBadgeSyncCallback callback;

    private final ModuleRootNodeUseCase courseContentApi;

    private final RootIdRefresher sharedContentApi;

    private final NodeFetchUseCase nodeApi;

    private final NodeUseCase moduleNodeApi;

    private final SectionListUseCase sectionInfoApi;

    private final FileStatusUpdater eventBus;

    private final SectionSaveUseCase sectionStore;

    private final ModuleLocalSource moduleSyncer;

    private final QuizSessionUseCase sectionNodeSyncer;

    private final AppSettings settings;

    private final File rootDirectory;

    FileBadgeSyncerImpl(FileBadgeSyncCallback callback,
                        ModuleRootNodeUseCase courseContentApi,
                        RootIdRefresher sharedContentApi,
                        NodeFetchUseCase nodeApi,
                        NodeUseCase moduleNodeApi,
                        SectionListUseCase sectionInfoApi,
                        FileStatusUpdater eventBus,
                        SectionSaveUseCase sectionStore,
                        ModuleLocalSource moduleSyncer,
                        QuizSessionUseCase sectionNodeSyncer,
                        AppSettings settings,
                        File rootDir) {
        this.callback = callback;
        this.courseContentApi = courseContentApi;
        this.sharedContentApi = sharedContentApi;
        this.nodeApi = nodeApi;
        this.moduleNodeApi = moduleNodeApi;
        this.sectionInfoApi = sectionInfoApi;
        this.eventBus = eventBus;
        this.sectionStore = sectionStore;
        this.moduleSyncer = moduleSyncer;
        this.sectionNodeSyncer = sectionNodeSyncer;
        this.settings = settings;
        this.rootDirectory = rootDir;
    }

    /**
     * @param dbPath              the path saved in local realm
     * @param absoluteAlfrescoPath the calculated path based on the node response
     * @return true if both paths are the same, false either way
     */
    private boolean isSamePath(String dbPath, String absoluteAlfrescoPath) {
        return dbPath.equals(absoluteAlfrescoPath);
    }

    /**
     * @param baseDir directory the path has to stay in
     * @param path    path to check
     * @return true if path resolves to a location below baseDir
     */
    private boolean isInsideDirectory(File baseDir, String path) throws IOException {
        // The separator is appended so a sibling such as root2 does not pass a prefix check
        // against root.
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(basePath);
    }

    /**
     * Gets root folder if it's a table id of course or shared module and
     * returns it so proper sync can be done
     *
     * @param moduleId id of module needs to be synced
     * @param tableId  id of table for module root folder
     * @return nodeResponse of root module folder
     */
    @Nullable
    private NodeResponse fetchNodeResponse(int moduleId, int tableId) throws Throwable {
        // Any table id other than 1 or 2 gives null, which callers treat as an error.
        NodeResponse nodeResponse = null;
        if (tableId == 1)
            nodeResponse = courseContentApi.execute(moduleId);
        else if (tableId == 2)
            nodeResponse = sharedContentApi.execute(moduleId);

        return nodeResponse;
    }

    /**
     * @param dbTarget       db representation of sync file
     * @param alfrescoTarget alfresco representation of sync file
     * @param localPath      localPath where file would be stored
     * @return true if file needs to be downloaded, false otherwise
     */
    private boolean needsLocalCopy(FileModel dbTarget, FileModel alfrescoTarget, String localPath) {
        boolean needsLocalCopy = true;

        //new file
        if (dbTarget == null) {
            return needsLocalCopy;
        }

        // An existing record still needs a copy when the file is missing on disk, when its path
        // changed, or when the server date is newer.
        String target = localPath + alfrescoTarget.getName();
        boolean sameFilePath = isSamePath(dbTarget.getAbsoluteFilePath(), target);
        File localFile = new File(target);
        if (!localFile.exists()) {
            return true;
        }

        Date dbDate = dbTarget.getModifiedAt();
        Date alfrescoDate = alfrescoTarget.getModifiedAt();
        // A null db date never counts as older, so only a path change or a missing file forces a
        // copy.
        boolean dbDateBeforeAlfrescoDate = dbDate != null && dbDate.compareTo(alfrescoDate) < 0;
        return !(sameFilePath && !dbDateBeforeAlfrescoDate);
    }

    private void syncModuleFiles(int moduleId, final int tableId) {
        try {
            callback.sendStartBroadcast();

            final String absoluteRootDir = rootDirectory.getAbsolutePath();
            final FilePathDb filePathDb = RealmQueries.getFirstFilePath();

            final NodeResponse nodeResponse = fetchNodeResponse(moduleId, tableId);
            if (nodeResponse == null) {
                throw new Throwable("Node response is null");
            }

            // filePathDb comes from getFirstFilePath and is dereferenced without a null check.
            final String moduleRelativePath = tableId == 2 ? filePathDb.getSharedPathForModule(moduleId) : filePathDb.getPathForModule(moduleId);

            final String rootId = nodeResponse.getNodeId();
            final String absoluteModulePath = absoluteRootDir + moduleRelativePath;
            final IdNamePair idNamePairModule = new IdNamePair(moduleId, rootId);

            final NodeResponse moduleFilesNode = nodeApi.execute(idNamePairModule);

            File dir = new File(absoluteModulePath);
            dir.mkdirs();

            List<NodeResponse> moduleFileNodes = moduleFilesNode.getNodeResponses();

            syncNodes(moduleFileNodes, moduleId, rootId, absoluteModulePath, tableId);

            callback.sendEndBroadcast();
        } catch (Throwable e) {
            Timber.e(e, "Error syncing");
            callback.onError(e);
        }
    }

    private void syncSectionModule(int moduleId, final int tableId) {
        List<SectionInfoResponse> sectionListResponse;
        try {
            callback.sendStartBroadcast();

            // refresh module data first; a failure here is only logged
            try {
                // Module data is refreshed first; a failure is only logged so sections still sync.
                moduleSyncer.execute(moduleId);
            } catch (Exception e) {
                Timber.e(e, "Exception on syncing module data");
            }

            sectionListResponse = sectionInfoApi.execute(moduleId);

            if (sectionListResponse == null) {
                throw new Throwable("Section info response is null");
            }

            // save sections
            for (SectionInfoResponse sectionInfoResponse : sectionListResponse) {
                saveSection(sectionStore, sectionNodeSyncer, sectionInfoResponse, false);
            }

            final NodeResponse moduleRootNode = moduleNodeApi.execute(moduleId);

            if (moduleRootNode == null) {
                throw new Throwable("Node response is null");
            }

            syncSections(moduleId, moduleRootNode.getNodeResponses(), tableId);
            // Stale sections are removed only after every listed section has synced.
            deleteStaleSections(moduleId, sectionListResponse);

            callback.sendEndBroadcast();
        } catch (Throwable e) {
            Timber.e(e, "Error syncing");
            callback.onError(e);
        }
    }

    private List<SectionInfoResponse> syncSections(int moduleId, List<NodeResponse> sections, int tableId) throws Throwable {
        List<SectionInfoResponse> sectionInfoResponses = new ArrayList<>();
        // One Realm instance serves the whole loop and is closed even when a section throws.
        try (Realm realm = Realm.getDefaultInstance()) {
            for (NodeResponse section : sections) {
                final FileMetadataResponse metadataResponse = section.getMetadata();

                //get section info for folder name
                SectionInfoResponse sectionInfoResponse = metadataResponse.getSectionInfoResponse();
                sectionInfoResponses.add(sectionInfoResponse);

                // save section
                saveSection(sectionStore, sectionNodeSyncer, sectionInfoResponse, true);

                int sectionId = sectionInfoResponse.getId();
                String rootId = metadataResponse.getNodeId();

                SectionInfoDb sectionInfoDb = RealmQueries.getSectionInfoById(sectionId);
                if (sectionInfoDb == null) {
                    throw new Throwable("Section is not added to the database previously");
                }

                // A transaction is opened only if none is active, then committed right after the
                // upsert.
                if (!realm.isInTransaction())
                    realm.beginTransaction();
                realm.copyToRealmOrUpdate(new ModuleSectionRootIdDb(sectionId, moduleId, rootId));
                realm.commitTransaction();

                FilePathDb filePathDb = RealmQueries.getFirstFilePath();

                String moduleRelativePath = filePathDb.getPathForSectionedModule(moduleId, sectionInfoDb.getName());
                String absoluteModulePath = rootDirectory.getAbsolutePath() + moduleRelativePath;

                // Section names feed the path, so a name that resolves outside the root aborts the
                // sync.
                if (!isInsideDirectory(rootDirectory, absoluteModulePath)) {
                    throw new Throwable("Section path is outside of the root directory");
                }

                File dir = new File(absoluteModulePath);
                dir.mkdirs();

                final IdNamePair idNamePairModule = new IdNamePair(moduleId, rootId);

                final NodeResponse sectionFilesNode = nodeApi.execute(idNamePairModule);

                List<NodeResponse> moduleFileNodes = sectionFilesNode.getNodeResponses();
                syncNodes(moduleFileNodes, moduleId, rootId, absoluteModulePath, tableId);
            }
        }

        return sectionInfoResponses;
    }

    /**
     * Recursive implementation of synchronizing db with alfresco
     *
     * @param node     node containing current node data
     * @param moduleId id of module being synced
     * @param parentId id of current parent
     * @throws Throwable any error catched when synchronizing
     */
    private void syncNode(NodeResponse node, int moduleId, String parentId, String localPath, final int tableId) throws Throwable {

        try (Realm realm = Realm.getDefaultInstance()) {
            FileModel rootFile = new FileModel(node.getMetadata());
            // When the parent is known locally, children are matched under both its local id and
            // its server id.
            FileModel parentFileModel = RealmQueries.getFileByIdInModule(moduleId, parentId);

            String searchId = parentId;
            String searchParentId = parentId;

            //parent known locally: search under both of its ids
            if (parentFileModel != null) {
                searchParentId = parentFileModel.getServerRelevantId();
                searchId = parentFileModel.getId();
            }

            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.equalTo("tableId", tableId);
            query.beginGroup();
            query.equalTo("parentId", searchParentId);
            query.or();
            query.equalTo("parentId", searchId);
            query.endGroup();
            //match either the id or the alfresco id
            query.beginGroup();
            query.equalTo("id", rootFile.getId());
            query.or();
            query.equalTo("alfrescoId", rootFile.getId());
            query.endGroup();
            FileModel dbFile = query.findFirst();

            //files with status 7 are skipped
            if (dbFile != null && dbFile.getFileStatus() == 7) {
                return;
            }

            String filePath = localPath + node.getMetadata().getName();

            // Node names feed the path; a name that escapes localPath fails this node.
            if (!isInsideDirectory(new File(localPath), filePath)) {
                throw new Throwable("File path is outside of its parent folder");
            }

            int operation;

            if (dbFile != null) {
                Date dbDate = dbFile.getModifiedAt();
                Date localDate = dbFile.getLocalModifiedAt();
                // Example: db date equal to the server date but older than the local edit means a
                // local change (0); db date older than both means a conflict (6); any other case
                // is a remote change (1).
                if (dbDate.compareTo(rootFile.getModifiedAt()) == 0 && dbDate.compareTo(localDate) < 0) {
                    //local change
                    operation = 0;
                } else if (dbDate.compareTo(rootFile.getModifiedAt()) < 0 && dbDate.compareTo(localDate) < 0) {
                    //local vs. server conflict
                    operation = 6;
                } else {
                    //remote change
                    operation = 1;
                }
            }
            // insert new file from alfresco
            else {
                operation = 1;
            }

            switch (operation) {
                case 1: {

                    boolean downloadFile = needsLocalCopy(dbFile, rootFile, localPath);

                    if (downloadFile) {
                        FileModel localFileModel = buildLocalFileModel(rootFile, localPath, tableId);

                        if (!realm.isInTransaction()) {
                            realm.beginTransaction();
                        }

                        // Newly created rows never have a local copy yet.
                        boolean localFileExists = true;
                        if (dbFile == null) {
                            dbFile = realm.createObject(FileModel.class, rootFile.getId());
                            dbFile.setAdapterId(RealmQueries.getNextAdapterId(moduleId));
                            dbFile.setFileModel(localFileModel);
                            dbFile.setParentId(parentId);
                            dbFile.setModuleId(moduleId);
                            dbFile.setTableId(tableId);
                            dbFile.setOwnership(rootFile.getOwnership());
                            dbFile.setFileRenameStatus(1);
                            dbFile.setAllowDistribution(!settings.isCopyrightEnabled() || rootFile.isAllowDistribution());
                            localFileExists = false;
                        } else {
                            File localFile = new File(dbFile.getAbsoluteFilePath());
                            localFileExists = localFile.exists();
                        }

                        File file = new File(localFileModel.getAbsoluteFilePath());
                        // Status 8 is set when a copy exists at either path; otherwise 3 is set,
                        // unless the status is already 9, 11 or 12.
                        if (file.exists() || localFileExists) {
                            dbFile.setFileStatus(8);
                        } else if (dbFile.getFileStatus() != 9 &&
                                dbFile.getFileStatus() != 12 &&
                                dbFile.getFileStatus() != 11) {
                            dbFile.setFileStatus(3);
                        }

                        realm.insertOrUpdate(dbFile);
                        realm.commitTransaction();
                    }
                    break;
                }
                // A local change or a conflict: the status is set to 2 and committed, then set to
                // 4 and committed, so observers see both states in order.
                case 0:
                case 6: {
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    dbFile.setFileStatus(2);
                    realm.insertOrUpdate(dbFile);
                    realm.commitTransaction();

                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    dbFile.setFileStatus(4);
                    realm.insertOrUpdate(dbFile);
                    realm.commitTransaction();
                    break;
                }

            }

            // Children are synced only for non-empty folders, with the folder path plus a
            // separator as their localPath.
            if ("folder".equals(node.getMetadata().getType()) && !CollectionUtils.isNullOrEmpty(node.getNodeResponses()))
                //recursively continue synchronization
                for (NodeResponse childNode : node.getNodeResponses()) {
                    syncNode(childNode, moduleId, node.getNodeId(), filePath + File.separator, tableId);
                }
        } catch (Throwable e) {
            Timber.e(e, "Error fixing local copies");
            //folder errors are rethrown, file errors are reported as a status update
            if ("folder".equals(node.getMetadata().getType())) {
                throw new Throwable(e);
            }
            eventBus.execute(new FileStatusRequest(node.getNodeId(), moduleId, 9));
        }

    }

    /**
     * @return absoluteDir without separator at the end, if there is one
     */
    private String stripTrailingSeparator(String absoluteDir) {
        // Example: "a/b/" becomes "a/b"; null and "" are returned unchanged.
        if (absoluteDir != null && absoluteDir.length() > 0 && String.valueOf(absoluteDir.charAt(absoluteDir.length() - 1)).equals(File.separator)) {
            return absoluteDir.substring(0, absoluteDir.length() - 1);
        }
        return absoluteDir;
    }

    /**
     *
     * @param remoteFileModel file on the remote server and basis for the one to be stored locally
     * @param localDir directory under which the file will be stored, in the module root
     * @param tableId which root module is this file under, shared folder for example
     * @return a FileModel to be stored in the database to represent the local file
     */
    private FileModel buildLocalFileModel(FileModel remoteFileModel, String localDir, final int tableId) {
        FileModel finalFileModel = new FileModel();
        finalFileModel.setName(remoteFileModel.getName());
        finalFileModel.setType(remoteFileModel.getType());
        String absoluteFilePath = localDir + remoteFileModel.getName();
        // Relative paths start at the table's root folder name; if that name is absent, indexOf
        // gives -1 and substring throws.
        String relativeFilePath = absoluteFilePath.substring(absoluteFilePath.indexOf(tableId == 1 ? "Course Content" : "Collaboration"));
        String relativeFilePathNoName = localDir.substring(localDir.indexOf(tableId == 1 ? "Course Content" : "Collaboration"));
        finalFileModel.setAbsoluteFilePath(absoluteFilePath);
        finalFileModel.setRelativeFilePath(relativeFilePath);
        finalFileModel.setRelativeFilePathNoName(stripTrailingSeparator(relativeFilePathNoName));
        finalFileModel.setCreatedAt(remoteFileModel.getCreatedAt());
        finalFileModel.setModifiedAt(remoteFileModel.getModifiedAt());
        finalFileModel.setLocalModifiedAt(remoteFileModel.getModifiedAt());
        finalFileModel.setAllowDistribution(!settings.isCopyrightEnabled() || remoteFileModel.isAllowDistribution());

        return finalFileModel;
    }

    /**
     * Works as wrapper for recursive file structure synchronization. By this implementation we can catch errors.
     *
     * @param nodes        list of top level nodes which need to be synchronized
     * @param moduleId     id of module being synced
     * @param rootParentId id of top level parent
     */
    private void syncNodes(List<NodeResponse> nodes, Integer moduleId, String rootParentId, String localPath, final int tableId) {
        // The first failing top-level node stops the remaining nodes and is reported through
        // onError.
        try {
            for (NodeResponse node : nodes)
                syncNode(node, moduleId, rootParentId, localPath, tableId);
        } catch (Throwable e) {
            Timber.e(e, "Error");
            callback.onError(e);
        }
    }

    /**
     * Starts synchronization process, fetches data from server and calls the method with recursive logic.
     *
     * @param moduleId id of a module which needs to be synced
     */
    @Override
    public void syncModule(int moduleId, final int tableId) {
        try {
            callback.sendStartBroadcast();

            //section modules in table 1 are synced section by section
            if(RealmQueries.getModuleById(moduleId).isSection() && tableId == 1){
                syncSectionModule(moduleId, tableId);
            }
            else syncModuleFiles(moduleId, tableId);

            // Each inner sync sends its own start and end as well, so a listener sees nested
            // pairs.
            callback.sendEndBroadcast();
        } catch (Throwable e) {
            Timber.e(e, "Error syncing");
            callback.onError(e);
        }
    }
}
