/*
 * Builds FileSyncTask instances for code outside this package, since the constructor is
 * package-private. create passes its eighteen arguments to that constructor in the same order and
 * returns the result, so a null syncStatusStore stays null until begin or end fills it in.
 * Building through here also registers the new task as folderEventBus's progress listener, as the
 * constructor does.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSource;
import com.calrizo.calrizo.sections.NodeUseCase;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.SectionListUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractor;
import com.calrizo.calrizo.d.k.files.DeleteFilesInteractor;
import com.calrizo.calrizo.d.k.files.SyncFilesInteractor;
import com.calrizo.calrizo.d.k.files.create.FileCreator;
import com.calrizo.calrizo.d.k.files.download.FileDownloader;
import com.calrizo.calrizo.settings.AppSettings;


import java.io.File;

/**
 * Final and holds no state, so each create call yields an independent task.
 */
public final class FileSyncTaskFactory {
    /**
     * The two FileDownloader parameters are different types from different packages. The imported
     * one becomes localUpdateQueue and the fully qualified one becomes remoteUpdateQueue, and
     * fixLocalCopies chooses between them by sync state.
     */
    public static FileSyncTask create(SyncListener syncCallback,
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
                                      File rootDirectory) {
        // No argument is checked here; rootDirectory is the base under which every module and
        // section path is later built.
        return new FileSyncTask(
                syncCallback,
                syncStatusStore,
                fileNodeApi,
                sharedNodeApi,
                nodeRequester,
                folderEventBus,
                fileEventBus,
                moduleEventBus,
                sectionInfoClient,
                nodeClient,
                eventQueue,
                localUpdateQueue,
                remoteUpdateQueue,
                downloadQueue,
                sectionRepository,
                moduleSyncer,
                sectionInfoAdapter,
                rootDirectory
        );
    }
}
