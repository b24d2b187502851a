package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.bg.synchronize.autosync.*;
import com.calrizo.calrizo.background.synchronize.filebadgesync.*;
import com.calrizo.calrizo.bg.synchronize.filesync.*;
import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriter;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriterImpl;
import com.calrizo.calrizo.d.k.di.DomainBindings;
import com.calrizo.calrizo.d.k.di.ProvideFileAccessFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileMoveFactory;
import com.calrizo.calrizo.d.k.di.ProvideFilePathStoreFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileRenameFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileRequestFactory;
import com.calrizo.calrizo.data.domain.files.ProvideFileUploaderFactory;
import com.calrizo.calrizo.data.domain.files.ProvideRootIdProviderFactory;
import com.calrizo.calrizo.d.k.di.ProvideSyncStateFactory;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameAction;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchAction;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchActionFactory;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameAction;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameActionFactory;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdProvider;
import com.calrizo.calrizo.data.nodecache.RootIdProviderImpl;
import com.calrizo.calrizo.data.nodecache.RootIdProviderImpl_Factory;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl_Factory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeAction;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeActionFactory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;
import com.calrizo.calrizo.data.fileupload.FileUploader;
import com.calrizo.calrizo.data.fileupload.FileUploaderImpl;
import com.calrizo.calrizo.data.fileupload.FileUploaderImpl_Factory;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSource;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceFactory;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceImpl;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceProvider;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.sections.NodeUseCase;
import com.calrizo.calrizo.sections.NodeUseCaseImpl;
import com.calrizo.calrizo.sections.NodeUseCaseImplFactory;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.QuizSessionUseCaseImpl;
import com.calrizo.calrizo.sections.QuizSessionUseCaseImplFactory;
import com.calrizo.calrizo.sections.SectionListUseCase;
import com.calrizo.calrizo.sections.SectionListUseCaseImpl;
import com.calrizo.calrizo.sections.SectionListUseCaseImplFactory;
import com.calrizo.calrizo.sections.SectionModule;
import com.calrizo.calrizo.sections.SectionModuleBindNodeFactory;
import com.calrizo.calrizo.sections.SectionModuleBindQuizSessionFactory;
import com.calrizo.calrizo.sections.SectionModuleBindSectionListFactory;
import com.calrizo.calrizo.sections.SectionModuleBindSectionSaveFactory;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCaseImplFactory;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractor;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractorFactory;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractorImpl;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncProvider;
import com.calrizo.calrizo.data.domain.sync.FileDownloaderImpl_Factory;
import com.calrizo.calrizo.d.k.files.FileTaskFactory;
import com.calrizo.calrizo.d.k.files.InteractorsModule;
import com.calrizo.calrizo.d.k.files.RemoteFileInteractor;
import com.calrizo.calrizo.d.k.files.RemoteFileInteractorImpl;
import com.calrizo.calrizo.d.k.files.RemoteInteractorProvider;
import com.calrizo.calrizo.d.k.files.SyncFilesInteractor;
import com.calrizo.calrizo.d.k.files.SyncFilesInteractorImpl;
import com.calrizo.calrizo.d.k.files.SyncInteractorProvider;
import com.calrizo.calrizo.data.domain.sync.filedownload.FileDownloader;
import com.calrizo.calrizo.d.k.n.filedownload.FileDownloaderImpl;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepository;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.launchlink.LaunchLinkStore;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSourceImpl;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.api2.CommunityApi;
import com.calrizo.calrizo.api2.CommunityApiImpl;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.api.service.file.FileApiImpl;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.api.quiz.QuizApi;
import com.calrizo.calrizo.api.quiz.QuizApiImpl;
import com.calrizo.calrizo.api.schedule.ScheduleApi;
import com.calrizo.calrizo.api.schedule.ScheduleApiImpl;
import com.calrizo.calrizo.api.tenant.TenantRepository;
import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.user.UserApiImpl;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.ui.dashboard.badges.BadgeManager;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.*;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;
import java.io.File;
import javax.inject.Provider;

// Dagger component implementation. The nested classes below build the subcomponents that
// inject file badge sync, auto sync, image preview and file sync.
public final class AppComponentImpl implements AppComponent {

