package com.calrizo.calrizo.di;

import android.content.Context;
import javax.inject.Provider;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.PasswordResetApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.api.service.BaseApi_MembersInjector;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.gradebook2.GradebookModule_ProvideGradeBookWriterFactory;
import com.calrizo.calrizo.gradebook2.GradebookModule_ProvideGradingServiceFactory;
import com.calrizo.calrizo.gradebook2.GradingService;
import com.calrizo.calrizo.gradebook2.GradingServiceImpl;
import com.calrizo.calrizo.gradebook2.GradingServiceImpl_Factory;
import com.calrizo.calrizo.gradebook.storage.GradeBookWriter;
import com.calrizo.calrizo.gradebook.storage.GradeBookWriterImpl_Factory;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.api.service.participants.ModuleUsersApi;
import com.calrizo.calrizo.bg.folder.FolderLoader;
import com.calrizo.calrizo.bg.folder.FolderLoaderImplFactory;
import com.calrizo.calrizo.bg.folder.FolderLoaderWorker;
import com.calrizo.calrizo.bg.folder.FolderModule;
import com.calrizo.calrizo.bg.folder.FolderModuleBroadcasterFactory;
import com.calrizo.calrizo.bg.folder.FolderModuleLoaderFactory;
import com.calrizo.calrizo.bg.folder.FolderModuleViewFactory;
import com.calrizo.calrizo.bg.folder.FolderService;
import com.calrizo.calrizo.bg.folder.FolderServiceInjector;
import com.calrizo.calrizo.bg.folder.FolderServiceSetter;
import com.calrizo.calrizo.data.local.BaseRealmAccessor_MembersInjector;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.d.k.di.DomainBindings;
import com.calrizo.calrizo.d.k.di.ProvideFileRequestFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileSearchFactory;
import com.calrizo.calrizo.data.local.files.request.AvailableFiles;
import com.calrizo.calrizo.data.local.files.request.FileProcessor;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeActionFactory;
import com.calrizo.calrizo.data.local.files.search.FolderFetcher;
import com.calrizo.calrizo.files.node.NodeFetcher;
import com.calrizo.calrizo.files.node.NodeFetcherFactory;
import com.calrizo.calrizo.core.repository.module.ModuleSyncSourceProvider;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.domain.moduledb.ModuleDbSaver;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersLocalSyncerProvider;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersMapperProvider;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersModule;
import com.calrizo.calrizo.data.local.moduleusers.mapping.DeleteModuleAction;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUserDbMapper;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersLocalSyncer;
import com.calrizo.calrizo.data.local.moduleusers.mapping.SyncModuleUsersConfig;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepository;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.grades.repository.GradesRepository;
import com.calrizo.calrizo.grades.repository.GradesRepositoryImpl;
import com.calrizo.calrizo.grades.repository.GradesRepositoryImpl_Factory;
import com.calrizo.calrizo.grades.repository.GradesRepositoryModule;
import com.calrizo.calrizo.grades.repository.GradesRepositoryModule_ProvideGradesRepositoryFactory;
import com.calrizo.calrizo.grades.repository.processor.GradeBookProcessor;
import com.calrizo.calrizo.grades.repository.processor.GradeBookProcessorFactory;
import com.calrizo.calrizo.grades.repository.processor.GradesCacheModule;
import com.calrizo.calrizo.grades.repository.processor.GradesCacheModule_ProvideGradeBookProcessorFactory;
import com.calrizo.calrizo.grades.repository.processor.GradesCacheModule_ProvideGradingSchemeProcessorFactory;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessor;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessorImpl;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessorImpl_Factory;
import com.calrizo.calrizo.gradebook.GradeBookDataSource;
import com.calrizo.calrizo.gradebook.GradeBookDataSourceImpl;
import com.calrizo.calrizo.gradebook.GradeBookModule;
import com.calrizo.calrizo.gradebook.GradeBookModule_ProvideGradeBookDataSourceFactory;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher_Factory;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher_MembersInjector;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.ui.common.base.BaseActivity_MembersInjector;
import com.calrizo.calrizo.ui.module.ModuleFactory;
import com.calrizo.calrizo.ui.module.ModuleFileModelFactory;
import com.calrizo.calrizo.ui.module.ModuleIdFactory;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivityMembersInjector;
import com.calrizo.calrizo.ui.module.ModuleOverviewMembersInjector;
import com.calrizo.calrizo.ui.module.ModuleOverviewModule;
import com.calrizo.calrizo.ui.module.ModuleOverviewPresenter;
import com.calrizo.calrizo.ui.module.ModuleOverviewPresenterFactory;
import com.calrizo.calrizo.ui.module.ModuleTaskPresenter;
import com.calrizo.calrizo.ui.module.ModuleView;
import com.calrizo.calrizo.ui.module.ModuleViewFactory;
import com.calrizo.calrizo.ui.module.SectionIdFactory;
import com.calrizo.calrizo.ui.module.more.FragmentInjector;
import com.calrizo.calrizo.ui.module.more.ModuleFragmentInjections;
import com.calrizo.calrizo.ui.module.more.ModuleIdProvider;
import com.calrizo.calrizo.ui.module.more.ModulePresenter;
import com.calrizo.calrizo.ui.module.more.ModulePresenterBase;
import com.calrizo.calrizo.ui.module.more.ModulePresenterImpl;
import com.calrizo.calrizo.ui.module.more.ModulePresenterProvider;
import com.calrizo.calrizo.ui.module.more.MoreFragment;
import com.calrizo.calrizo.ui.module.more.MoreFragmentModule;
import com.calrizo.calrizo.ui.module.more.PresenterProvider;
import com.calrizo.calrizo.ui.module.more.ViewProvider;
import com.calrizo.calrizo.ui.module.more.inject.MoreModule;
import com.calrizo.calrizo.ui.module.more.inject.MorePresenter;
import com.calrizo.calrizo.ui.module.more.inject.MorePresenterFactory;
import com.calrizo.calrizo.ui.module.more.inject.MoreViewFactory;
import com.calrizo.calrizo.ui.module.overview.ModuleDetailsPresenter;
import com.calrizo.calrizo.ui.module.overview.OverviewFragment;
import com.calrizo.calrizo.ui.module.overview.OverviewFragmentInjector;
import com.calrizo.calrizo.ui.module.overview.OverviewFragmentListener;
import com.calrizo.calrizo.ui.module.overview.OverviewModule;
import com.calrizo.calrizo.ui.module.overview.OverviewModuleIdFactory;
import com.calrizo.calrizo.ui.module.overview.OverviewPresenter;
import com.calrizo.calrizo.ui.module.overview.OverviewPresenterFactory;
import com.calrizo.calrizo.ui.module.overview.OverviewPresenterImpl;
import com.calrizo.calrizo.ui.module.overview.OverviewPresenterImpl_Factory;
import com.calrizo.calrizo.ui.module.overview.OverviewViewFactory;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsModule;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsModule_ProvideLoaderFactory;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsReceiver;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsReceiver_Factory;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;
import com.calrizo.calrizo.ui.module.schedule.ScheduleControllerFactory;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragment;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragmentInjector;
import com.calrizo.calrizo.ui.module.schedule.ScheduleIdFactory;
import com.calrizo.calrizo.ui.module.schedule.ScheduleMembersInjector;
import com.calrizo.calrizo.ui.module.schedule.ScheduleModule;
import com.calrizo.calrizo.ui.module.schedule.ScheduleModuleOnlyFactory;
import com.calrizo.calrizo.ui.module.schedule.ScheduleParams;
import com.calrizo.calrizo.ui.module.schedule.SchedulePresenter;
import com.calrizo.calrizo.ui.module.schedule.SchedulePresenterFactory;
import com.calrizo.calrizo.ui.module.schedule.ScheduleViewFactory;
import com.calrizo.calrizo.ui.module.schedule.ShowSchedulePresenter;
import com.calrizo.calrizo.ui.module.schedule.events.ScheduleAccess;
import com.calrizo.calrizo.ui.module.schedule.events.ScheduleEventsReceiverFactory;
import com.calrizo.calrizo.ui.module.schedule.events.ScheduleInteractorProvider;
import com.calrizo.calrizo.ui.module.schedule.events.ScheduleTimeModule;
import com.calrizo.calrizo.ui.module.task.ModuleTaskModule;
import com.calrizo.calrizo.ui.module.task.ModuleTaskPresenterFactory;
import com.calrizo.calrizo.ui.module.task.ModuleTaskRepository;
import com.calrizo.calrizo.ui.module.task.ModuleTaskRepositoryProvider;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivitiesActivity;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivitiesActivityMembersInjector;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityBinder;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityInjector;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityModule;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityPresenter;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityPresenterFactory;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityPresenterProvidesFactory;
import com.calrizo.calrizo.ui.moduleactivity.ModuleActivityViewProvidesFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsActivity;
import com.calrizo.calrizo.ui.participants.ParticipantsActivityInjector;
import com.calrizo.calrizo.ui.participants.ParticipantsActivityMembersInjector;
import com.calrizo.calrizo.ui.participants.ParticipantsBinderFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsBinderImpl;
import com.calrizo.calrizo.ui.participants.ParticipantsFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsPresenter;
import com.calrizo.calrizo.ui.participants.ParticipantsPresenterFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsPresenterModule;
import com.calrizo.calrizo.ui.participants.ParticipantsViewFactory;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragment;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragmentInjector;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragmentMembersInjector;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordModule;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenterFactory;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenterImpl;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenterProvidesFactory;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordViewProvidesFactory;
import com.calrizo.calrizo.intents.IntentHelper;

