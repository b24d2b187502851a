/*
 * Dagger module that binds eighteen domain and data interfaces to their implementations, so code
 * that asks for an interface such as FileLoader or NodeFetchUseCase receives the matching
 * implementation object. Every method follows the same pattern: Dagger builds the implementation
 * argument, and the method returns it unchanged under the interface type. No method carries a
 * scope annotation, so whether instances are shared depends on how each implementation type is
 * itself provided.
 */
package com.calrizo.calrizo.d.k.di;

import com.calrizo.calrizo.files.rename.FileRenameStatusUpdater;
import com.calrizo.calrizo.files.rename.FileRenameStatusUpdaterImpl;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;
import com.calrizo.calrizo.data.fileuploadtext.TextFileUploader;
import com.calrizo.calrizo.data.fileuploadtext.TextFileUploaderImpl;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.data.fileload.FileLoaderImpl;
import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.files.delete.DeleteFileTask;
import com.calrizo.calrizo.files.download.DownloadWriter;
import com.calrizo.calrizo.files.download.FileWriterTask;
import com.calrizo.calrizo.files.download.DownloadSource;
import com.calrizo.calrizo.files.download.NetworkDownloadTask;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorImpl;
import com.calrizo.calrizo.files.node.NodeFetcher;
import com.calrizo.calrizo.files.node.NodeFetcherImpl;
import com.calrizo.calrizo.data.nodes.ModuleRootIdUseCase;
import com.calrizo.calrizo.data.nodes.ModuleRootIdAction;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameAction;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameAction;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeAction;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesAction;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl;
import com.calrizo.calrizo.data.nodecache.RootIdProvider;
import com.calrizo.calrizo.data.nodecache.RootIdProviderImpl;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchAction;
import com.calrizo.calrizo.data.fileupload.FileUploader;
import com.calrizo.calrizo.data.fileupload.FileUploaderImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Any component that lists this module can inject all of these interfaces; a second module in the
 * same component that binds one of these interfaces makes Dagger fail at compile time with a
 * duplicate binding.
 */
@Module
public class DomainBindings {
    /**
     * A new binding is one more method like this, and its implementation type must be something
     * Dagger can build, usually through an injectable constructor, or the graph will not compile.
     */
    @Provides
    FileRenameStatusUpdater bindFileRenameStatusUpdater(FileRenameStatusUpdaterImpl impl) {
        return impl;
    }
    @Provides
    FileStatusUpdater bindFileStatusUpdater(FileStatusUpdaterImpl impl) {
        return impl;
    }
    @Provides
    TextFileUploader bindTextFileUploader(TextFileUploaderImpl impl) {
        return impl;
    }
    @Provides
    FileLoader bindFileLoader(FileLoaderImpl impl) {
        return impl;
    }
    /**
     * Here and in the next two methods the implementation names differ from the interface names:
     * deletion goes to DeleteFileTask, writing downloads to FileWriterTask and fetching them to
     * NetworkDownloadTask.
     */
    @Provides
    FileDeleter bindFileDeleter(DeleteFileTask impl) {
        return impl;
    }
    @Provides
    DownloadWriter bindDownloadWriter(FileWriterTask impl) {
        return impl;
    }
    @Provides
    DownloadSource bindDownloadSource(NetworkDownloadTask impl) {
        return impl;
    }
    @Provides
    FileImportInteractor bindFileImport(FileImportInteractorImpl impl) {
        return impl;
    }
    @Provides
    NodeFetcher bindNodeFetcher(NodeFetcherImpl impl) {
        return impl;
    }
    @Provides
    ModuleRootIdUseCase bindModuleRootIdUseCase(ModuleRootIdAction impl) {
        return impl;
    }
    @Provides
    LocalRenameUseCase bindLocalRenameUseCase(LocalRenameAction impl) {
        return impl;
    }
    @Provides
    RemoteRenameUseCase bindRemoteRenameUseCase(RemoteRenameAction impl) {
        return impl;
    }
    @Provides
    ModuleRootNodeUseCase bindModuleRootNodeUseCase(ModuleRootNodeAction impl) {
        return impl;
    }
    @Provides
    SearchNodesUseCase bindSearchNodesUseCase(SearchNodesAction impl) {
        return impl;
    }
    /**
     * FileCreatorImpl calls a RootIdRefresher for the shared table's root node when Realm stores
     * none.
     */
    @Provides
    RootIdRefresher bindRootIdRefresher(RootIdRefresherImpl impl) {
        return impl;
    }
    @Provides
    RootIdProvider bindRootIdProvider(RootIdProviderImpl impl) {
        return impl;
    }
    @Provides
    NodeFetchUseCase bindNodeFetchUseCase(NodeFetchAction impl) {
        return impl;
    }
    /**
     * The plain file uploader is bound separately from TextFileUploader above, so each can be
     * swapped on its own.
     */
    @Provides
    FileUploader bindFileUploader(FileUploaderImpl impl) {
        return impl;
    }
}