  /**
   * Each Provider field is read with get() each time an object graph is built, so a subcomponent
   * sees whatever the provider returns at injection time, not at subcomponent creation.
   */
  private Provider<Context> contextProvider;

  private final RepositoryModule networkModule;

  private Provider<CredentialsStore> schedulerProvider;

  private Provider<NetworkStatus> databaseProvider3;

  private Provider<AppSettings> accountProvider;

  private Provider<ScheduleApi> calendarDataSource;

  private Provider<ServiceSettings> databaseProvider2;

  private Provider assetProvider;

  private Provider<FileApiImpl> courseRepository;

  private Provider<FileApi> fileRepositoryProvider;

  private Provider<QuizApiImpl> jobQueueProvider;

  private Provider<ModuleService> apiProvider;

  private Provider<ElearningMetricsRepository> courseProvider;

  private Provider<QuizApi> fileApiProvider;

  private Provider<TenantRepository> clockProvider;

  private Provider<LaunchLinkSource> elearningRepositoryProvider;

  private Provider<LaunchLinkStore> gradeProvider;

  private Provider<ElearningRemoteSource> courseDataSource;

  private Provider<ElearningRemoteSourceImpl> courseRepo;

  private Provider<LoadingRelay> moduleProvider;

  private Provider<ElearningResultsSourceImpl> announcementRepo;

  private Provider<UserApiImpl> userRepositoryProvider;

  private Provider<UserApi> profileRepositoryProvider;

  private Provider<CommunityApiImpl> databaseProvider;

  private Provider<CommunityApi> daoProvider;

  private final GradebookModule fileRepositoryModule;

  private Provider<ScheduleApiImpl> calendarRepo;

  private Provider<ElearningRepository> eventProvider;

  private Provider<BadgeManager> dashboardPresenterProvider;

  private Provider lessonCache;

  private Provider<NotificationIdConversationWriterImpl> documentRepo;

  private Provider<NotificationIdConversationWriter> documentSource;

  private Provider<TenantService> tenantServiceProvider;

  private final ConversationsModule databaseModule;

  private final LoginModule storageModule;

  private final ChatServiceModule cacheModule;

  private final ChatRepositoryModule storageModule2;

  private Provider<File> cacheDirProvider;

  /**
   * Builds the file sync graph. No method here caches its result, so every provide/create call
   * builds a new object graph.
   */
  private final class FileSyncListener implements SyncServiceInjector {
    private final SyncServiceModule fileSyncModule;

    private final DomainBindings fileModule;

    private final InteractorsModule networkFactory;

    private final SectionModule collaborationModule;

    /**
     * The section module only binds the interface. The concrete NodeUseCaseImpl is built and
     * field-injected first, so the bound instance is already complete.
     */
    private NodeUseCase provideSyncFileStore() {
      return SectionModuleBindNodeFactory.provideNode(collaborationModule, provideSyncFileCache());
    }

    private NodeUseCaseImpl provideSyncFileCache() {
      // Construct first, then field-inject. The credentials store is not a constructor argument,
      // so skipping the inject step leaves it unset.
      NodeUseCaseImpl instance = NodeUseCaseImplFactory.newInstance(AppComponentImpl.this.jobQueueProvider.get());
      injectNodeUseCaseImpl(instance);
      return instance;
    }

    private SectionListUseCase provideSyncFileClient() {
      return SectionModuleBindSectionListFactory.provideSectionList(collaborationModule, createSectionListUseCaseImpl());
    }

    private SectionListUseCaseImpl createSectionListUseCaseImpl() {
      SectionListUseCaseImpl instance = SectionListUseCaseImplFactory.newInstance(AppComponentImpl.this.jobQueueProvider.get());
      injectSectionListUseCaseImpl(instance);
      return instance;
    }

    /**
     * Both RootIdRefresher and RootIdProvider are built from the same
     * fileRepositoryProvider.get(). Each call still yields its own refresher or provider instance.
     */
    private RootIdRefresher provideRootIdRefresher() {
      return ProvideFilePathStoreFactory.provideFilePathStore(fileModule, createRootIdRefresherImpl());
    }

