/*
 * Synchronizes one module's files between the server, local storage and the Realm database.
 * syncModule is the entry point: it refreshes module data, then walks either a plain module tree
 * (syncModuleFiles) or a module split into sections (syncSectionModule, syncSections). Both paths
 * end in syncNodes, which runs fixLocalCopies recursively over each node and then removes local
 * files and records the server no longer backs. fixLocalCopies compares stored and remote
 * modification dates to choose download, upload or conflict handling, and records the choice in
 * the shared syncState field. On a conflict without auto-resolve it blocks the sync thread until
 * removeModule or cancel changes that field. begin and end bracket a run by toggling the stored
 * in-sync flag.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import timber.log.Timber;
import co.infinum.stgallen.R;

import com.calrizo.calrizo.sync.RealmSyncHelper;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.files.download.ProgressListener;
import com.calrizo.calrizo.files.status.FileStatusRequest;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSource;
import com.calrizo.calrizo.sections.NodeUseCase;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.SectionListUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractor;
import com.calrizo.calrizo.d.k.files.DeleteFilesInteractor;
import com.calrizo.calrizo.d.k.files.ModuleTableRequest;
import com.calrizo.calrizo.d.k.files.SyncFilesInteractor;
import com.calrizo.calrizo.d.k.files.create.FileCreator;
import com.calrizo.calrizo.d.k.files.create.PendingFile;
import com.calrizo.calrizo.d.k.files.download.DownloadRequest;
import com.calrizo.calrizo.d.k.files.download.FileDownloader;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.SectionInfoResponse;
import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.util.FileUtils;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the SyncController operations and forwards ProgressListener callbacks to
 * syncCallback, which receives start, progress, conflict, end and error notifications.
 */
