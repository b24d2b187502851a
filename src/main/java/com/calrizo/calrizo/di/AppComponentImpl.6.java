package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.background.language.BroadcastSenderFactory;
import com.calrizo.calrizo.background.language.LanguagePresenter;
import com.calrizo.calrizo.background.language.LanguagePresenterFactory;
import com.calrizo.calrizo.background.language.LanguagePresenterImpl;
import com.calrizo.calrizo.background.language.LanguagePresenterImplFactory;
import com.calrizo.calrizo.background.language.LanguageService;
import com.calrizo.calrizo.background.language.LanguageServiceComponent;
import com.calrizo.calrizo.background.language.LanguageServiceFieldSetters;
import com.calrizo.calrizo.background.language.LanguageServiceModule;
import com.calrizo.calrizo.background.language.LanguageViewFactory;
import com.calrizo.calrizo.data.database.access.DatabaseAccessor;
import com.calrizo.calrizo.data.database.config.DatabaseConfigModule;
import com.calrizo.calrizo.data.database.storage.DatabaseStorageModule;
import com.calrizo.calrizo.data.manager.PreferenceManager;
import com.calrizo.calrizo.data.manager.SessionManager;
import com.calrizo.calrizo.data.manager.scheduler.SchedulerProvider;
import com.calrizo.calrizo.data.usecase.UseCaseMembersInjector;
import com.calrizo.calrizo.data.usecase.common.CommonUseCaseModule;
import com.calrizo.calrizo.data.usecase.file.FileUseCaseModule;
import com.calrizo.calrizo.data.usecase.file.ProvideGetChildrenUseCaseFactory;
import com.calrizo.calrizo.data.usecase.file.ProvideGetFileDetailsUseCaseFactory;
import com.calrizo.calrizo.data.usecase.file.ProvideGetNodeUseCaseFactory;
import com.calrizo.calrizo.data.usecase.file.ProvideOpenFileUseCaseFactory;
import com.calrizo.calrizo.data.usecase.file.ProvideSelectionUseCaseFactory;
import com.calrizo.calrizo.data.usecase.file.ProvideSortFilesUseCaseFactory;
import com.calrizo.calrizo.data.usecase.file.children.GetChildrenUseCase;
import com.calrizo.calrizo.data.usecase.file.children.GetChildrenUseCaseImpl;
import com.calrizo.calrizo.data.usecase.file.children.GetChildrenUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.file.details.GetFileDetailsUseCase;
import com.calrizo.calrizo.data.usecase.file.details.GetFileDetailsUseCaseImpl;
import com.calrizo.calrizo.data.usecase.file.details.GetFileDetailsUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.file.node.GetNodeUseCase;
import com.calrizo.calrizo.data.usecase.file.node.GetNodeUseCaseImpl;
import com.calrizo.calrizo.data.usecase.file.node.GetNodeUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.file.open.OpenFileUseCase;
import com.calrizo.calrizo.data.usecase.file.open.OpenFileUseCaseImpl;
import com.calrizo.calrizo.data.usecase.file.open.OpenFileUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.file.selection.SelectionUseCase;
import com.calrizo.calrizo.data.usecase.file.selection.SelectionUseCaseImpl;
import com.calrizo.calrizo.data.usecase.file.sort.SortFilesUseCase;
import com.calrizo.calrizo.data.usecase.file.sort.SortFilesUseCaseImpl;
import com.calrizo.calrizo.data.usecase.file.sort.SortFilesUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.language.LanguageUseCase;
import com.calrizo.calrizo.data.usecase.language.LanguageUseCaseImpl;
import com.calrizo.calrizo.data.usecase.language.LanguageUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.language.LanguageUseCaseModule;
import com.calrizo.calrizo.data.usecase.language.ProvideLanguageUseCaseFactory;
import com.calrizo.calrizo.data.usecase.offline.OfflineUseCaseModule;
import com.calrizo.calrizo.data.usecase.offline.ProvideOfflineFileStorageUseCaseFactory;
import com.calrizo.calrizo.data.usecase.offline.ProvideSyncOfflineFilesUseCaseFactory;
import com.calrizo.calrizo.data.usecase.offline.storage.OfflineFileStorageUseCase;
import com.calrizo.calrizo.data.usecase.offline.storage.OfflineFileStorageUseCaseImpl;
import com.calrizo.calrizo.data.usecase.offline.storage.OfflineFileStorageUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.offline.sync.SyncOfflineFilesUseCase;
import com.calrizo.calrizo.data.usecase.offline.sync.SyncOfflineFilesUseCaseImpl;
import com.calrizo.calrizo.data.usecase.offline.sync.SyncOfflineFilesUseCaseImplFactory;
import com.calrizo.calrizo.data.usecase.shared.SharedUseCaseModule;
import com.calrizo.calrizo.network.api.chat.ChatApiModule;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.network.api.general.GeneralApiModule;
import com.calrizo.calrizo.network.api.language.LanguageApi;
import com.calrizo.calrizo.network.api.user.UserApi;
import com.calrizo.calrizo.network.state.NetworkStateProvider;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjector;
import com.calrizo.calrizo.ui.dashboard.badges.DashboardBadgeManager;
import com.calrizo.calrizo.ui.dashboard.badges.DashboardBadgeStore;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityMembersInjector;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenter;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenterFactory;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenterImpl;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenterImplFactory;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationComponent;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationIdFactory;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationModule;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationNavigatorFactory;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationTabProvider;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationViewFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragment;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentComponent;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentMembersInjector;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentModule;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentViewFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationItemMapper;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationModuleFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationNodeIdFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenter;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenterFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenterImpl;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenterImplFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.mapper.CollaborationItemMapperImpl;
import com.calrizo.calrizo.ui.module.collaboration.fragment.mapper.CollaborationItemMapperImplFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.mapper.CollaborationMapperModule;
import com.calrizo.calrizo.ui.module.collaboration.fragment.mapper.ProvideCollaborationItemMapperFactory;
import com.calrizo.calrizo.ui.module.collaboration.tabs.CollaborationTabProviderImpl;
import com.calrizo.calrizo.ui.module.collaboration.tabs.CollaborationTabProviderImplFactory;
import com.calrizo.calrizo.ui.module.collaboration.tabs.CollaborationTabsModule;
import com.calrizo.calrizo.ui.module.collaboration.tabs.ProvideCollaborationTabProviderFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ImportModeFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleIdFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectComponent;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectFragment;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectFragmentMembersInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenter;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenterImplFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectViewFactory;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenterMembersInjector;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.FileModelFactory;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewComponent;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewFragment;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewMembersInjector;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenter;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenterFactory;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenterImpl;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenterImplFactory;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewViewFactory;
import com.calrizo.calrizo.util.resources.ResourceProvider;
import javax.inject.Provider;
import java.io.File;