    private RootIdRefresherImpl createRootIdRefresherImpl() {
      RootIdRefresherImpl instance = RootIdRefresherImpl_Factory.create(AppComponentImpl.this.fileRepositoryProvider.get());
      injectRootIdRefresherImpl(instance);
      return instance;
    }

    private RootIdProvider provideRootIdProvider() {
      return ProvideRootIdProviderFactory.provideRootIdProvider(fileModule, createRootIdProviderImpl());
    }

    private RootIdProviderImpl createRootIdProviderImpl() {
      RootIdProviderImpl instance = RootIdProviderImpl_Factory.create(AppComponentImpl.this.fileRepositoryProvider.get());
      injectRootIdProviderImpl(instance);
      return instance;
    }

    private NodeFetchUseCase provideNodeFetchUseCase() {
      return ProvideFileAccessFactory.provideFileAccess(fileModule, createNodeFetchAction());
    }

    private SyncController createSyncController() {
      return SyncController_Factory.provideController(fileSyncModule, createFileSyncTask());
    }

    /**
     * LocalRenameAction is created with a plain constructor and no injection step, unlike the
     * other actions here.
     */
    private LocalRenameUseCase provideLocalRenameUseCase() {
      return ProvideFileMoveFactory.provideFileMove(fileModule, new LocalRenameAction());
    }

    /**
     * Called from createSyncFilesInteractorImpl and createFileDownloaderImpl. Each call makes a
     * separate RemoteRenameAction, so the interactor and the downloader do not share one.
     */
    private RemoteRenameUseCase provideRemoteRenameUseCase() {
      return ProvideFileRenameFactory.provideFileRename(fileModule, createRemoteRenameAction());
    }

    private RemoteRenameAction createRemoteRenameAction() {
      RemoteRenameAction instance = RemoteRenameActionFactory.create(AppComponentImpl.this.fileRepositoryProvider.get());
      injectRemoteRenameAction(instance);
      return instance;
    }

    private SyncFilesInteractor provideSyncFilesInteractor() {
      return SyncInteractorProvider.provideSync(
          networkFactory, createSyncFilesInteractorImpl());
    }

    /**
     * The arguments go positionally to the SyncFilesInteractorImpl constructor. Reordering them
     * must follow its parameter order.
     */
    private SyncFilesInteractorImpl createSyncFilesInteractorImpl() {
      return new SyncFilesInteractorImpl(
          provideFolderSyncTask(), provideRemoteRenameUseCase(), provideLocalRenameUseCase(), provideLocalStore());
    }

    private ConfigurableSyncInteractor provideConfigurableSyncInteractor() {
      return ConfigurableSyncProvider.provideConfigurable(
          networkFactory, createConfigurableSyncInteractorImpl());
    }

    /**
     * provideLocalStore() and provideFileUploadTask() are evaluated again here. The result is
     * separate from the instances handed to the sync files interactor and to the file sync task.
     */
    private ConfigurableSyncInteractorImpl createConfigurableSyncInteractorImpl() {
      ConfigurableSyncInteractorImpl instance = ConfigurableSyncInteractorFactory.create(
          provideRemoteFileInteractor(), provideLocalStore(), provideFileUploadTask());
      injectConfigurableSyncInteractorImpl(instance);
      return instance;
    }

    private ModuleLocalSource provideModuleLocalSource() {
      return ModuleLocalSourceProvider.provideModuleLocalSource(AppComponentImpl.this.networkModule, createModuleLocalSourceImpl());
    }

    private ModuleLocalSourceImpl createModuleLocalSourceImpl() {
      ModuleLocalSourceImpl instance = ModuleLocalSourceFactory.create(AppComponentImpl.this.apiProvider.get());
      injectModuleLocalSourceImpl(instance);
      return instance;
    }

    /**
     * Builds the whole sync dependency tree in one expression. The arguments are evaluated left to
     * right, so each fresh sub-graph is created in the order listed. Changing the argument order
     * changes both the constructor mapping and the construction order.
     */
    private FileSyncTask createFileSyncTask() {
      return FileSyncTaskFactory.create(ProvideSyncServiceHostFactory.provideSyncServiceHost(fileSyncModule),
          AppComponentImpl.this.accountProvider.get(), provideModuleRootNodeUseCase(), provideRootIdRefresher(),
          provideNodeFetchUseCase(), provideConfigurableSyncInteractor(), provideSyncFilesInteractor(),
          provideQuizSessionUseCase(), provideSyncFileStore(), provideSyncFileClient(), provideFileUploadTask(),
          provideFileSyncInteractor(), provideFileDownloader(), provideFolderSyncInteractor(), provideFileIndexStore(),
          provideModuleLocalSource(), provideSyncStateStore(), AppComponentImpl.this.cacheDirProvider.get());
    }