public class FileSyncTask extends RealmSyncHelper implements
        SyncController,
        ProgressListener {
    private final SyncListener syncCallback;
    /**
     * Not final: begin and end replace a null value with a SharedAppSettings built from the
     * listener's context.
     */
    private AppSettings syncStatusStore;

    private final ModuleRootNodeUseCase fileNodeApi;
    private final RootIdRefresher sharedNodeApi;
    private final NodeFetchUseCase nodeRequester;
    private final ConfigurableSyncInteractor folderEventBus;
    private final SyncFilesInteractor fileEventBus;
    private final DeleteFilesInteractor moduleEventBus;
    private final SectionListUseCase sectionInfoClient;
    private final NodeUseCase nodeClient;
    private final FileStatusUpdater eventQueue;
    private final FileDownloader localUpdateQueue;
    private final com.calrizo.calrizo.d.k.n.filedownload.FileDownloader remoteUpdateQueue;
    private final FileCreator downloadQueue;
    private final SectionSaveUseCase sectionRepository;
    private final ModuleLocalSource moduleSyncer;
    private final QuizSessionUseCase sectionInfoAdapter;
    /**
     * Base under which every module and section folder path is built; section paths that resolve
     * outside it are rejected.
     */
    private final File rootDirectory;
    /**
     * Per-node decision state read by fixLocalCopies: 1 or 2 download, 0 or 3 upload, 4 keeps the
     * local copy then downloads, 5 waits on a conflict, 6 marks the record with status 4. It is
     * written from other threads through removeModule, so the field is volatile.
     */
    private volatile int syncState;

    /**
     * Package-private, so FileSyncTaskFactory.create is the way to build one from outside the
     * package. Arguments are stored as given, and syncStatusStore may be null.
     */
    FileSyncTask(
            SyncListener syncCallback,
            AppSettings syncStatusStore,
            ModuleRootNodeUseCase fileNodeApi,
            RootIdRefresher sharedNodeApi,
            NodeFetchUseCase nodeRequester,
            ConfigurableSyncInteractor folderEventBus,
            SyncFilesInteractor fileEventBus,
            DeleteFilesInteractor moduleEventBus,
            SectionListUseCase sectionInfoClient,
            NodeUseCase nodeClient,
            FileStatusUpdater eventQueue,
            FileDownloader localUpdateQueue,
            com.calrizo.calrizo.d.k.n.filedownload.FileDownloader remoteUpdateQueue,
            FileCreator downloadQueue,
            SectionSaveUseCase sectionRepository,
            ModuleLocalSource moduleSyncer,
            QuizSessionUseCase sectionInfoAdapter,
            File rootDirectory
    ) {
        this.syncCallback = syncCallback;
        this.syncStatusStore = syncStatusStore;
        this.fileNodeApi = fileNodeApi;
        this.sharedNodeApi = sharedNodeApi;
        this.nodeRequester = nodeRequester;
        this.folderEventBus = folderEventBus;
        this.fileEventBus = fileEventBus;
        this.moduleEventBus = moduleEventBus;
        this.sectionInfoClient = sectionInfoClient;
        this.nodeClient = nodeClient;
        this.eventQueue = eventQueue;
        this.localUpdateQueue = localUpdateQueue;
        this.remoteUpdateQueue = remoteUpdateQueue;
        this.downloadQueue = downloadQueue;
        this.sectionRepository = sectionRepository;
        this.moduleSyncer = moduleSyncer;
        this.sectionInfoAdapter = sectionInfoAdapter;

        // Registers this instance for progress from folderEventBus, so that progress reaches
        // syncCallback through onProgress.
        folderEventBus.setProgressListener(this);
        this.rootDirectory = rootDirectory;
    }

    /**
     * Runs the ConfigurableSyncInteractor for a root node; syncModuleFiles and syncSections call
     * it just before postFileEvent, with the same module, node and table.
     */
    private void postFolderEvent(Integer moduleId,
                                 String nodeId,
                                 int tableId) throws Throwable {
        folderEventBus.execute(new ModuleTableRequest(
                moduleId, nodeId, tableId
        ));
    }

    private void postFileEvent(Integer moduleId,
                               String nodeId,
                               int tableId) throws Throwable {
        fileEventBus.execute(new ModuleTableRequest(
                moduleId, nodeId, tableId
        ));
    }

    /**
     * Returns true only when path, after canonicalization, lies strictly below base. base itself,
     * a sibling with a shared prefix and any path that fails to resolve give false. Example: base
     * /r with path /r/a/../b gives /r/b and true; /r2/x and /r/../x give false.
     */
    private static boolean isWithin(File base, String path) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Table 1 reads the module's root node through fileNodeApi and table 2 through sharedNodeApi.
     * Any other table yields null, which syncModuleFiles turns into an error.
     */
    private NodeResponse fetchNodeResponse(int moduleId, int tableId) throws Throwable {
        if (tableId == 1) {
            return fileNodeApi.execute(moduleId);
        } else if (tableId == 2) {
            return sharedNodeApi.execute(moduleId);
        }
        return null;
    }

    /**
     * Removes leftovers after a sync pass. A marketId above -1 names a section, whose folder
     * replaces the module folder when its record exists. The first pass deletes each file on disk
     * that has no record and resets records with status 5 to 1. The second pass deletes, from
     * Realm and from disk, each record of this module and table whose parent is not a stored file,
     * not rootNodeId and, for sections, not a section root.
     */
    private void cleanupDeletedFiles(int moduleId, int marketId, String rootNodeId, int tableId) {
        FilePathDb filePathDb = RealmQueries.getFirstFilePath();

        String path = rootDirectory.getAbsolutePath() + (
                tableId == 2
                        ? filePathDb.getSharedPathForModule(moduleId)
                        : filePathDb.getPathForModule(moduleId)
        );

        if (marketId > -1) {
            SectionInfoDb sectionInfoDb = RealmQueries.getSectionInfoById(marketId);
            if (sectionInfoDb != null) {
                path = rootDirectory.getAbsolutePath() + filePathDb.getPathForSectionedModule(
                        moduleId,
                        sectionInfoDb.getName()
                );
                // A section name that resolves outside rootDirectory stops the cleanup before any
                // file is touched.
                if (!isWithin(rootDirectory, path)) {
                    Timber.e("Section path is outside the root directory. [Path -> '%s']", path);
                    return;
                }
            }
        }

        for (File file : FileUtils.listFilesRecursively(path, true)) {
            try {
                FileModel existingFile = RealmQueries.getFileByPath(moduleId, file.getAbsolutePath());
                if (existingFile == null) {
                    FileUtils.deleteRecursivelyReturningSize(file);
                } else if (existingFile.getFileStatus() == 5) {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        if (!realm.isInTransaction()) {
                            realm.beginTransaction();
                        }

                        existingFile.setFileStatus(1);
                        realm.copyToRealmOrUpdate(existingFile);
                        realm.commitTransaction();
                    }
                }
            } catch (Throwable throwable) {
                // A failure on one file is reported, and the loop goes on with the next file.
                Timber.e(throwable, "Failed to delete a file. [File -> '%s']", file);
                syncCallback.onError(throwable);
            }
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<FileModel> results = realm.where(FileModel.class)
                    .equalTo("moduleId", moduleId)
                    .equalTo("tableId", tableId)
                    .findAll();

            // Iterates a copy because RealmResults is live and would change under the loop as
            // records are deleted.
            for (FileModel fileModel : new ArrayList<>(results)) {
                if (RealmQueries.getFileByIdInModule(moduleId, fileModel.getParentId()) == null
                        && !rootNodeId.equals(fileModel.getParentId())
                        && (marketId <= -1 || RealmQueries.getSectionRootByRootId(fileModel.getParentId()) == null)) {
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }

                    // The path is read before deleteFromRealm because a deleted managed object can
                    // no longer be accessed; the disk delete runs after the commit.
                    String path1 = fileModel.getAbsoluteFilePath();
                    fileModel = fileModel.isManaged() ? fileModel : realm.copyToRealmOrUpdate(fileModel);
                    fileModel.deleteFromRealm();
                    realm.commitTransaction();

                    FileUtils.deleteRecursively(path1);
                }
            }
        }
    }

    /**
     * Syncs a module without sections, or the shared table. It fetches the root node, ensures the
     * module folder exists, runs the folder and file interactors for the root, then syncs the
     * root's children with marketId -1. Any failure is logged and sent to syncCallback.onError
     * instead of being thrown.
     */
    private void syncModuleFiles(int moduleId, boolean autoSync, int tableId) {
        try {
            syncCallback.notifyStart();

            syncCallback.notifyProgress(
                    -1,
                    -1,
                    syncCallback.getContext().getString(R.string.fetching_data_from_server)
            );

            String rootDirectoryPath = rootDirectory.getAbsolutePath();
            FilePathDb filePathDb = RealmQueries.getFirstFilePath();

            NodeResponse nodeResponse = fetchNodeResponse(moduleId, tableId);
            if (nodeResponse == null) {
                throw new Throwable("Node response is null");
            }

            final String rootNodeId = nodeResponse.getNodeId();
            String path = rootDirectoryPath + (
                    tableId == 2
                            ? filePathDb.getSharedPathForModule(moduleId)
                            : filePathDb.getPathForModule(moduleId)
            );

            File rootModuleFolder = new File(path);
            //noinspection ResultOfMethodCallIgnored
            rootModuleFolder.mkdirs();

            final String rootFolderName = path;

            postFolderEvent(moduleId, rootNodeId, tableId);
            postFileEvent(moduleId, rootNodeId, tableId);

            // The root's children go to syncNodesForModule; fixLocalCopies recurses into any child
            // lists those nodes carry.
            NodeResponse folderNodeResponse = nodeRequester.execute(new IdNamePair(moduleId, rootNodeId));

            List<NodeResponse> responses = folderNodeResponse.getNodeResponses();
            syncNodesForModule(responses, moduleId, rootNodeId, rootFolderName, autoSync, tableId);

            syncCallback.notifyEnd();
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error syncing");
            syncCallback.onError(throwable);
        }
    }

    /**
     * Syncs a sectioned module on table 1. It saves each section from sectionInfoClient, syncs
     * every section subtree under the module root from nodeClient, then passes the first section
     * list to deleteStaleSections. Errors are logged and reported, not thrown.
     */
    private void syncSectionModule(int moduleId, boolean autoSync, int tableId) {
        try {
            syncCallback.notifyStart();

            syncCallback.notifyProgress(
                    -1,
                    -1,
                    syncCallback.getContext().getString(R.string.fetching_data_from_server)
            );

            List<SectionInfoResponse> sectionInfoResponses = sectionInfoClient.execute(moduleId);
            if (sectionInfoResponses == null) {
                throw new Throwable("Section info response is null");
            }

            for (SectionInfoResponse sectionInfoResponse : sectionInfoResponses) {
                saveSection(sectionRepository, sectionInfoAdapter, sectionInfoResponse, false);
            }

            NodeResponse rootNodeResponse = nodeClient.execute(moduleId);
            if (rootNodeResponse == null) {
                throw new Throwable("Node response is null");
            }

            syncSections(
                    moduleId,
                    rootNodeResponse.getNodeResponses(),
                    autoSync,
                    tableId
            );

            deleteStaleSections(moduleId, sectionInfoResponses);

            syncCallback.notifyEnd();
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error syncing");
            syncCallback.onError(throwable);
        }
    }

    /**
     * Each child of the module root carries a section in its metadata. For each one, the section
     * is saved, a ModuleSectionRootIdDb links section, module and root node id, and the section
     * folder is synced through syncNodes with the section id as marketId. A section missing from
     * the database stops the whole loop with an error. Returns the section infos in node order.
     */
    private List<SectionInfoResponse> syncSections(int moduleId,
                                                   List<NodeResponse> responses,
                                                   boolean autoSync,
                                                   int tableId) throws Throwable {
        List<SectionInfoResponse> sectionInfos = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            for (NodeResponse res : responses) {
                FileMetadataResponse metadata = res.getMetadata();
                SectionInfoResponse sectionInfoResponse = metadata.getSectionInfoResponse();
                sectionInfos.add(sectionInfoResponse);
                saveSection(sectionRepository, sectionInfoAdapter, sectionInfoResponse, true);

                int sectionId = sectionInfoResponse.getId();
                String rootNodeId = metadata.getNodeId();

                SectionInfoDb sectionInfoDb = RealmQueries.getSectionInfoById(sectionId);
                if (sectionInfoDb == null) {
                    throw new Throwable("Section is not added to the database previously");
                }

                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                // cleanupDeletedFiles later checks this mapping through getSectionRootByRootId, so
                // records whose parent is a section root are kept.
                realm.copyToRealmOrUpdate(new ModuleSectionRootIdDb(sectionId, moduleId, rootNodeId));
                realm.commitTransaction();

                FilePathDb filePathDb = RealmQueries.getFirstFilePath();

                String path = rootDirectory.getAbsolutePath() + filePathDb.getPathForSectionedModule(
                        moduleId,
                        sectionInfoDb.getName()
                );

                // Unlike in cleanupDeletedFiles, an out-of-root section path here aborts the
                // remaining sections.
                if (!isWithin(rootDirectory, path)) {
                    throw new Throwable("Section path is outside the root directory");
                }

                File rootModuleFolder = new File(path);
                //noinspection ResultOfMethodCallIgnored
                rootModuleFolder.mkdirs();

                final String rootFolderName = path;

                postFolderEvent(moduleId, rootNodeId, tableId);
                postFileEvent(moduleId, rootNodeId, tableId);

                NodeResponse folderNodeResponse = nodeRequester.execute(new IdNamePair(moduleId, rootNodeId));

                List<NodeResponse> nodeResponses = folderNodeResponse.getNodeResponses();

                // syncNodes catches its own errors, so a failed section does not stop the next
                // one.
                syncNodes(
                        nodeResponses,
                        moduleId,
                        sectionId,
                        rootNodeId,
                        rootFolderName,
                        autoSync,
                        tableId
                );
            }
        }

        return sectionInfos;
    }

    /**
     * Reconciles one node and, for folders, its subtree. A stored record is matched by id or
     * alfrescoId within the module, and status 7 skips the node. Without a record, the node is
     * downloaded. With one, the dates decide: modifiedAt equal to remote but older than
     * localModifiedAt gives state 0; modifiedAt older than both remote and localModifiedAt is a
     * conflict; all three equal with status 1 means nothing to do. Example: stored 10, local 20
     * and remote 10 give 0; remote 15 gives a conflict.
     */
    private void fixLocalCopies(NodeResponse node,
                                int moduleId,
                                String parentId,
                                String rootFolderName,
                                boolean autoResolve,
                                int tableId) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            if (!"folder".equals(node.getMetadata().getType())) {
                syncCallback.notifyProgress(-1, -1, node.getMetadata().getName());
            }

            FileMetadataResponse metadata = node.getMetadata();

            FileModel model = new FileModel(metadata);

            // Match the node either by its id or by its Alfresco id within the module
            RealmQuery<FileModel> query = realm.where(FileModel.class);
            query.equalTo("moduleId", moduleId);
            query.beginGroup();
            query.equalTo("id", model.getId());
            query.or();
            query.equalTo("alfrescoId", model.getId());
            query.endGroup();
            FileModel existingFile = query.findFirst();

            if (existingFile != null && existingFile.getFileStatus() == 7) {
                return;
            }

            // name is the node's target path and must lie strictly inside rootFolderName, so a
            // node name such as ../x is rejected.
            String name = rootFolderName + node.getMetadata().getName();
            if (!isWithin(new File(rootFolderName), name)) {
                throw new Throwable("Node path is outside its parent folder");
            }
            // Reset to the download state for each node that reaches this point; the date checks
            // below, or removeModule during a wait, may change it.
            syncState = 1;

            if (existingFile != null) {
                Date localModified = existingFile.getModifiedAt();
                Date localLocalModified = existingFile.getLocalModifiedAt();

                Date remoteModified = model.getModifiedAt();

                if (localModified.compareTo(remoteModified) == 0
                        && localModified.compareTo(localLocalModified) < 0) {
                    syncState = 0;
                } else if (localModified.compareTo(remoteModified) < 0
                        && localModified.compareTo(localLocalModified) < 0) {
                    if (!autoResolve) {
                        syncState = 5;
                        syncCallback.notifyConflict(existingFile);
                        Timber.d("Conflict");

                        // Waits until the conflict is resolved through removeModule()
                        while (syncState == 5) {
                            // Polls every 300 ms. removeModule with any value other than 5, or
                            // cancel, which sets 6, lets the method go on in that state.
                            Thread.sleep(300);
                        }
                    } else {
                        // Auto-resolve skips the wait and marks the record instead of transferring
                        // anything.
                        syncState = 6;
                    }
                } else if (localModified.compareTo(remoteModified) == 0
                        && localModified.compareTo(localLocalModified) == 0
                        && realm.copyFromRealm(existingFile).getFileStatus() == 1) {
                    // Nothing changed on either side, so no transfer runs, and for a folder the
                    // recursion below is skipped too.
                    return;
                }
            }

            if (syncState == 1 || syncState == 2) {
                // The downloader gets a detached copy it can read and change outside this Realm
                // instance; a new node passes null.
                if (existingFile != null && existingFile.isManaged()) {
                    existingFile = realm.copyFromRealm(existingFile);
                }

                // Each transfer gets a fresh adapter id. Its result replaces existingFile, and its
                // absolute path replaces name, so folder creation and recursion use the path the
                // transfer chose.
                int adapterId = RealmQueries.getNextAdapterId(moduleId);

                existingFile = localUpdateQueue.execute(
                        new DownloadRequest(
                                existingFile,
                                model,
                                parentId,
                                rootFolderName,
                                name,
                                tableId,
                                moduleId,
                                adapterId
                        )
                );
                name = existingFile.getAbsoluteFilePath();
            } else if (syncState == 0 || syncState == 3) {
                // States 0 and 3 read existingFile, so they rely on a stored record being present.
                if (existingFile.isManaged()) {
                    existingFile = realm.copyFromRealm(existingFile);
                }

                int adapterId = RealmQueries.getNextAdapterId(moduleId);

                existingFile = remoteUpdateQueue.execute(
                        new DownloadRequest(
                                existingFile,
                                model,
                                parentId,
                                rootFolderName,
                                name,
                                tableId,
                                moduleId,
                                adapterId
                        )
                );
                name = existingFile.getAbsoluteFilePath();
            } else if (syncState == 4) {
                FileModel latestFromRealm = existingFile.isManaged() ? realm.copyFromRealm(existingFile) : existingFile;

                // State 4 first hands the current local file to downloadQueue as a PendingFile
                // built from the stored name and path, then downloads the remote version as states
                // 1 and 2 do.
                downloadQueue.execute(
                        new PendingFile(
                                moduleId,
                                parentId,
                                latestFromRealm.getName(),
                                new File(latestFromRealm.getAbsoluteFilePath()),
                                rootFolderName,
                                tableId
                        )
                );

                if (existingFile.isManaged()) {
                    existingFile = realm.copyFromRealm(existingFile);
                }

                int adapterId = RealmQueries.getNextAdapterId(moduleId);

                existingFile = localUpdateQueue.execute(
                        new DownloadRequest(
                                existingFile,
                                model,
                                parentId,
                                rootFolderName,
                                name,
                                tableId,
                                moduleId,
                                adapterId
                        )
                );
                name = existingFile.getAbsoluteFilePath();
            } else if (syncState == 6) {
                // State 6 only marks the stored record with status 4 and transfers nothing, so
                // name stays the computed path.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }

                //noinspection ConstantConditions
                existingFile.setFileStatus(4);
                realm.insertOrUpdate(existingFile);
                realm.commitTransaction();
            }

            if (existingFile != null) {
                // When a record with the same id and adapter id is already stored, the file gets
                // the module's next adapter id before it is saved.
                if (RealmQueries.getFileByIdAndAdapterId(existingFile.getId(), existingFile.getAdapterId()) != null) {
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }

                    int adapterId = RealmQueries.getNextAdapterId(moduleId);
                    existingFile.setAdapterId(adapterId);

                    realm.copyToRealmOrUpdate(existingFile);
                    realm.commitTransaction();
                }
            }

            // A folder is created at name, and its children are synced with this node as parent
            // and name plus a separator as their folder, so each child's path check runs against
            // this folder.
            if ("folder".equals(node.getMetadata().getType())) {
                //noinspection ResultOfMethodCallIgnored
                new File(name).mkdirs();

                if (!CollectionUtils.isNullOrEmpty(node.getNodeResponses())) {
                    for (NodeResponse nodeResponse : node.getNodeResponses()) {
                        fixLocalCopies(
                                nodeResponse,
                                moduleId,
                                node.getNodeId(),
                                name + File.separator,
                                autoResolve,
                                tableId
                        );
                    }
                }
            }
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error fixing local copies");

            // Folder errors are wrapped and rethrown, which ends the parent's loop and, at the
            // top, the rest of syncNodes. A failed file gets status 9 only when it has not been
            // downloaded, and its siblings carry on.
            if ("folder".equals(node.getMetadata().getType())) {
                throw new Throwable(throwable);
            } else if (!RealmQueries.isFileDownloaded(moduleId, node.getNodeId())) {
                eventQueue.execute(
                        new FileStatusRequest(
                                node.getNodeId(),
                                moduleId,
                                9
                        )
                );
            }
        }
    }

    /**
     * Runs the DeleteFilesInteractor for the node. syncNodes calls it after all nodes are
     * reconciled, and syncModule calls it before the tree sync.
     */
    private void postModuleEvent(Integer moduleId,
                                 String nodeId,
                                 int tableId) throws Throwable {
        moduleEventBus.execute(new ModuleTableRequest(
                moduleId, nodeId, tableId
        ));
    }

    /**
     * Reconciles each top-level node, then cleans up: the delete interactor, deleteStaleFiles over
     * the same responses, and cleanupDeletedFiles. marketId is -1 for plain modules, or the
     * section id. A throwable from any step is reported, and a node failure skips the cleanup.
     */
    private void syncNodes(List<NodeResponse> responses,
                           Integer moduleId,
                           int marketId,
                           String rootNodeId,
                           String rootFolderName,
                           boolean autoSync,
                           int tableId) {
        try {
            for (NodeResponse node : responses) {
                fixLocalCopies(
                        node,
                        moduleId,
                        rootNodeId,
                        rootFolderName,
                        autoSync,
                        tableId
                );
            }

            syncCallback.notifyProgress(
                    -1,
                    -1,
                    syncCallback.getContext().getString(R.string.cleanup)
            );

            postModuleEvent(moduleId, rootNodeId, tableId);
            deleteStaleFiles(responses, moduleId, rootNodeId, true, tableId);
            cleanupDeletedFiles(moduleId, marketId, rootNodeId, tableId);
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error");
            syncCallback.onError(throwable);
        }
    }

    /**
     * The plain-module form of syncNodes, with marketId -1, so cleanupDeletedFiles uses the module
     * or shared path.
     */
    private void syncNodesForModule(List<NodeResponse> responses,
                                    Integer moduleId,
                                    String rootNodeId,
                                    String rootFolderName,
                                    boolean autoSync,
                                    int tableId) {
        syncNodes(
                responses,
                moduleId,
                -1,
                rootNodeId,
                rootFolderName,
                autoSync,
                tableId
        );
    }

    /**
     * Marks the store as in sync. When no store was injected, one is built from the listener's
     * context and kept for end.
     */
    @Override
    public void begin() {
        if (syncStatusStore == null) {
            syncStatusStore = new SharedAppSettings(syncCallback.getContext());
        }

        syncStatusStore.edit(settings -> settings.setInSync(true));
    }

    @Override
    public void cancel() {
        // Acts only while a conflict wait is pending; setting 6 releases the loop, and the record
        // is then marked with status 4.
        if (syncState == 5) {
            removeModule(6);
        }
    }

    /**
     * overwrite becomes the auto-resolve flag for conflicts, and idToken is the node id handed to
     * the delete interactor. The module data refresh and that interactor may fail without stopping
     * the sync; their errors are only logged. Sectioned modules on table 1 go through
     * syncSectionModule and everything else through syncModuleFiles. Both report their own start,
     * end and errors, so a failing tree sync still reaches notifyEnd here.
     */
    @Override
    public void syncModule(List<FileModel> fileModels,
                           int moduleId,
                           String idToken,
                           boolean overwrite,
                           int tableId) {
        try {
            syncCallback.notifyStart();

            syncCallback.notifyProgress(
                    -1,
                    -1,
                    syncCallback.getContext().getString(R.string.fetching_data_from_server)
            );

            try {
                moduleSyncer.execute(moduleId);
            } catch (Exception e) {
                Timber.e(e, "Exception on syncing module data");
            }

            ModuleDb module = RealmQueries.getModuleById(moduleId);

            try {
                postModuleEvent(moduleId, idToken, tableId);
            } catch (Throwable throwable) {
                Timber.e(throwable);
            }

            if (module.isSection() && tableId == 1) {
                syncSectionModule(moduleId, overwrite, tableId);
            } else {
                syncModuleFiles(moduleId, overwrite, tableId);
            }

            syncCallback.notifyEnd();
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error syncing");
            syncCallback.onError(throwable);
        }
    }

    /**
     * Receives progress from folderEventBus, registered in the constructor, and passes it to
     * syncCallback unchanged.
     */
    @Override
    public void onProgress(long progress, long total, String info) {
        syncCallback.notifyProgress(progress, total, info);
    }

    /**
     * A value other than 5 ends a pending conflict wait in fixLocalCopies, and that value selects
     * the branch taken for the conflicting node.
     */
    @Override
    public void removeModule(int action) {
        syncState = action;
    }

    /**
     * Clears the in-sync flag and stores the current time as the last sync; as in begin, a missing
     * store is created first.
     */
    @Override
    public void end() {
        if (syncStatusStore == null) {
            syncStatusStore = new SharedAppSettings(syncCallback.getContext());
        }

        syncStatusStore.edit(settings -> settings.setInSync(false));
        syncStatusStore.edit(settings -> settings.setLastSyncMillis(System.currentTimeMillis()));
    }
}