public final class AppComponentImpl implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<UserSearchApi> badgeStore;
    private Provider<CredentialsStore> schedulerProvider;
    private Provider<ModuleUsersApi> apiProvider;

    private Provider<CalriZoApi> appConfigProvider;
    private Provider<PasswordResetApi> apiServiceProvider;
    private Provider<AppSettings> accountProvider;
    private Provider<ProfileRepository> analyticsProvider;
    private Provider<LaunchLinkSource> elearningRepositoryProvider;
    private Provider<ElearningRepository> eventProvider;
    private Provider<NetworkStatus> databaseProvider3;
    private Provider<FileApi> fileRepositoryProvider;
    private Provider<LoadingRelay> moduleProvider;

    private final RepositoryModule networkModule;
    private final GradebookModule fileRepositoryModule;
    private final ChatServiceModule cacheModule;
    private final ConversationsModule databaseModule;
    private final LoginModule storageModule;
    private final ChatRepositoryModule storageModule2;

  private final class ModuleActivitiesInjector implements ModuleActivityInjector {
    private final ModuleActivityModule moduleActivityComponent;

    private ModuleActivitiesInjector(ModuleActivityModule moduleActivityComponent) {
      this.moduleActivityComponent = moduleActivityComponent;
    }

    /**
     * Builds a new presenter on every call, wrapping the view that the passed-in module provides.
     * Nothing is cached, so each injected activity gets its own presenter.
     */
    private ModuleActivityPresenter buildHelper() {
      return ModuleActivityPresenterFactory.provide(ModuleActivityViewProvidesFactory.provide(
          moduleActivityComponent));
    }

    private ModuleActivityBinder buildPresenter() {
      return ModuleActivityPresenterProvidesFactory.provide(moduleActivityComponent, buildHelper());
    }

    /**
     * The three BaseActivity fields are read from the component-wide providers when injection
     * runs, not when the injector is created. The same three calls appear for ParticipantsActivity
     * and ModuleOverviewActivity. Keep them in step if a BaseActivity dependency is added or
     * removed.
     */
    private ModuleActivitiesActivity injectModuleActivitiesActivity(ModuleActivitiesActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, accountProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, schedulerProvider.get());
      BaseActivity_MembersInjector.injectRepository(instance, analyticsProvider.get());
      // The presenter graph is built last, after the base members are set. Each call builds a
      // fresh graph for this activity instance.
      ModuleActivitiesActivityMembersInjector.injectPresenter(instance, buildPresenter());
      return instance;
    }

    @Override
    public void inject(ModuleActivitiesActivity activity) {
      injectModuleActivitiesActivity(activity);
    }
  }

  private final class ParticipantsInjector implements ParticipantsActivityInjector {
    private final ParticipantsPresenterModule participantsPresenterModule;

    private final ModuleUsersModule participantsSyncModule;

    /**
     * The ParticipantsPresenterModule carries the per-screen values. The ModuleUsersModule is
     * created here, so each injector has its own instance, shared by every build call on that
     * injector.
     */
    private ParticipantsInjector(
        ParticipantsPresenterModule participantsPresenterModule) {
      this.participantsPresenterModule = participantsPresenterModule;
      this.participantsSyncModule = new ModuleUsersModule();
    }

    private DeleteModuleAction buildSyncHelper() {
      return ModuleUsersLocalSyncerProvider.provideLocalSyncer(
          participantsSyncModule, new ModuleUsersLocalSyncer());
    }

    /**
     * The fetcher is built by its factory and then members-injected before it is returned. It must
     * never be handed out before injectModuleUsersFetcher runs, or its session field would still
     * be unset when the presenter uses it.
     */
    private ModuleUsersFetcher buildParticipantsStore() {
      // apiProvider is read on each call, so a new participants graph picks up whatever the
      // provider returns at that moment.
      ModuleUsersFetcher localParticipantsFetcher = ModuleUsersFetcher_Factory.create(
          apiProvider.get(), buildSyncConfig(), buildSyncHelper());
      injectModuleUsersFetcher(localParticipantsFetcher);
      return localParticipantsFetcher;
    }

    /**
     * Builds the view, the presenter and a newly injected fetcher on every call. Two calls give
     * two independent fetchers.
     */
    private ParticipantsBinderImpl buildParticipantsPresenter() {
      return ParticipantsFactory.create(
          ParticipantsViewFactory.provide(participantsPresenterModule),
          ParticipantsPresenterFactory.provide(participantsPresenterModule),
          buildParticipantsStore());
    }

    private ParticipantsPresenter buildParticipantsBinder() {
      return ParticipantsBinderFactory.provide(participantsPresenterModule,
          buildParticipantsPresenter());
    }

    private SyncModuleUsersConfig buildSyncConfig() {
      return ModuleUsersMapperProvider.provideUserDbMapper(participantsSyncModule,
          new ModuleUserDbMapper());
    }

    private ParticipantsActivity injectParticipantsActivity(ParticipantsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, accountProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, schedulerProvider.get());
      BaseActivity_MembersInjector.injectRepository(instance, analyticsProvider.get());
      ParticipantsActivityMembersInjector.injectPresenter(instance, buildParticipantsBinder());
      return instance;
    }

    /**
     * Only the session is set by members injection here. The api, config and syncer come in
     * through the factory arguments instead.
     */
    private ModuleUsersFetcher injectModuleUsersFetcher(ModuleUsersFetcher instance) {
      ModuleUsersFetcher_MembersInjector.injectSession(instance, schedulerProvider.get());
      return instance;
    }

    @Override
    public void inject(ParticipantsActivity activity) {
      injectParticipantsActivity(activity);
    }
  }

  private final class FolderInjector implements FolderServiceInjector {
    private final FolderModule folderComponent;

    private final DomainBindings folderNetworkModule;

    /**
     * The FolderModule supplies the view and broadcaster for this service. DomainBindings is
     * created per injector and shared by the two file-request builders below.
     */
    private FolderInjector(FolderModule folderComponent) {
      this.folderComponent = folderComponent;
      this.folderNetworkModule = new DomainBindings();
    }

    /**
     * Builds two separate chains, each with its own object taken from fileRepositoryProvider. The
     * processor chain goes in second position and the fetcher chain in third, matching
     * FolderLoaderImplFactory.newInstance's parameter order.
     */
    private FolderLoader buildFolderHelper() {
      return FolderLoaderImplFactory.newInstance(FolderModuleViewFactory.provideView(folderComponent), buildRemoteFolders(), buildFolderCache());
    }

    private NodeFetcher buildFolderCache() {
      return ProvideFileSearchFactory.provide(folderNetworkModule, buildFolderStore());
    }

    /**
     * Like the processor in buildLocalFolders, the fetcher needs its realm manager injected before
     * use. Both come from schedulerProvider, and each call to either method builds and injects a
     * new object.
     */
    private FolderFetcher buildFolderStore() {
      FolderFetcher fileSearchStore = NodeFetcherFactory.create(fileRepositoryProvider.get());
      injectFileSearchStore(fileSearchStore);
      return fileSearchStore;
    }

    private AvailableFiles buildRemoteFolders() {
      return ProvideFileRequestFactory.provide(folderNetworkModule, buildLocalFolders());
    }

    private FileProcessor buildLocalFolders() {
      FileProcessor localFileProcessor = ModuleRootNodeActionFactory.create(fileRepositoryProvider.get());
      injectLocalFileProcessor(localFileProcessor);
      return localFileProcessor;
    }

    private FolderLoaderWorker buildFolderWorker() {
      return FolderModuleLoaderFactory.provideFolderLoader(folderComponent, buildFolderHelper());
    }

    /**
     * The broadcaster is set before the loader. Building the loader runs the whole folder chain,
     * including provider reads, so a failure there leaves the service with its broadcaster set but
     * no loader.
     */
    private FolderService injectFolderService(FolderService instance) {
      FolderServiceSetter.setBroadcaster(instance, FolderModuleBroadcasterFactory.provideBroadcaster(folderComponent));
      FolderServiceSetter.setFolderLoader(instance, buildFolderWorker());
      return instance;
    }

    /**
     * These two methods are the same apart from their parameter type. Both fill the realm-manager
     * field through BaseRealmAccessor_MembersInjector.
     */
    private FolderFetcher injectFileSearchStore(FolderFetcher instance) {
      BaseRealmAccessor_MembersInjector.injectRealmManager(instance, schedulerProvider.get());
      return instance;
    }

    private FileProcessor injectLocalFileProcessor(FileProcessor instance) {
      BaseRealmAccessor_MembersInjector.injectRealmManager(instance, schedulerProvider.get());
      return instance;
    }

    @Override
    public void inject(FolderService service) {
      injectFolderService(service);
    }
  }

  private final class ScheduleInjector implements ScheduleFragmentInjector {
    private final ScheduleModule scheduleModule;

    private final ScheduleTimeModule scheduleTimeModule;

    /**
     * ScheduleTimeModule is created here, once per injector. ScheduleModule comes from the caller
     * and supplies the view, the id and the module-only value.
     */
    private ScheduleInjector(ScheduleModule scheduleModule) {
      this.scheduleModule = scheduleModule;
      this.scheduleTimeModule = new ScheduleTimeModule();
    }

    private SchedulePresenter buildScheduleController() {
      return ScheduleControllerFactory.provide(scheduleModule, buildSchedulePresenter());
    }

    private ScheduleParams buildScheduleLoader() {
      return ScheduleInteractorProvider.provide(scheduleTimeModule, buildScheduleRepository());
    }

    /**
     * Each call makes a new IntentHelper from the current Context, so nothing is kept between
     * injections.
     */
    private IntentHelper createDatabase4() {
      return new IntentHelper(contextProvider.get());
    }

    /**
     * The argument order follows SchedulePresenterFactory.create: view, loader, id, then
     * module-only value. Swapping the two ScheduleModule-derived values compiles only if their
     * types match, so check the order when editing.
     */
    private ShowSchedulePresenter buildSchedulePresenter() {
      return SchedulePresenterFactory.create(ScheduleViewFactory.provide(scheduleModule),
          buildScheduleLoader(), ScheduleIdFactory.provide(scheduleModule),
          ScheduleModuleOnlyFactory.provide(scheduleModule));
    }

    private ScheduleAccess buildScheduleRepository() {
      return ScheduleEventsReceiverFactory.create(createDatabase4());
    }

    private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
      ScheduleMembersInjector.injectPresenter(instance, buildScheduleController());
      return instance;
    }

    @Override
    public void inject(ScheduleFragment fragment) {
      injectScheduleFragment(fragment);
    }
  }

  private final class ChangePasswordInjector implements ChangePasswordFragmentMembersInjector {
    private final ChangePasswordModule changePasswordModule;

    private ChangePasswordInjector(ChangePasswordModule changePasswordModule) {
      this.changePasswordModule = changePasswordModule;
    }

    /**
     * Reads the session and password-reset API from the providers each time, so every fragment
     * injection gets a presenter bound to the current values.
     */
    private ChangePasswordPresenterImpl buildPresenter() {
      return ChangePasswordPresenterFactory.newInstance(schedulerProvider.get(), apiServiceProvider.get(), ChangePasswordViewProvidesFactory.provide(changePasswordModule));
    }

    /**
     * Returns Object, so the fragment injector receives whatever type providePresenter declares,
     * with no narrowing here.
     */
    private Object buildController() {
      return ChangePasswordPresenterProvidesFactory.providePresenter(changePasswordModule, buildPresenter());
    }

    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      ChangePasswordFragmentInjector.injectPresenter(instance, buildController());
      return instance;
    }

    @Override
    public void injectMembers(ChangePasswordFragment instance) {
      injectChangePasswordFragment(instance);
    }
  }

  private final class MoreInjector implements FragmentInjector {
    private final MoreFragmentModule moreModule;

    private final MoreModule moreSettingsModule;

    private final GradesCacheModule moreCacheModule;

    private final GradeBookModule moreSyncModule;

    private final GradesRepositoryModule moreServiceModule;

    /**
     * Only MoreFragmentModule is passed in. The four other modules are created here and belong to
     * this injector alone.
     */
    private MoreInjector(MoreFragmentModule moreModule) {
      this.moreModule = moreModule;
      this.moreSettingsModule = new MoreModule();
      this.moreCacheModule = new GradesCacheModule();
      this.moreSyncModule = new GradeBookModule();
      this.moreServiceModule = new GradesRepositoryModule();
    }

    private GradingSchemeProcessor buildMoreHelper() {
      return GradesCacheModule_ProvideGradingSchemeProcessorFactory.provideGradingSchemeProcessor(
          moreCacheModule, buildMoreStore());
    }

    /**
     * Takes the account settings straight from accountProvider, alongside a GradingService and a
     * GradeBookProcessor built on the spot.
     */
    private GradingSchemeProcessorImpl buildMoreStore() {
      return GradingSchemeProcessorImpl_Factory.newInstance(buildMoreHttpClient(),
          accountProvider.get(), buildMoreDelegate());
    }

    private GradeBookProcessor buildMoreDelegate() {
      return GradesCacheModule_ProvideGradeBookProcessorFactory.provideGradeBookProcessor(
          moreCacheModule, GradeBookProcessorFactory.newInstance());
    }

    private GradesRepository buildMoreCache() {
      return GradesRepositoryModule_ProvideGradesRepositoryFactory.provideGradesRepository(
          moreServiceModule, buildMoreLoader());
    }

    /**
     * buildMoreHelper reaches buildMoreHttpClient through buildMoreStore, and this method calls
     * buildMoreHttpClient again. One MoreFragment injection therefore asks for two
     * GradingServiceImpl objects, each members-injected on its own. If a single shared instance is
     * needed, build it once and pass it to both.
     */
    private GradesRepositoryImpl buildMoreLoader() {
      return GradesRepositoryImpl_Factory.newInstance(buildMoreHelper(), buildMoreHttpClient(),
          buildMoreRemote());
    }

    private GradeBookDataSource buildMoreRemote() {
      return GradeBookModule_ProvideGradeBookDataSourceFactory.provideGradeBookDataSource(
          moreSyncModule, buildMoreSettings());
    }

    /**
     * The data source wraps a GradeBookWriter built by GradeBookWriterImpl_Factory. Each call asks
     * the factory again.
     */
    private GradeBookDataSourceImpl buildMoreSettings() {
      return new GradeBookDataSourceImpl(buildMoreHttpClientConfig());
    }

    private GradingService buildMoreHttpClient() {
      return GradebookModule_ProvideGradingServiceFactory.provideGradingService(
          fileRepositoryModule, buildMoreHttpConfig());
    }

    /**
     * The instance comes from the factory with no constructor dependencies. Its fields are filled
     * only by injectGradingServiceImpl, so it must not be used before that call returns.
     */
    private GradingServiceImpl buildMoreHttpConfig() {
      GradingServiceImpl instance = GradingServiceImpl_Factory.create();
      injectGradingServiceImpl(instance);
      return instance;
    }

    /**
     * The argument order follows ModulePresenterProvider.get: view, controller, settings, grades
     * repository, module id. Everything except the two moreModule values is built or fetched fresh
     * on each call.
     */
    private ModulePresenterImpl buildMorePresenter() {
      return ModulePresenterProvider.get(ViewProvider.get(moreModule), buildMoreController(),
          accountProvider.get(), buildMoreCache(),
          ModuleIdProvider.get(moreModule));
    }

    private MorePresenter buildMoreProfile() {
      return MorePresenterFactory.createPresenter(createMoreDatabase());
    }

    private ModulePresenter buildMoreViewModel() {
      return PresenterProvider.get(moreModule, buildMorePresenter());
    }

    /**
     * The controller wraps a MorePresenter built from a new IntentHelper. It is unrelated to the
     * grades chain that buildMorePresenter also builds.
     */
    private ModulePresenterBase buildMoreController() {
      return MoreViewFactory.provideView(moreSettingsModule, buildMoreProfile());
    }

    private IntentHelper createMoreDatabase() {
      return new IntentHelper(contextProvider.get());
    }

    private GradeBookWriter buildMoreHttpClientConfig() {
      return GradebookModule_ProvideGradeBookWriterFactory.provideGradeBookWriter(
          fileRepositoryModule, GradeBookWriterImpl_Factory.create());
    }

    /**
     * Four BaseApi fields are set from component-wide providers: network status, api service, api
     * config and session store. The order of these calls does not matter, but all four must run
     * before the service is used.
     */
    private GradingServiceImpl injectGradingServiceImpl(GradingServiceImpl instance) {
      BaseApi_MembersInjector.injectNetworkStatus(instance, databaseProvider3.get());
      BaseApi_MembersInjector.injectApiService(instance, appConfigProvider.get());
      BaseApi_MembersInjector.injectApiConfig(instance, badgeStore.get());
      BaseApi_MembersInjector.injectSessionStore(instance, schedulerProvider.get());
      return instance;
    }

    /**
     * One call here builds the full More graph: the presenter, two grading services, the
     * processors, the repository and the data source.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
      ModuleFragmentInjections.injectPresenter(instance, buildMoreViewModel());
      return instance;
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }
  }

  private final class OverviewInjector implements OverviewFragmentListener {
    private final OverviewModule overviewModule;

    private final ModuleDetailsModule overviewPresenterModule;

    /**
     * ModuleDetailsModule is created per injector. OverviewModule comes from the caller and
     * supplies the view and module id.
     */
    private OverviewInjector(OverviewModule overviewModule) {
      this.overviewModule = overviewModule;
      this.overviewPresenterModule = new ModuleDetailsModule();
    }

    /**
     * The receiver gets a new IntentHelper built from the current Context on every call.
     */
    private final ModuleDetailsReceiver buildOverviewHelper() {
      ModuleDetailsReceiver localOverviewReceiver = ModuleDetailsReceiver_Factory.newInstance(createOverviewDatabase());
      return localOverviewReceiver;
    }

    /**
     * eventProvider and elearningRepositoryProvider are read during this call, so the presenter
     * holds the values they return at injection time.
     */
    private final OverviewPresenterImpl buildOverviewPresenter() {
      return OverviewPresenterImpl_Factory.newInstance(OverviewViewFactory.provide(overviewModule), buildOverviewStore(),
              eventProvider.get(), elearningRepositoryProvider.get(), OverviewModuleIdFactory.provide(overviewModule));
    }

    private final OverviewPresenter buildOverviewBinder() {
      return OverviewPresenterFactory.provide(overviewModule, buildOverviewPresenter());
    }

    private final ModuleDetailsPresenter buildOverviewStore() {
      return ModuleDetailsModule_ProvideLoaderFactory.proxyProvideLoader(overviewPresenterModule, buildOverviewHelper());
    }

    private final IntentHelper createOverviewDatabase() {
      return new IntentHelper(contextProvider.get());
    }

    private final OverviewFragment injectOverviewFragment(OverviewFragment instance) {
      OverviewFragmentInjector.injectPresenter(instance, buildOverviewBinder());
      return instance;
    }

    /**
     * Injection happens from the fragment-attach callback. Each attach runs it again and replaces
     * the presenter with a newly built one.
     */
    @Override
    public void onAttachFragment(OverviewFragment fragment) {
      injectOverviewFragment(fragment);
    }
  }

  private final class ModuleOverviewInjector implements ModuleOverviewMembersInjector {
    private final ModuleOverviewModule moduleScreenModule;

    private final ModuleTaskModule moduleTaskModule;

    /**
     * ModuleTaskModule is created once per injector. ModuleOverviewModule supplies the view,
     * module id, section id and file model.
     */
    private ModuleOverviewInjector(ModuleOverviewModule moduleScreenModule) {
      this.moduleScreenModule = moduleScreenModule;
      this.moduleTaskModule = new ModuleTaskModule();
    }

    /**
     * The argument order follows ModuleOverviewPresenterFactory.create. The three
     * moduleScreenModule values after the cache are id, section id and file model, in that order.
     * moduleProvider is read last, during this call.
     */
    private ModuleOverviewPresenter buildModuleScreen() {
      return ModuleOverviewPresenterFactory.create(ModuleViewFactory.provide(moduleScreenModule),
              buildModuleTaskPresenter(), buildModuleCache(),
              ModuleIdFactory.provide(moduleScreenModule),
              SectionIdFactory.provide(moduleScreenModule),
              ModuleFileModelFactory.provide(moduleScreenModule),
              moduleProvider.get());
    }

    private ModuleTaskRepository buildModuleTaskRepository() {
      return ModuleTaskRepositoryProvider.provide(createModuleDatabase());
    }

    private ModuleView buildModuleController() {
      return ModuleFactory.provideModule(moduleScreenModule, buildModuleScreen());
    }

    private ModuleTaskPresenter buildModuleTaskPresenter() {
      return ModuleTaskPresenterFactory.provide(moduleTaskModule, buildModuleTaskRepository());
    }

    private IntentHelper createModuleDatabase() {
      return new IntentHelper(contextProvider.get());
    }

    /**
     * Uses the component-level networkModule, not a per-injector module, together with a new
     * ModuleDbSaver on every call.
     */
    private ModuleDbUseCase buildModuleCache() {
      return ModuleSyncSourceProvider.provideModuleSyncSource(networkModule,
              new ModuleDbSaver());
    }

    /**
     * The base activity fields come first, then the presenter. buildModuleController builds the
     * task and screen presenters together, with new IntentHelper and ModuleDbSaver objects each
     * time.
     */
    private ModuleOverviewActivity injectModuleOverviewActivity(ModuleOverviewActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, accountProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, schedulerProvider.get());
      BaseActivity_MembersInjector.injectRepository(instance, analyticsProvider.get());
      ModuleOverviewActivityMembersInjector.injectPresenter(instance, buildModuleController());
      return instance;
    }

    @Override
    public void injectMembers(ModuleOverviewActivity instance) {
      injectModuleOverviewActivity(instance);
    }
  }
}