    private FileUploader provideFileUploader() {
      return ProvideFileUploaderFactory.provideFileUploader(fileModule, createFileUploaderImpl());
    }

    private FileUploaderImpl createFileUploaderImpl() {
      FileUploaderImpl instance = FileUploaderImpl_Factory.create(AppComponentImpl.this.fileRepositoryProvider.get());
      injectFileUploaderImpl(instance);
      return instance;
    }

    private FileDownloader provideFileDownloader() {
      return FileDownloaderImpl_Factory.provideFileDownloader(networkFactory, createFileDownloaderImpl());
    }

    /**
     * The file downloader receives its own remote rename, uploader and local rename instances,
     * plus the current accountProvider value.
     */
    private FileDownloaderImpl createFileDownloaderImpl() {
      return new FileDownloaderImpl(provideRemoteRenameUseCase(), provideFileUploader(), provideLocalRenameUseCase(), AppComponentImpl.this.accountProvider.get());
    }

    private RemoteFileInteractor provideRemoteFileInteractor() {
      return RemoteInteractorProvider.provideRemote(networkFactory, createRemoteFileInteractorImpl());
    }

    private RemoteFileInteractorImpl createRemoteFileInteractorImpl() {
      // The repository, root id provider and upload source are passed to the factory. The
      // credentials store is injected afterwards in a separate step.
      RemoteFileInteractorImpl instance = FileTaskFactory.newInstance(AppComponentImpl.this.fileRepositoryProvider.get(), provideRootIdProvider(), provideUploadSource());
      injectRemoteFileInteractorImpl(instance);
      return instance;
    }
  }

  /**
   * Subcomponent that injects the two file badge sync entry points, SynchronizeFileBadgeService
   * and SynchronizeFileBadgeServiceCollaboration.
   */
  private final class BadgeSyncListener implements FileBadgeSyncComponent {
    private final FileBadgeSyncModule badgeModule;

    private final DomainBindings parserFactory;

    private final SectionModule provideSyncEngine;

    /**
     * DomainBindings and SectionModule are created per subcomponent instance. Only the
     * FileBadgeSyncModule comes from the caller.
     */
    private BadgeSyncListener(FileBadgeSyncModule module) {
      badgeModule = module;
      parserFactory = new DomainBindings();
      provideSyncEngine = new SectionModule();
    }

