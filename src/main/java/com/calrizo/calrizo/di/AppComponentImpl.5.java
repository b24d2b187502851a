package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.bg.fileactions.upload.FileUploader;
import com.calrizo.calrizo.bg.fileactions.upload.FileUploaderImpl;
import com.calrizo.calrizo.bg.fileactions.upload.FileUploaderImplFactory;
import com.calrizo.calrizo.bg.fileactions.upload.UploadDocumentService;
import com.calrizo.calrizo.bg.fileactions.upload.UploadDocumentServiceInjector;
import com.calrizo.calrizo.bg.fileactions.upload.UploadDocumentServiceSetter;
import com.calrizo.calrizo.bg.fileactions.upload.UploadModule;
import com.calrizo.calrizo.bg.fileactions.upload.UploadModuleBroadcasterFactory;
import com.calrizo.calrizo.bg.fileactions.upload.UploadModuleFileUploaderFactory;
import com.calrizo.calrizo.bg.fileactions.upload.UploadModuleServiceFactory;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorFactory;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorImpl;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.domain.storage.realm.RealmManager;
import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.files.usecase.FileOpenUseCaseProvider;
import com.calrizo.calrizo.files.usecase.FileStoreProvider;
import com.calrizo.calrizo.files.usecase.FilesUseCaseModule;
import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.d.k.f.files.FileCreatorFactory;
import com.calrizo.calrizo.d.k.f.files.FileCreatorImpl;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCaseFactory;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCaseImpl;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.d.k.di.DomainBindings;
import com.calrizo.calrizo.d.k.di.ProvideCacheFactory;
import com.calrizo.calrizo.d.k.di.ProvideDownloaderFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileImportFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileMoveFactory;
import com.calrizo.calrizo.d.k.di.ProvideFilePathStoreFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileRequestFactory;
import com.calrizo.calrizo.d.k.di.ProvideFolderCreateFactory;
import com.calrizo.calrizo.domain.usecase.nodes.cache.FileCacheAction;
import com.calrizo.calrizo.domain.usecase.nodes.cache.FileCacheAction_Factory;
import com.calrizo.calrizo.domain.usecase.nodes.cache.FileCacheUseCase;
import com.calrizo.calrizo.domain.usecase.nodes.download.FileDownloadAction;
import com.calrizo.calrizo.domain.usecase.nodes.download.FileDownloadAction_Factory;
import com.calrizo.calrizo.domain.usecase.nodes.download.FileDownloadUseCase;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameAction;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl_Factory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeAction;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeActionFactory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesAction;
import com.calrizo.calrizo.domain.usecase.nodes.search.SearchNodesAction_Factory;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardInteractor;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardInteractorImpl;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileFragment;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileFragmentInjector;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileFragmentSubcomponent;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileInteractor;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule_ProvideFileModelFactory;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule_ProvideModuleDbFactory;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule_ProvideSectionInfoFactory;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFilePresenterContract;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFilePresenterImpl;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFilePresenter_Factory;
import com.calrizo.calrizo.ui.module.content.filetype.interactor.ContentFileInteractorImpl;
import com.calrizo.calrizo.ui.module.content.filetype.interactor.ContentFileInteractorImpl_Factory;
import com.calrizo.calrizo.ui.module.content.filetype.interactor.ContentFileInteractorModule;
import com.calrizo.calrizo.ui.module.content.filetype.interactor.ContentFileInteractorModule_ProvideInteractorFactory;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextComponent;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextFragment;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextModule;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextPresenterFactory;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextPresenterImpl;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextPresenterInjector;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextPresenterProvider;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextViewProvider;
import com.calrizo.calrizo.ui.module.content.textcontent.ModuleDbProvider;
import com.calrizo.calrizo.ui.module.content.textcontent.SectionIdProvider;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectComponent;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragment;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragmentInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideHelperFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideNavigatorFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideSettingsFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideStoreFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectPresenter;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectPresenterContract;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectPresenter_Factory;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenterInjector;
import com.calrizo.calrizo.intents.IntentHelper;

import java.io.File;

import javax.inject.Provider;