/*
 * Dependency-injection component: holds the providers and modules it wires together, and the
 * subcomponents that build feature objects and inject them into their targets.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Provider fields are read through get() at each point of use, so each object built below asks
   * its provider again rather than keeping an earlier value.
   */
  private Provider<UserApi> userApiProvider;

  private Provider<FileApi> fileApiProvider;

  private Provider<File> cacheDirProvider;

  private Provider<PreferenceManager> preferenceManagerProvider;

  private Provider<DashboardBadgeStore> dashboardBadgeStoreProvider;

  private Provider<DashboardBadgeManager> dashboardBadgeManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<NetworkStateProvider> networkStateProvider;

  private Provider<LanguageApi> languageApiProvider;

  private Provider<DatabaseAccessor> databaseAccessorProvider;

  /**
   * These module fields are final and set once, but nothing in the subcomponents below reads them.
   */
  private final CommonUseCaseModule commonUseCaseModule;

  private final GeneralApiModule generalApiModule;

  private final SharedUseCaseModule sharedUseCaseModule;

  private final DatabaseConfigModule databaseConfigModule;

  private final ChatApiModule chatApiModule;

  private final DatabaseStorageModule databaseStorageModule;

  /**
   * Builds the presenter for a ModuleSelectFragment from the module passed in at creation. Each
   * inject call builds a new presenter.
   */
  private final class ModuleSelectComponentImpl implements ModuleSelectComponent {
    private final ModuleSelectModule moduleSelectModule;

    /**
     * The view, module id and import mode all come from the same moduleSelectModule. The scheduler
     * is the only dependency taken from the outer component.
     */
    private ModuleSelectPresenterImpl moduleSelectPresenterImpl() {
      return ModuleSelectPresenterImplFactory.newInstance(ModuleSelectViewFactory.provide(moduleSelectModule),
          AppComponentImpl.this.schedulerProvider.get(),
          ModuleIdFactory.provide(moduleSelectModule),
          ImportModeFactory.provide(moduleSelectModule));
    }

    private ModuleSelectPresenter moduleSelectPresenter() {
      // The module's provide method receives the concrete impl and returns it as the
      // ModuleSelectPresenter interface. Callers should depend on this method, not on the impl.
      return ModuleSelectPresenterFactory.provide(moduleSelectModule, moduleSelectPresenterImpl());
    }

    private ModuleSelectFragment injectModuleSelectFragment(ModuleSelectFragment fragment) {
      ModuleSelectFragmentMembersInjector.injectPresenter(fragment, moduleSelectPresenter());
      return fragment;
    }

    @Override
    public void inject(ModuleSelectFragment fragment) {
      injectModuleSelectFragment(fragment);
    }

    private ModuleSelectComponentImpl(ModuleSelectModule module) {
      moduleSelectModule = module;
    }
  }

  /**
   * Inner (non-static) class so it can reach the outer component's providers through
   * AppComponentImpl.this. The same holds for the other subcomponents below.
   */
  private final class LanguageServiceComponentImpl implements LanguageServiceComponent {
    private final LanguageServiceModule languageServiceModule;
    private final LanguageUseCaseModule languageUseCaseModule;

    /**
     * A new LanguageUseCase is built for every presenter. No instance is shared between services.
     */
    private LanguagePresenterImpl languagePresenterImpl() {
      return LanguagePresenterImplFactory.newInstance(LanguageViewFactory.provide(languageServiceModule), languageUseCase());
    }

    private LanguagePresenter languagePresenter() {
      return LanguagePresenterFactory.provide(languageServiceModule, languagePresenterImpl());
    }

    /**
     * Wraps the impl through languageUseCaseModule, which this subcomponent creates itself, so
     * callers never supply it.
     */
    private LanguageUseCase languageUseCase() {
      return ProvideLanguageUseCaseFactory.provide(languageUseCaseModule, languageUseCaseImpl());
    }

    /**
     * The constructor takes only the API and session. The scheduler is set by field injection
     * right after, so the use case must not need the scheduler during construction.
     */
    private LanguageUseCaseImpl languageUseCaseImpl() {
      LanguageUseCaseImpl useCase = LanguageUseCaseImplFactory.newInstance(AppComponentImpl.this.languageApiProvider.get(),
          AppComponentImpl.this.sessionManagerProvider.get());
      // Must run before the use case is returned. Otherwise the presenter would receive a use case
      // with no scheduler set.
      injectLanguageUseCaseImpl(useCase);
      return useCase;
    }

    /**
     * The presenter is set before the broadcast sender. Both come from this subcomponent's
     * languageServiceModule.
     */
    private LanguageService injectLanguageService(LanguageService service) {
      LanguageServiceFieldSetters.injectPresenter(service, languagePresenter());
      LanguageServiceFieldSetters.injectBroadcastSender(service, BroadcastSenderFactory.provide(languageServiceModule));
      return service;
    }

    private LanguageUseCaseImpl injectLanguageUseCaseImpl(LanguageUseCaseImpl useCase) {
      UseCaseMembersInjector.injectSchedulerProvider(useCase, AppComponentImpl.this.schedulerProvider.get());
      return useCase;
    }

    @Override
    public void inject(LanguageService service) {
      injectLanguageService(service);
    }

    /**
     * Only the service module comes from outside. LanguageUseCaseModule has no inputs and is
     * created here, one per subcomponent instance.
     */
    private LanguageServiceComponentImpl(LanguageServiceModule module) {
      languageServiceModule = module;
      languageUseCaseModule = new LanguageUseCaseModule();
    }
  }

  /**
   * The presenter gets only the view and the file model from videoPreviewModule. No
   * outer-component provider is used.
   */
  private final class VideoPreviewComponentImpl implements VideoPreviewComponent {
    private final VideoPreviewModule videoPreviewModule;

    private VideoPreviewPresenter videoPreviewPresenter() {
      return VideoPreviewPresenterFactory.provide(videoPreviewModule, videoPreviewPresenterImpl());
    }

    private VideoPreviewPresenterImpl videoPreviewPresenterImpl() {
      return VideoPreviewPresenterImplFactory.newInstance(VideoPreviewViewFactory.provide(videoPreviewModule),
          FileModelFactory.provide(videoPreviewModule));
    }

    private VideoPreviewFragment injectVideoPreviewFragment(VideoPreviewFragment fragment) {
      VideoPreviewMembersInjector.injectPresenter(fragment, videoPreviewPresenter());
      return fragment;
    }

    @Override
    public void inject(VideoPreviewFragment fragment) {
      injectVideoPreviewFragment(fragment);
    }

    private VideoPreviewComponentImpl(VideoPreviewModule module) {
      videoPreviewModule = module;
    }
  }

  /**
   * Every factory method here builds a fresh object on each call; none is cached. For example,
   * getNodeUseCase() runs three times per presenter: once directly for OpenFileUseCase, once for
   * SyncOfflineFilesUseCase, and once in each offlineFileStorageUseCaseImpl() call. So the open
   * and sync paths each hold their own GetNode, GetChildren and OfflineFileStorage instances.
   */
  private final class CollaborationFragmentComponentImpl implements CollaborationFragmentComponent {
    private final CollaborationFragmentModule collaborationFragmentModule;
    private final CollaborationMapperModule collaborationMapperModule;
    private final FileUseCaseModule fileUseCaseModule;
    private final OfflineUseCaseModule offlineUseCaseModule;

    /**
     * Sets the scheduler after construction, the same way as the other use-case injectors. The
     * impl factory takes only the FileApi.
     */
    private GetFileDetailsUseCaseImpl injectGetFileDetailsUseCaseImpl(GetFileDetailsUseCaseImpl useCase) {
      UseCaseMembersInjector.injectSchedulerProvider(useCase, AppComponentImpl.this.schedulerProvider.get());
      return useCase;
    }

    /**
     * The constructor order must match CollaborationPresenterImplFactory.newInstance: view,
     * session, module, node id, mapper, sync, open, sort, details, selection. Java evaluates these
     * arguments left to right, so the use cases are built in that order.
     */
    private CollaborationPresenterImpl collaborationPresenterImpl() {
      CollaborationPresenterImpl presenter = CollaborationPresenterImplFactory.newInstance(CollaborationFragmentViewFactory.provide(collaborationFragmentModule),
          AppComponentImpl.this.sessionManagerProvider.get(),
          CollaborationModuleFactory.provide(collaborationFragmentModule),
          CollaborationNodeIdFactory.provide(collaborationFragmentModule), collaborationItemMapper(), syncOfflineFilesUseCase(), openFileUseCase(), sortFilesUseCase(), getFileDetailsUseCase(), selectionUseCase());
      // The network state provider is injected after construction. The presenter has no network
      // state until this returns.
      injectCollaborationPresenterImpl(presenter);
      return presenter;
    }

    /**
     * Gets a new ResourceProvider on each call rather than one shared with the tab provider in
     * CollaborationComponentImpl.
     */
    private CollaborationItemMapperImpl collaborationItemMapperImpl() {
      return CollaborationItemMapperImplFactory.newInstance(resourceProvider(),
          AppComponentImpl.this.preferenceManagerProvider.get(), AppComponentImpl.this.sessionManagerProvider.get());
    }

    private OpenFileUseCase openFileUseCase() {
      return ProvideOpenFileUseCaseFactory.provide(fileUseCaseModule, openFileUseCaseImpl());
    }

    /**
     * OpenFileUseCaseImpl and the OfflineFileStorageUseCase passed to it each get their own
     * GetNode/GetChildren instances, so they do not share state.
     */
    private OpenFileUseCaseImpl openFileUseCaseImpl() {
      return OpenFileUseCaseImplFactory.newInstance(offlineFileStorageUseCase(), getNodeUseCase(), getChildrenUseCase());
    }

    private SyncOfflineFilesUseCase syncOfflineFilesUseCase() {
      return ProvideSyncOfflineFilesUseCaseFactory.provide(offlineUseCaseModule, syncOfflineFilesUseCaseImpl());
    }

    /**
     * The argument order differs from OpenFileUseCaseImpl: node and children first, storage last.
     * Keep it matched to the factory signature.
     */
    private SyncOfflineFilesUseCaseImpl syncOfflineFilesUseCaseImpl() {
      return SyncOfflineFilesUseCaseImplFactory.newInstance(getNodeUseCase(), getChildrenUseCase(), offlineFileStorageUseCase());
    }

    private SortFilesUseCase sortFilesUseCase() {
      return ProvideSortFilesUseCaseFactory.provide(fileUseCaseModule, sortFilesUseCaseImpl());
    }

    /**
     * Takes no constructor arguments. Its only dependency is the scheduler, injected on the next
     * line.
     */
    private SortFilesUseCaseImpl sortFilesUseCaseImpl() {
      SortFilesUseCaseImpl useCase = SortFilesUseCaseImplFactory.newInstance();
      injectSortFilesUseCaseImpl(useCase);
      return useCase;
    }

    private GetChildrenUseCase getChildrenUseCase() {
      return ProvideGetChildrenUseCaseFactory.provide(fileUseCaseModule, getChildrenUseCaseImpl());
    }

    /**
     * The FileApi is fetched from the provider at each build. The scheduler is set before the
     * instance leaves this method.
     */
    private GetChildrenUseCaseImpl getChildrenUseCaseImpl() {
      GetChildrenUseCaseImpl useCase = GetChildrenUseCaseImplFactory.newInstance(AppComponentImpl.this.fileApiProvider.get());
      injectGetChildrenUseCaseImpl(useCase);
      return useCase;
    }

    private GetNodeUseCase getNodeUseCase() {
      return ProvideGetNodeUseCaseFactory.provide(fileUseCaseModule, getNodeUseCaseImpl());
    }

    private GetNodeUseCaseImpl getNodeUseCaseImpl() {
      GetNodeUseCaseImpl useCase = GetNodeUseCaseImplFactory.newInstance(AppComponentImpl.this.fileApiProvider.get());
      injectGetNodeUseCaseImpl(useCase);
      return useCase;
    }

    private CollaborationPresenter collaborationPresenter() {
      return CollaborationPresenterFactory.provide(collaborationFragmentModule, collaborationPresenterImpl());
    }

    private CollaborationItemMapper collaborationItemMapper() {
      return ProvideCollaborationItemMapperFactory.provide(collaborationMapperModule, collaborationItemMapperImpl());
    }

    private SelectionUseCase selectionUseCase() {
      // SelectionUseCaseImpl is built directly with no dependencies and no scheduler injection,
      // unlike the other file use cases.
      return ProvideSelectionUseCaseFactory.provide(fileUseCaseModule, new SelectionUseCaseImpl());
    }

    /**
     * A new ResourceProvider wraps the outer Context for each caller.
     */
    private ResourceProvider resourceProvider() {
      return new ResourceProvider(AppComponentImpl.this.contextProvider.get());
    }

    private GetFileDetailsUseCase getFileDetailsUseCase() {
      return ProvideGetFileDetailsUseCaseFactory.provide(fileUseCaseModule, getFileDetailsUseCaseImpl());
    }

    private GetFileDetailsUseCaseImpl getFileDetailsUseCaseImpl() {
      GetFileDetailsUseCaseImpl useCase = GetFileDetailsUseCaseImplFactory.newInstance(AppComponentImpl.this.fileApiProvider.get());
      injectGetFileDetailsUseCaseImpl(useCase);
      return useCase;
    }

    private OfflineFileStorageUseCase offlineFileStorageUseCase() {
      return ProvideOfflineFileStorageUseCaseFactory.provide(offlineUseCaseModule, offlineFileStorageUseCaseImpl());
    }

    /**
     * Takes the cache directory from the outer provider, together with its own fresh node and
     * children use cases.
     */
    private OfflineFileStorageUseCaseImpl offlineFileStorageUseCaseImpl() {
      return OfflineFileStorageUseCaseImplFactory.newInstance(AppComponentImpl.this.cacheDirProvider.get(), getNodeUseCase(), getChildrenUseCase());
    }

    /**
     * Building the presenter here builds the whole use-case graph described above, once per
     * fragment inject.
     */
    private CollaborationFragment injectCollaborationFragment(CollaborationFragment fragment) {
      CollaborationFragmentMembersInjector.injectPresenter(fragment, collaborationPresenter());
      return fragment;
    }

    /**
     * Uses the FileModelPresenter members injector, so the network state field is one the
     * presenter receives from that type rather than from CollaborationPresenterImpl's own
     * constructor.
     */
    private CollaborationPresenterImpl injectCollaborationPresenterImpl(CollaborationPresenterImpl presenter) {
      FileModelPresenterMembersInjector.injectNetworkStateProvider(presenter,
          AppComponentImpl.this.networkStateProvider.get());
      return presenter;
    }

    private SortFilesUseCaseImpl injectSortFilesUseCaseImpl(SortFilesUseCaseImpl useCase) {
      UseCaseMembersInjector.injectSchedulerProvider(useCase, AppComponentImpl.this.schedulerProvider.get());
      return useCase;
    }

    private GetChildrenUseCaseImpl injectGetChildrenUseCaseImpl(GetChildrenUseCaseImpl useCase) {
      UseCaseMembersInjector.injectSchedulerProvider(useCase, AppComponentImpl.this.schedulerProvider.get());
      return useCase;
    }

    private GetNodeUseCaseImpl injectGetNodeUseCaseImpl(GetNodeUseCaseImpl useCase) {
      UseCaseMembersInjector.injectSchedulerProvider(useCase, AppComponentImpl.this.schedulerProvider.get());
      return useCase;
    }

    @Override
    public void inject(CollaborationFragment fragment) {
      injectCollaborationFragment(fragment);
    }

    /**
     * Only CollaborationFragmentModule comes from outside. The mapper, file and offline modules
     * have no inputs and are created once per subcomponent, shared by all its factory calls.
     */
    private CollaborationFragmentComponentImpl(CollaborationFragmentModule module) {
      collaborationFragmentModule = module;
      collaborationMapperModule = new CollaborationMapperModule();
      fileUseCaseModule = new FileUseCaseModule();
      offlineUseCaseModule = new OfflineUseCaseModule();
    }
  }

  /**
   * Wires CollaborationActivity. The activity gets both its base-activity fields and its own
   * presenter.
   */
  private final class CollaborationComponentImpl implements CollaborationComponent {
    private final CollaborationModule collaborationModule;
    private final CollaborationTabsModule collaborationTabsModule;

    /**
     * The tab provider is built fresh for each presenter, with its own ResourceProvider.
     */
    private CollaborationActivityPresenterImpl collaborationActivityPresenterImpl() {
      return CollaborationActivityPresenterImplFactory.newInstance(CollaborationViewFactory.provide(collaborationModule),
          CollaborationIdFactory.provide(collaborationModule),
          CollaborationNavigatorFactory.provide(collaborationModule), collaborationTabProvider());
    }

    private CollaborationTabProviderImpl collaborationTabProviderImpl() {
      return CollaborationTabProviderImplFactory.newInstance(resourceProvider());
    }

    private CollaborationActivityPresenter collaborationActivityPresenter() {
      return CollaborationActivityPresenterFactory.provide(collaborationModule, collaborationActivityPresenterImpl());
    }

    private CollaborationTabProvider collaborationTabProvider() {
      return ProvideCollaborationTabProviderFactory.provide(collaborationTabsModule, collaborationTabProviderImpl());
    }

    private ResourceProvider resourceProvider() {
      return new ResourceProvider(AppComponentImpl.this.contextProvider.get());
    }

    /**
     * The base-activity fields (session, scheduler, database accessor) are set before the
     * presenter. Building the presenter reads none of them, so the order only matters for code
     * that runs during these setters.
     */
    private CollaborationActivity injectCollaborationActivity(CollaborationActivity activity) {
      BaseActivityInjector.injectSessionManager(activity, AppComponentImpl.this.sessionManagerProvider.get());
      BaseActivityInjector.injectSchedulerProvider(activity, AppComponentImpl.this.schedulerProvider.get());
      BaseActivityInjector.injectDatabaseAccessor(activity, AppComponentImpl.this.databaseAccessorProvider.get());
      CollaborationActivityMembersInjector.injectPresenter(activity, collaborationActivityPresenter());
      return activity;
    }

    @Override
    public void inject(CollaborationActivity activity) {
      injectCollaborationActivity(activity);
    }

    /**
     * CollaborationTabsModule needs no input and is created here. Only CollaborationModule is
     * supplied by the caller.
     */
    private CollaborationComponentImpl(CollaborationModule module) {
      collaborationModule = module;
      collaborationTabsModule = new CollaborationTabsModule();
    }
  }
}