    /**
     * Injects only the credentials store into a module local source. Returns the same instance so
     * it can wrap a factory call.
     */
    private ModuleLocalSourceImpl injectLocale(ModuleLocalSourceImpl instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    /**
     * FileStatusUpdaterImpl needs no injection and is built directly.
     */
    private FileStatusUpdater createFileStatusUpdater() {
      return ProvideSyncStateFactory.provideSyncState(parserFactory, new FileStatusUpdaterImpl());
    }

    private SectionSaveUseCase createSectionSaveUseCase() {
      return SectionModuleBindSectionSaveFactory.provideSectionSave(provideSyncEngine, SectionSaveUseCaseImplFactory.newInstance());
    }

    private NodeFetchAction createNodeFetchAction() {
      return injectNodeFetchAction(NodeFetchActionFactory.create(fileRepositoryProvider.get()));
    }

    private QuizSessionUseCase createQuizSessionUseCase() {
      return SectionModuleBindQuizSessionFactory.provideQuizSession(
          provideSyncEngine, createQuizSessionUseCaseImpl());
    }

    private QuizSessionUseCaseImpl createQuizSessionUseCaseImpl() {
      return injectQuizSessionUseCaseImpl(QuizSessionUseCaseImplFactory.newInstance(AppComponentImpl.this.jobQueueProvider.get()));
    }

    private ModuleRootNodeUseCase createModuleRootNodeUseCase() {
      return ProvideFileRequestFactory.provideFileRequest(parserFactory, createModuleRootNodeAction());
    }

    private ModuleRootNodeAction createModuleRootNodeAction() {
      return injectModuleRootNodeAction(ModuleRootNodeActionFactory.create(fileRepositoryProvider.get()));
    }

    private SectionListUseCase createSectionListUseCase() {
      return SectionModuleBindSectionListFactory.provideSectionList(
          provideSyncEngine, createSectionListUseCaseImpl());
    }

    private SectionListUseCaseImpl createSectionListUseCaseImpl() {
      return injectSectionListUseCaseImpl(SectionListUseCaseImplFactory.newInstance(AppComponentImpl.this.jobQueueProvider.get()));
    }

    private ModuleLocalSource createModuleLocalSource() {
      return ModuleLocalSourceProvider.provideModuleLocalSource(networkModule, createModuleLocalSourceImpl());
    }

    private ModuleLocalSourceImpl createModuleLocalSourceImpl() {
      return injectLocale(ModuleLocalSourceFactory.create(apiProvider.get()));
    }

    private NodeUseCase createNodeUseCase() {
      return SectionModuleBindNodeFactory.provideNode(provideSyncEngine, createNodeUseCaseImpl());
    }

    private NodeUseCaseImpl createNodeUseCaseImpl() {
      return injectNodeUseCaseImpl(NodeUseCaseImplFactory.newInstance(AppComponentImpl.this.jobQueueProvider.get()));
    }

    private RootIdRefresher createRootIdRefresher() {
      return ProvideFilePathStoreFactory.provideFilePathStore(parserFactory, createRootIdRefresherImpl());
    }

    private RootIdRefresherImpl createRootIdRefresherImpl() {
      return injectRootIdRefresherImpl(RootIdRefresherImpl_Factory.create(fileRepositoryProvider.get()));
    }

    private NodeFetchUseCase createNodeFetchUseCase() {
      return ProvideFileAccessFactory.provideFileAccess(parserFactory, createNodeFetchAction());
    }

    /**
     * The broadcaster and the syncer are both injected. Every injection builds a new
     * FileBadgeSyncer graph, so two services injected by this subcomponent never share a syncer.
     */
    private SynchronizeFileBadgeService injectBadgeService(SynchronizeFileBadgeService instance) {
      FileBadgeServiceInjector.injectBroadcaster(instance, ProvideServiceHelperFactory.provideServiceHelper(badgeModule));
      FileBadgeServiceInjector.injectModule(instance, createFileBadgeSyncer());
      return instance;
    }

    /**
     * Same wiring as injectBadgeService, through the collaboration injector. Keep the two in step
     * when a dependency is added.
     */
    private SynchronizeFileBadgeServiceCollaboration injectBadgeCollaboration(
        SynchronizeFileBadgeServiceCollaboration instance) {
      FileBadgeCollaborationInjector.injectBroadcaster(instance, ProvideServiceHelperFactory.provideServiceHelper(badgeModule));
      FileBadgeCollaborationInjector.injectModule(instance, createFileBadgeSyncer());
      return instance;
    }

    private FileBadgeSyncer createFileBadgeSyncer() {
      return ProvideFileBadgeSyncerFactory.provideFileBadgeSyncer(badgeModule, createFileBadgeSyncerImpl());
    }

    /**
     * Positional arguments to the syncer factory. Each create* call here builds a fresh use case
     * with its own injected credentials store. accountProvider and cacheDirProvider are read once
     * per syncer.
     */
    private FileBadgeSyncerImpl createFileBadgeSyncerImpl() {
      return FileBadgeSyncerImpl_Factory.createFileBadgeSyncerImpl(ProvideSyncContextFactory.provideSyncContext(badgeModule),
          createModuleRootNodeUseCase(), createRootIdRefresher(), createNodeFetchUseCase(), createSectionListUseCase(),
          createNodeUseCase(), createFileStatusUpdater(), createSectionSaveUseCase(), createModuleLocalSource(),
          createQuizSessionUseCase(), AppComponentImpl.this.accountProvider.get(),
          AppComponentImpl.this.cacheDirProvider.get());
    }

    /**
     * The inject* helpers below all set the credentials store through BaseRealmAccessorInjector.
     * Each calls schedulerProvider.get() per instance, so every object gets the provider's current
     * value.
     */
    private NodeFetchAction injectNodeFetchAction(NodeFetchAction instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    private QuizSessionUseCaseImpl injectQuizSessionUseCaseImpl(QuizSessionUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    private ModuleRootNodeAction injectModuleRootNodeAction(ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    private SectionListUseCaseImpl injectSectionListUseCaseImpl(SectionListUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    private NodeUseCaseImpl injectNodeUseCaseImpl(NodeUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    private RootIdRefresherImpl injectRootIdRefresherImpl(RootIdRefresherImpl instance) {
      BaseRealmAccessorInjector.injectCredentialsStore(instance, AppComponentImpl.this.schedulerProvider.get());
      return instance;
    }

    /**
     * Entry point for the collaboration variant. Returns nothing; the instance passed in is
     * mutated.
     */
    @Override
    public void injectCollaboration(SynchronizeFileBadgeServiceCollaboration collaboration) {
      injectBadgeCollaboration(collaboration);
    }

    @Override
    public void injectService(SynchronizeFileBadgeService service) {
      injectBadgeService(service);
    }
  }

  /**
   * Subcomponent that injects AutoSyncService. Only the AutoSyncServiceModule is kept, and
   * everything else is read from the enclosing component.
   */
  private final class AutoSyncListener implements AutoSyncServiceComponent {
    private final AutoSyncServiceModule autoSyncModule;

    private AutoSyncListener(AutoSyncServiceModule module) {
      autoSyncModule = module;
    }

    /**
     * The runner gets the host from the module, a new connectivity checker, and the current values
     * of databaseProvider3, accountProvider and schedulerProvider, in that positional order.
     */
    private AutoSyncRunner createAutoSyncTask() {
      AutoSyncRunner result = AutoSyncRunnerFactory.newInstance(AutoSyncHostFactory.provideHost(autoSyncModule), createConnectivityChecker(), databaseProvider3.get(), AppComponentImpl.this.accountProvider.get(), schedulerProvider.get());
      return result;
    }

    /**
     * Typed as Object because that is what AutoSyncTaskFactory returns and injectSyncTask accepts.
     */
    private Object createAutoSyncScheduler() {
      return AutoSyncTaskFactory.provideSyncTask(autoSyncModule, createAutoSyncTask());
    }

    /**
     * A new IntentHelper is built per runner from the application Context provider.
     */
    private IntentHelper createConnectivityChecker() {
      return new IntentHelper(AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Each injection builds a new runner and task, so re-injecting a service replaces its task
     * with a fresh one.
     */
    private AutoSyncService injectAutoSyncService(AutoSyncService instance) {
      AutoSyncService_MembersInjector.injectSyncTask(instance, createAutoSyncScheduler());
      return instance;
    }

    @Override
    public void inject(AutoSyncService service) {
      injectAutoSyncService(service);
    }
  }

  /**
   * Subcomponent for the image preview fragment. The view and the file model both come from the
   * ImagePreviewModule passed in.
   */
  private final class ImagePreviewListener implements ImagePreviewFragmentComponent {
    private final ImagePreviewModule imagePreviewModule;

    private ImagePreviewListener(ImagePreviewModule module) {
      imagePreviewModule = module;
    }

    /**
     * The presenter depends only on the module, not on any app-level provider.
     */
    private ImagePreviewPresenterImpl createImageSettings() {
      ImagePreviewPresenterImpl result = ImagePresenterImplFactory.create(ImagePreviewViewFactory.provideView(imagePreviewModule), FileModelFactory.provideFileModel(imagePreviewModule));
      return result;
    }

    private ImagePreviewPresenter createImagePreviewController() {
      return ImagePresenterFactory.providePresenter(imagePreviewModule, createImageSettings());
    }

    /**
     * A new presenter is created for every fragment injection. Re-injecting the same fragment
     * replaces its presenter.
     */
    private ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment instance) {
      ImagePreviewPresenterInjector.setPresenter(instance, createImagePreviewController());
      return instance;
    }

    @Override
    public void injectFragment(ImagePreviewFragment fragment) {
      injectImagePreviewFragment(fragment);
    }
  }
}