/**
 * Generated dependency graph; each nested injector wires one screen or service.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<ModuleService> apiProvider;

  private Provider<FileApi> fileRepositoryProvider;

  private Provider<File> cacheDirProvider;

  private Provider<ServiceSettings> serviceSettingsProvider;

  private Provider<DashboardInteractorImpl> dashboardInteractorImplProvider;

  private Provider<DashboardInteractor> dashboardInteractorProvider;

  private Provider<Context> contextProvider;

  private Provider<RealmManager> realmManagerProvider;

  private Provider<AppSettings> accountProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private final RepositoryModule networkModule;

  private final ChatServiceModule cacheModule;

  private final GradebookModule fileRepositoryModule;

  private final ConversationsModule databaseModule;

  private final LoginModule storageModule;

  private final ChatRepositoryModule storageModule2;

  private final class ContentFileInjector implements ContentFileFragmentSubcomponent {
    private final ContentFileModule fragmentModule;

    private final ContentFileInteractorModule helperModule;

    private final DomainBindings apiModule;

    private final FilesUseCaseModule cacheApiModule;

    /**
     * Every Realm-backed object built here gets its RealmManager by member injection after
     * construction, so nothing in its constructor can rely on it being set yet.
     */
    private SearchNodesAction injectSettings(SearchNodesAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private ContentFilePresenterImpl createFileTypePresenter() {
      // Each create call below builds a fresh graph, so one presenter gets its own RootIdRefresher
      // and ModuleRootNodeUseCase instances through the download, open and file-creation chains
      // rather than one shared copy.
      ContentFilePresenterImpl instance = ContentFilePresenter_Factory.newInstance(ContentFileModule_ProvideViewFactory.provideView(fragmentModule), createFileTypeModel(), accountProvider.get(), ContentFileModule_ProvideFileModelFactory.provideFileModel(fragmentModule), ContentFileModule_ProvideModuleDbFactory.provideModuleDb(fragmentModule), createFileModelHandlerProxy(), createFileCacheHandler(), createUrlHandler(), ContentFileModule_ProvideSectionInfoFactory.provideSectionInfo(fragmentModule), createFileRemoteHandler(), createFileActionHandler());
      // Network status is set after construction, so the presenter's constructor must not read it.
      return injectFilePresenter(instance);
    }

    private ContentFileInteractorImpl createFileTypeHelper() {
      // A new IntentHelper is built for every interactor from the current Context provider value.
      return ContentFileInteractorImpl_Factory.create(createDeviceHelper(), serviceSettingsProvider.get(), accountProvider.get());
    }

    private FileDownloadUseCase createUrlHandler() {
      // The module may wrap or replace the action; callers depend only on the FileDownloadUseCase
      // interface it returns.
      return ProvideDownloaderFactory.provideDownloader(apiModule, createFileUrlResolver());
    }

    private FileDownloadAction createFileUrlResolver() {
      // Argument order is file creator, root-id refresher, then module-root request, and it must
      // match the generated factory's parameter order.
      return FileDownloadAction_Factory.create(createFileFileHandler(), createFileLocalHandler(), createFileSyncHandler());
    }

    private FileOpenUseCase createFileCacheHandler() {
      return FileOpenUseCaseProvider.create(cacheApiModule, createFileCacheResolver());
    }

    private FileOpenUseCaseImpl createFileCacheResolver() {
      // The same three dependencies go in a different order here (refresher, request, creator)
      // than in the download action, matching this factory's own signature.
      return FileOpenUseCaseFactory.create(createFileLocalHandler(), createFileSyncHandler(), createFileFileHandler());
    }

    private FileCacheUseCase createFileRemoteHandler() {
      return ProvideCacheFactory.provideCache(apiModule, createFileRemoteStore());
    }

    private FileCacheAction createFileRemoteStore() {
      // The cache action takes no constructor arguments and needs only the RealmManager injected
      // afterwards.
      return injectPresenterDeps(FileCacheAction_Factory.create());
    }

    private ModuleRootNodeUseCase createFileSyncHandler() {
      return ProvideFileRequestFactory.provideFileRequest(apiModule, createFileSyncStore());
    }

    private ModuleRootNodeAction createFileSyncStore() {
      // The file repository is read from its provider on every call, so each action gets whatever
      // instance that provider hands out at that moment.
      return injectRemoteDeps(ModuleRootNodeActionFactory.create(fileRepositoryProvider.get()));
    }

    private RootIdRefresher createFileLocalHandler() {
      return ProvideFilePathStoreFactory.provideFilePathStore(apiModule, createFileLocalStore());
    }

    private RootIdRefresherImpl createFileLocalStore() {
      return injectLocalDeps(RootIdRefresherImpl_Factory.create(fileRepositoryProvider.get()));
    }

    private SearchNodesUseCase createFileModelHandlerProxy() {
      return ProvideFolderCreateFactory.provideFolderCreate(apiModule, createFileTypeFragmentHelperSearch());
    }

    private SearchNodesAction createFileTypeFragmentHelperSearch() {
      // Despite its name, the folder-create binding here receives a search action and exposes it
      // as a SearchNodesUseCase.
      return injectSettings(SearchNodesAction_Factory.create(fileRepositoryProvider.get()));
    }

    private ContentFilePresenterContract createFileTypeFragmentHelper() {
      // The fragment module gets the concrete presenter and returns it as the contract type the
      // fragment sees.
      return ContentFileModule_ProvidePresenterFactory.providePresenter(fragmentModule, createFileTypePresenter());
    }

    private ContentFileInteractor createFileTypeModel() {
      return ContentFileInteractorModule_ProvideInteractorFactory.provideInteractor(helperModule, createFileTypeHelper());
    }

    private LocalRenameUseCase createFileActionHandler() {
      // The rename action is built directly with new and has no injected members.
      return ProvideFileMoveFactory.provideFileMove(apiModule, new LocalRenameAction());
    }

    private IntentHelper createDeviceHelper() {
      return new IntentHelper(contextProvider.get());
    }

    private FileCreator createFileFileHandler() {
      return FileStoreProvider.create(cacheApiModule, createFileFileStore());
    }

    private FileCreatorImpl createFileFileStore() {
      // The cache directory comes from the component-level provider, so every file creator on this
      // screen writes under the same directory.
      return FileCreatorFactory.create(cacheDirProvider.get(), createFileLocalHandler(), createFileSyncHandler());
    }

    private ContentFileFragment injectContentFile(ContentFileFragment instance) {
      // Building the presenter happens here, at injection time, so each injection creates a whole
      // new presenter graph.
      ContentFileFragmentInjector.injectPresenter(instance, createFileTypeFragmentHelper());
      return instance;
    }

    private ContentFilePresenterImpl injectFilePresenter(ContentFilePresenterImpl instance) {
      FileModelPresenterInjector.injectNetworkStatus(instance, networkStatusProvider.get());
      return instance;
    }

    private FileCacheAction injectPresenterDeps(FileCacheAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private ModuleRootNodeAction injectRemoteDeps(ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private RootIdRefresherImpl injectLocalDeps(RootIdRefresherImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(ContentFileFragment fragment) {
      // Calling this twice on the same fragment replaces its presenter with a newly built one.
      injectContentFile(fragment);
    }

    /**
     * Only the fragment module is passed in; the other modules are stateless enough to be created
     * here with their no-argument constructors.
     */
    private ContentFileInjector(ContentFileModule fragmentModuleParam) {
      this.fragmentModule = fragmentModuleParam;
      helperModule = new ContentFileInteractorModule();
      apiModule = new DomainBindings();
      cacheApiModule = new FilesUseCaseModule();
    }
  }

  private final class FolderSelectInjector implements FolderSelectComponent {
    private final FolderSelectModule folderSelectModule;

    private final DomainBindings folderApiModule;

    private final FilesUseCaseModule folderCacheModule;

    /**
     * This mirrors the content-file wiring, but every object belongs to this injector and shares
     * no instances with the other screens.
     */
    private FileDownloadUseCase createFolderRemoteHandler() {
      return ProvideDownloaderFactory.provideDownloader(folderApiModule, createFolderRemoteStore());
    }

    private FileDownloadAction createFolderRemoteStore() {
      // Same argument order as the content-file download action: file creator, root-id refresher,
      // module-root request.
      return FileDownloadAction_Factory.create(createFolderFileHandler(), createFolderLocalUseCase(), createFolderRemoteUseCase());
    }

    private FileOpenUseCase createFolderLocalHandler() {
      return FileOpenUseCaseProvider.create(folderCacheModule, createFolderLocalStore());
    }

    private FileOpenUseCaseImpl createFolderLocalStore() {
      // Refresher, request, creator order matches the open-use-case factory, not the download
      // factory above.
      return FileOpenUseCaseFactory.create(createFolderLocalUseCase(), createFolderRemoteUseCase(), createFolderFileHandler());
    }

    private FolderSelectPresenter createFolderPresenter() {
      // Argument order must match the generated presenter factory; the module supplies helper,
      // settings, model, store and navigator, while the use cases are built fresh here.
      FolderSelectPresenter instance = FolderSelectPresenter_Factory.newInstance(FolderSelectModule_ProvideHelperFactory.provideHelper(folderSelectModule), accountProvider.get(), FolderSelectModule_ProvideSettingsFactory.provideSettings(folderSelectModule), FolderSelectModule_ProvideModelFactory.provideModel(folderSelectModule), createFolderSelectModel(), createFolderRemoteHandler(), createFolderLocalHandler(), FolderSelectModule_ProvideStoreFactory.provideStore(folderSelectModule), FolderSelectModule_ProvideNavigatorFactory.provideNavigator(folderSelectModule));
      // Network status is injected only after the presenter has been constructed.
      return injectFolderPresenter(instance);
    }

    private ModuleRootNodeUseCase createFolderRemoteUseCase() {
      return ProvideFileRequestFactory.provideFileRequest(folderApiModule, createFolderRemoteDeps());
    }

    private ModuleRootNodeAction createFolderRemoteDeps() {
      return injectFolderRemoteDeps(ModuleRootNodeActionFactory.create(fileRepositoryProvider.get()));
    }

    private RootIdRefresher createFolderLocalUseCase() {
      return ProvideFilePathStoreFactory.provideFilePathStore(folderApiModule, createFolderLocalDeps());
    }

    private RootIdRefresherImpl createFolderLocalDeps() {
      return injectFolderLocalDeps(RootIdRefresherImpl_Factory.create(fileRepositoryProvider.get()));
    }

    private FolderSelectPresenterContract createFolderSelectHelper() {
      return FolderSelectModule_ProvidePresenterFactory.providePresenter(folderSelectModule, createFolderPresenter());
    }

    private SearchNodesUseCase createFolderSelectModel() {
      return ProvideFolderCreateFactory.provideFolderCreate(folderApiModule, createFolderSelectStore());
    }

    private SearchNodesAction createFolderSelectStore() {
      return injectFolderSettings(SearchNodesAction_Factory.create(fileRepositoryProvider.get()));
    }

    private FileCreator createFolderFileHandler() {
      return FileStoreProvider.create(folderCacheModule, createFolderFileStore());
    }

    private FileCreatorImpl createFolderFileStore() {
      // Each file creator receives its own refresher and request instances, separate from the ones
      // passed to the download and open use cases.
      return FileCreatorFactory.create(cacheDirProvider.get(), createFolderLocalUseCase(), createFolderRemoteUseCase());
    }

    private FolderSelectFragment injectFolderSelect(FolderSelectFragment instance) {
      // Presenter creation runs during this call, so the fragment must be injected before it uses
      // its presenter.
      FolderSelectFragmentInjector.inject(instance, createFolderSelectHelper());
      return instance;
    }

    private FolderSelectPresenter injectFolderPresenter(FolderSelectPresenter instance) {
      FileModelPresenterInjector.injectNetworkStatus(instance, networkStatusProvider.get());
      return instance;
    }

    private ModuleRootNodeAction injectFolderRemoteDeps(
        ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private RootIdRefresherImpl injectFolderLocalDeps(RootIdRefresherImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private SearchNodesAction injectFolderSettings(
        SearchNodesAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FolderSelectFragment fragment) {
      injectFolderSelect(fragment);
    }

    /**
     * The caller's module supplies the fragment-scoped values; the binding modules are new per
     * injector.
     */
    private FolderSelectInjector(FolderSelectModule folderSelectModuleParam) {
      this.folderSelectModule = folderSelectModuleParam;
      folderApiModule = new DomainBindings();
      folderCacheModule = new FilesUseCaseModule();
    }
  }

  private final class ContentTextInjector implements ContentTextComponent {
    private final ContentTextModule contentTextModule;

    private ContentTextPresenterImpl createTextContentHelper() {
      // The text presenter needs only values held by the module: view, module database and section
      // id.
      return ContentTextPresenterFactory.create(ContentTextViewProvider.provideView(contentTextModule), ModuleDbProvider.provideModuleDb(contentTextModule), SectionIdProvider.provideSectionId(contentTextModule));
    }

    /**
     * The provider's result is typed as Object here and passed on unchanged to the fragment
     * injector.
     */
    private Object createTextContentPresenter() {
      return ContentTextPresenterProvider.providePresenter(contentTextModule, createTextContentHelper());
    }

    private ContentTextFragment injectContentText(ContentTextFragment instance) {
      // Each injection builds a new text presenter, so a fragment injected again loses its
      // previous one.
      ContentTextPresenterInjector.injectPresenter(instance, createTextContentPresenter());
      return instance;
    }

    @Override
    public void inject(ContentTextFragment fragment) {
      injectContentText(fragment);
    }

    private ContentTextInjector(ContentTextModule contentTextModuleParam) {
      // This injector keeps no state beyond the module it was given.
      this.contentTextModule = contentTextModuleParam;
    }
  }

  private final class UploadServiceInjector implements UploadDocumentServiceInjector {
    private final UploadModule uploadModule;

    private final DomainBindings uploadApiModule;

    private final FilesUseCaseModule uploadCacheModule;

    private ModuleRootNodeUseCase createUploadRemoteHandler() {
      return ProvideFileRequestFactory.provideFileRequest(uploadApiModule, createUploadRemoteStore());
    }

    private ModuleRootNodeAction createUploadRemoteStore() {
      return injectUploadRemoteDeps(ModuleRootNodeActionFactory.create(fileRepositoryProvider.get()));
    }

    private RootIdRefresher createUploadLocalHandler() {
      return ProvideFilePathStoreFactory.provideFilePathStore(uploadApiModule, createUploadLocalStore());
    }

    private RootIdRefresherImpl createUploadLocalStore() {
      return injectUploadLocalDeps(RootIdRefresherImpl_Factory.create(fileRepositoryProvider.get()));
    }

    private FileImportInteractor createUploadImportInteractor() {
      // The import interactor is built from a file creator, a root-id refresher and a module-root
      // request, each built fresh for this upload graph.
      return ProvideFileImportFactory.provideFileImport(uploadApiModule, createUploadImportUseCase());
    }

    private FileImportInteractorImpl createUploadImportUseCase() {
      // Argument order is creator, refresher, request and must match the generated factory.
      return FileImportInteractorFactory.newInstance(createUploadFileHandler(), createUploadLocalHandler(), createUploadRemoteHandler());
    }

    private FileUploader createUploadService() {
      return UploadModuleFileUploaderFactory.provideFileUploader(uploadModule, createUploadTaskHandler());
    }

    private FileCreator createUploadFileHandler() {
      return FileStoreProvider.create(uploadCacheModule, createUploadFileStore());
    }

    private FileCreatorImpl createUploadFileStore() {
      // Within one upload graph the creator and the import interactor get separate refresher and
      // request instances.
      return FileCreatorFactory.create(cacheDirProvider.get(), createUploadLocalHandler(), createUploadRemoteHandler());
    }

    private FileUploaderImpl createUploadTaskHandler() {
      // The uploader is built from the service obtained through the upload module plus the import
      // interactor.
      return FileUploaderImplFactory.newInstance(UploadModuleServiceFactory.provideService(uploadModule), createUploadImportInteractor());
    }

    private ModuleRootNodeAction injectUploadRemoteDeps(
        ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private RootIdRefresherImpl injectUploadLocalDeps(RootIdRefresherImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, realmManagerProvider.get());
      return instance;
    }

    private UploadDocumentService injectUploadService(UploadDocumentService instance) {
      // The uploader is set before the broadcaster; each injection replaces both with newly built
      // objects.
      UploadDocumentServiceSetter.setFileUploader(instance, createUploadService());
      UploadDocumentServiceSetter.setBroadcaster(instance, UploadModuleBroadcasterFactory.provideBroadcaster(uploadModule));
      return instance;
    }

    @Override
    public void injectMembers(UploadDocumentService service) {
      // This sets members on an already created service; the service instance itself is never
      // constructed here.
      injectUploadService(service);
    }

    /**
     * Only the upload module comes from the caller; the two binding modules are created fresh for
     * each injector.
     */
    private UploadServiceInjector(UploadModule uploadModuleParam) {
      this.uploadModule = uploadModuleParam;
      uploadApiModule = new DomainBindings();
      uploadCacheModule = new FilesUseCaseModule();
    }
  }
}
