package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorImpl;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorImpl_Factory;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.domain.repository.login.LoginModule_ProvideLoginRepositoryFactory;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.session.login.LoginRepositoryImpl;
import com.calrizo.calrizo.session.login.remote.PushApi;
import com.calrizo.calrizo.session.login.remote.PushApiImpl;
import com.calrizo.calrizo.domain.repository.login.push.PushApiImpl_Factory;
import com.calrizo.calrizo.session.login.remote.PushApiModule;
import com.calrizo.calrizo.domain.repository.login.push.PushApiModule_ProvidePushApiFactory;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.community.usecase.CommunityUseCaseModule;
import com.calrizo.calrizo.domain.usecase.community.CommunityUseCaseModule_ProvideRemoveItemUseCaseFactory;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCase;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCaseImpl;
import com.calrizo.calrizo.domain.usecase.community.participants.RemoveItemUseCaseImpl_Factory;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImpl;
import com.calrizo.calrizo.d.k.di.DomainBindings;
import com.calrizo.calrizo.domain.usecase.fileactions.DomainBindings_ProvideFileImportFactory;
import com.calrizo.calrizo.domain.usecase.fileactions.DomainBindings_ProvideFilePathStoreFactory;
import com.calrizo.calrizo.domain.usecase.fileactions.DomainBindings_ProvideFileRequestFactory;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl_Factory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeAction;
import com.calrizo.calrizo.domain.usecase.fileactions.rootnode.ModuleRootNodeAction_Factory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.files.usecase.FilesUseCaseModule;
import com.calrizo.calrizo.domain.usecase.files.FilesUseCaseModule_ProvideFileCreatorFactory;
import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.d.k.f.files.FileCreatorImpl;
import com.calrizo.calrizo.domain.usecase.files.creator.FileCreatorImpl_Factory;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.domain.usecase.module.RepositoryModule_ProvideModuleSyncSourceFactory;
import com.calrizo.calrizo.domain.moduledb.ModuleDbSaver;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;
import com.calrizo.calrizo.domain.usecase.tenant.TenantModule_ProvideTenantRepositoryFactory;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;
import com.calrizo.calrizo.d.k.tenant.TenantRepositoryFactory;
import com.calrizo.calrizo.d.k.tenant.TenantRepositoryImpl;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.api2.CommunityApi;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjector;
import com.calrizo.calrizo.ui.dashboard.badges.BadgeManager;
import com.calrizo.calrizo.ui.dashboard.badges.DashboardStore;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivity;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivityInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivityPresenterInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileModule_ProvideFileActionFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenter;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenterImplBinder;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenterImpl_Factory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsInjector;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule_ProvideFileFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenter;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenterImpl_Factory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenterInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryActivity;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryMembersInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryModule;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryModule_ProvideFileModelFactory;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryPresenter;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryPresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryPresenterImpl;
import com.calrizo.calrizo.ui.module.filepreview.FileListSync;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivity;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivityInjector;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewComponent;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewModule_ProvideHelperFactory;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewPresenter;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewUseCase;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewUseCase_Factory;
import com.calrizo.calrizo.ui.module.filepreview.filelistsync.FileListSyncModule;
import com.calrizo.calrizo.ui.module.filepreview.sync.FileListSyncModule_ProvideFileSyncFactory;
import com.calrizo.calrizo.ui.module.filepreview.filelistsync.FileListSyncReceiver;
import com.calrizo.calrizo.ui.module.filepreview.sync.FileListSyncReceiver_Factory;
import com.calrizo.calrizo.ui.participant.ParticipantActivity;
import com.calrizo.calrizo.ui.participant.ParticipantActivityInjector;
import com.calrizo.calrizo.ui.participant.ParticipantComponent;
import com.calrizo.calrizo.ui.participant.ParticipantModule;
import com.calrizo.calrizo.ui.participant.ParticipantModule_ProvideParticipantFactory;
import com.calrizo.calrizo.ui.participant.ParticipantModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.participant.ParticipantModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.participant.ParticipantPresenter;
import com.calrizo.calrizo.ui.participant.ParticipantPresenterImpl;
import com.calrizo.calrizo.ui.participant.ParticipantPresenterImpl_Factory;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivity;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivityInjector;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivityFieldSetter;
import com.calrizo.calrizo.ui.tenant.TenantActivityInjector;
import com.calrizo.calrizo.ui.tenant.TenantModule;
import com.calrizo.calrizo.ui.tenant.TenantPresenter;
import com.calrizo.calrizo.ui.tenant.TenantPresenterFactory;
import com.calrizo.calrizo.ui.tenant.TenantPresenterImpl;
import com.calrizo.calrizo.ui.tenant.TenantPresenterImpl_Factory;
import com.calrizo.calrizo.ui.tenant.TenantViewFactory;
import com.calrizo.calrizo.intents.IntentHelper;

import java.io.File;
import javax.inject.Provider;

/*
 * Dependency graph implementation; the nested classes wire the activity subcomponents.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * These providers are shared by every subcomponent below. Each get() call asks the provider
     * again, so whether two injections see the same object depends on how the provider was built,
     * not on this class.
     */
    private Provider<AppSettings> account;
    private Provider<CredentialsStore> scheduler;
    private Provider<UserSearchApi> badgeStore;
    private Provider<CalriZoApi> appConfig;
    private Provider<CommunityApi> dao;
    private Provider<Context> context;
    private Provider<File> cacheDir;
    private Provider<ProfileRepository> analytics;
    private Provider<TenantService> tenantService;
    private Provider<DashboardStore> dashboardModel;
    private Provider<BadgeManager> dashboardPresenter;
    private Provider<FileApi> fileRepository;
    private Provider<ElearningResultsSourceImpl> announcementRepo;
    private Provider<NetworkStatus> databaseProvider3;

    /**
     * Module instances held by the outer component and reused by every subcomponent that reads
     * them. They are final, so they are fixed once this component exists.
     */
    private final RepositoryModule networkModule;
    private final LoginModule storageModule;
    private final GradebookModule fileRepositoryModule;
    private final ConversationsModule databaseModule;
    private final PushApiModule dataModule;
    private final ChatServiceModule cacheModule;
    private final ChatRepositoryModule storageModule2;

    /**
     * Builds the object graph for one TenantActivity. Each inject call builds a fresh presenter
     * chain, so two activities never share a presenter, repository or PushApiImpl created here.
     */
    private final class TenantActivitySubcomponent implements TenantActivityInjector {
        private final TenantModule tenantModule;
        /**
         * A module with no constructor arguments, so it is created here rather than passed in.
         * Only the TenantModule supplied at construction carries per-activity state.
         */
        private final com.calrizo.calrizo.domain.usecase.tenant.TenantModule tenantPresenterModule = new com.calrizo.calrizo.domain.usecase.tenant.TenantModule();

        private TenantActivitySubcomponent(TenantModule tenantModule) {
            this.tenantModule = tenantModule;
        }

        /**
         * Each call builds a new data source and wraps it through the module, so every caller gets
         * its own repository instance.
         */
        private TenantRepository createTenantPresenterDeps() {
            return TenantModule_ProvideTenantRepositoryFactory.provideTenantRepository(
                    tenantPresenterModule,
                    createTenantDataSource());
        }

        private TenantRepositoryImpl createTenantDataSource() {
            return TenantRepositoryFactory.create(
                    tenantService.get()
            );
        }

        /**
         * The presenter handed to the activity comes from the module's providePresenter, which
         * receives the concrete TenantPresenterImpl built below. The module decides what the
         * activity finally sees.
         */
        private TenantPresenter createTenantPresenter() {
            return TenantPresenterFactory.providePresenter(
                    tenantModule,
                    createTenantUseCase()
            );
        }

        /**
         * The argument order must match the TenantPresenterImpl_Factory.create signature. Swapping
         * two arguments of the same type would still compile but wire the wrong object. The view
         * is taken from the same tenantModule instance that later supplies the presenter.
         */
        private TenantPresenterImpl createTenantUseCase() {
            return TenantPresenterImpl_Factory.create(
                    TenantViewFactory.provideView(tenantModule),
                    createTenantPresenterDeps(),
                    scheduler.get(),
                    account.get(),
                    createRepositoryParams(),
                    databaseProvider3.get(),
                    createTenantInteractor()
            );
        }

        /**
         * A new ConversationsRepositoryImpl is built for each presenter, from fresh content and
         * document sources.
         */
        private ConversationsRepositoryImpl createRepositoryParams() {
            return new ConversationsRepositoryImpl(
                    buildContentDataSource(),
                    buildDocumentSourceFactory()
            );
        }

        /**
         * The login repository is built on top of a push API chain created just for this
         * presenter: LoginRepositoryImpl, then PushApi, then PushApiImpl.
         */
        private LoginRepository createTenantInteractor() {
            return LoginModule_ProvideLoginRepositoryFactory.provideLoginRepository(
                    storageModule,
                    createInteractorParams());
        }

        private LoginRepositoryImpl createInteractorParams() {
            return new LoginRepositoryImpl(
                    createInteractorClient()
            );
        }

        private PushApi createInteractorClient() {
            return PushApiModule_ProvidePushApiFactory.providePushApi(
                    dataModule,
                    createClientOptions());
        }

        /**
         * PushApiImpl is created with no constructor arguments, and its dependencies are set
         * afterwards by field injection. Its constructor therefore cannot use them. They exist
         * only once injectClientOptions returns.
         */
        private PushApiImpl createClientOptions() {
            return injectClientOptions(PushApiImpl_Factory.create());
        }

        /**
         * Fills the four base API fields before the instance is returned. Any code path that
         * skipped this method would yield a PushApiImpl whose base fields are unset.
         */
        private PushApiImpl injectClientOptions(PushApiImpl instance) {
            BaseApiInjector.setNetworkStatus(instance, databaseProvider3.get());
            BaseApiInjector.setApiService(instance, appConfig.get());
            BaseApiInjector.setApiConfig(instance, badgeStore.get());
            BaseApiInjector.setSessionStore(instance, scheduler.get());
            return instance;
        }

        /**
         * The three BaseActivityInjector calls fill the fields every activity here shares. Only
         * then are the activity-specific presenter and API set. The same three calls appear in
         * every subcomponent below, so a change to the base activity fields must be made in each
         * of them.
         */
        private TenantActivity injectTenantActivity(TenantActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            TenantActivityFieldSetter.injectPresenter(instance, createTenantPresenter());
            TenantActivityFieldSetter.injectApi(instance, appConfig.get());
            return instance;
        }

        /**
         * The only entry point of this subcomponent. It injects the given activity in place, and
         * the returned instance is discarded.
         */
        @Override
        public void inject(TenantActivity activity) {
            injectTenantActivity(activity);
        }
    }

    /**
     * One subcomponent serves two activity types. ParticipantActivity and ResponsibleActivity both
     * receive a ParticipantPresenter built through the same ParticipantModule, so changing that
     * chain affects both screens.
     */
    private final class ParticipantActivitySubcomponent implements ParticipantComponent {
        private final ParticipantModule participantModule;
        private final CommunityUseCaseModule participantRepositoryModule = new CommunityUseCaseModule();

        private ParticipantActivitySubcomponent(ParticipantModule participantModule) {
            this.participantModule = participantModule;
        }

        /**
         * Wraps a freshly built RemoveItemUseCaseImpl through the community module. A new use case
         * is created on every presenter build.
         */
        private RemoveItemUseCase createParticipantRepository() {
            return CommunityUseCaseModule_ProvideRemoveItemUseCaseFactory.create(
                    participantRepositoryModule,
                    createParticipantClientOptions());
        }

        /**
         * The use case is constructed with the community API and then field-injected with the
         * realm manager. The injection must happen before the instance is handed to the module
         * factory, which is why the two calls are nested this way.
         */
        private RemoveItemUseCaseImpl createParticipantClientOptions() {
            return injectParticipantClient(RemoveItemUseCaseImpl_Factory.create(dao.get()));
        }

        private ParticipantPresenterImpl createParticipantUseCase() {
            return ParticipantPresenterImpl_Factory.createPresenter(
                    ParticipantModule_ProvideViewFactory.provideView(participantModule),
                    ParticipantModule_ProvideParticipantFactory.provideParticipant(participantModule),
                    createParticipantRepository(),
                    account.get()
            );
        }

        /**
         * Each call creates a new ParticipantPresenterImpl and passes it through the module.
         * Injecting both activity types therefore still gives each activity its own presenter.
         */
        private ParticipantPresenter createParticipantPresenterDeps() {
            return ParticipantModule_ProvidePresenterFactory.providePresenter(
                    participantModule,
                    createParticipantUseCase()
            );
        }

        /**
         * Sets the realm manager field after construction, so the constructor of
         * RemoveItemUseCaseImpl cannot rely on it.
         */
        private RemoveItemUseCaseImpl injectParticipantClient(RemoveItemUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, scheduler.get());
            return instance;
        }

        private ParticipantActivity injectParticipantActivity2(ParticipantActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            ParticipantActivityInjector.injectPresenter(instance, createParticipantPresenterDeps());
            return instance;
        }

        /**
         * This method mirrors injectParticipantActivity2 but targets ResponsibleActivity's own
         * presenter field setter. Both activities get an instance built by
         * createParticipantPresenterDeps.
         */
        private ResponsibleActivity injectResponsibleActivity2(ResponsibleActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            ResponsibleActivityInjector.injectPresenter(instance, createParticipantPresenterDeps());
            return instance;
        }

        @Override
        public void injectResponsibleActivity(ResponsibleActivity activity) {
            injectResponsibleActivity2(activity);
        }

        @Override
        public void injectParticipantActivity(ParticipantActivity activity) {
            injectParticipantActivity2(activity);
        }
    }

    /**
     * Builds the preview graph for one FilePreviewActivity. The file list sync chain runs
     * FileListSync, then FileListSyncReceiver, then IntentHelper, and is created anew for each
     * injection.
     */
    private final class FilePreviewActivitySubcomponent implements FilePreviewComponent {
        private final FilePreviewModule filePreviewModule;
        /**
         * A no-argument module created here. Only FilePreviewModule comes from outside and holds
         * the per-activity helper and model.
         */
        private final FileListSyncModule filePreviewPresenterModule = new FileListSyncModule();

        private FilePreviewActivitySubcomponent(FilePreviewModule filePreviewModule) {
            this.filePreviewModule = filePreviewModule;
        }

        private FileListSync createFilePreviewDeps() {
            return FileListSyncModule_ProvideFileSyncFactory.provideFileSync(
                    filePreviewPresenterModule,
                    createFilePreviewDataSource()
            );
        }

        private FileListSyncReceiver createFilePreviewDataSource() {
            return FileListSyncReceiver_Factory.create(
                    createFilePreviewHttpClient(),
                    account.get()
            );
        }

        /**
         * IntentHelper is built directly with the context from the shared provider, not through a
         * factory, so its constructor signature is tied to this call.
         */
        private IntentHelper createFilePreviewHttpClient() {
            return new IntentHelper(
                    context.get()
            );
        }

        private FilePreviewPresenter createFilePreviewPresenter() {
            return FilePreviewModule_ProvidePresenterFactory.providePresenter(
                    filePreviewModule,
                    createFilePreviewUseCase()
            );
        }

        /**
         * The helper and model come from the same filePreviewModule instance that later supplies
         * the presenter. Both therefore refer to whatever that module was constructed with.
         */
        private FilePreviewUseCase createFilePreviewUseCase() {
            return FilePreviewUseCase_Factory.create(
                    FilePreviewModule_ProvideHelperFactory.provideHelper(filePreviewModule),
                    FilePreviewModule_ProvideModelFactory.provideModel(filePreviewModule),
                    createFilePreviewDeps()
            );
        }

        private FilePreviewActivity injectFilePreviewActivity(FilePreviewActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            FilePreviewActivityInjector.injectPresenter(instance, createFilePreviewPresenter());
            return instance;
        }

        @Override
        public void inject(FilePreviewActivity activity) {
            injectFilePreviewActivity(activity);
        }
    }

    /**
     * This subcomponent needs no shared services for its presenter. The presenter depends only on
     * the view and file model held by VersionHistoryModule, and the shared providers are used only
     * for the base activity fields.
     */
    private final class VersionHistoryActivitySubcomponent implements VersionHistoryMembersInjector {
        private final VersionHistoryModule versionHistoryModule;

        private VersionHistoryActivitySubcomponent(VersionHistoryModule versionHistoryModule) {
            this.versionHistoryModule = versionHistoryModule;
        }

        private VersionHistoryPresenterImpl createVersionHistoryDeps() {
            return VersionHistoryPresenterFactory.create(
                    VersionHistoryModule_ProvideViewFactory.provideView(versionHistoryModule),
                    VersionHistoryModule_ProvideFileModelFactory.provideFileModel(versionHistoryModule)
            );
        }

        private VersionHistoryPresenter createVersionHistoryPresenter() {
            return VersionHistoryModule_ProvidePresenterFactory.providePresenter(
                    versionHistoryModule,
                    createVersionHistoryDeps()
            );
        }

        private VersionHistoryActivity injectVersionHistoryActivity(VersionHistoryActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            VersionHistoryInjector.setPresenter(instance, createVersionHistoryPresenter());
            return instance;
        }

        /**
         * This implements VersionHistoryMembersInjector, so the entry point is injectMembers
         * rather than inject. Renaming it would break the interface contract.
         */
        @Override
        public void injectMembers(VersionHistoryActivity activity) {
            injectVersionHistoryActivity(activity);
        }
    }

    /**
     * Builds the import graph for one ImportFileActivity. Several factory methods here are called
     * more than once per build, and each call returns a new instance.
     */
    private final class ImportFileActivitySubcomponent implements ImportFileActivityInjector {
        private final ImportFileModule importFileModule;
        /**
         * Both modules take no constructor arguments and are created with the subcomponent. The
         * DomainBindings instance is used for three different bindings: file import, file path
         * store and file request.
         */
        private final DomainBindings importFileInteractorModule = new DomainBindings();
        private final FilesUseCaseModule importFileRepositoryModule = new FilesUseCaseModule();

        private FileImportInteractor createImportFileInteractor() {
            return DomainBindings_ProvideFileImportFactory.provideFileImport(
                    importFileInteractorModule,
                    createImportFileInteractorDeps()
            );
        }

        /**
         * A new ModuleDbSaver is created on every presenter build and passed with the outer
         * networkModule. The saver is not shared between presenters.
         */
        private ModuleDbUseCase createImportFileHttpClient() {
            return RepositoryModule_ProvideModuleSyncSourceFactory.provideModuleSyncSource(
                    networkModule,
                    new ModuleDbSaver()
            );
        }

        private RootIdRefresher createImportFileDataSource() {
            return DomainBindings_ProvideFilePathStoreFactory.provideFilePathStore(
                    importFileInteractorModule,
                    createImportFileClientOptions()
            );
        }

        private RootIdRefresherImpl createImportFileClientOptions() {
            return injectImportFileLocalClient(RootIdRefresherImpl_Factory.create(fileRepository.get()));
        }

        /**
         * Argument order follows the factory: file creator, then use case, then data source.
         * createImportFileUseCase and createImportFileDataSource are also called inside
         * createImportFileRepository. The interactor and the FileCreatorImpl it holds therefore
         * receive separate ModuleRootNodeAction and RootIdRefresherImpl instances, not the same
         * ones. State kept in one is not seen by the other.
         */
        private FileImportInteractorImpl createImportFileInteractorDeps() {
            return FileImportInteractorImpl_Factory.newInstance(
                    createImportFileRepository(),
                    createImportFileUseCase(),
                    createImportFileDataSource()
            );
        }

        private FileCreator createImportFileRepository() {
            return FilesUseCaseModule_ProvideFileCreatorFactory.create(
                    importFileRepositoryModule,
                    createImportFileLocalSource()
            );
        }

        /**
         * cacheDir comes from the shared provider. The use case and data source passed here are
         * new instances, distinct from those given to FileImportInteractorImpl.
         */
        private FileCreatorImpl createImportFileLocalSource() {
            return FileCreatorImpl_Factory.create(
                    cacheDir.get(),
                    createImportFileUseCase(),
                    createImportFileDataSource()
            );
        }

        private ModuleRootNodeUseCase createImportFileUseCase() {
            return DomainBindings_ProvideFileRequestFactory.provideFileRequest(
                    importFileInteractorModule,
                    createImportFileRemoteParams()
            );
        }

        /**
         * Built with the file API and then field-injected with the realm manager before being
         * wrapped by DomainBindings.
         */
        private ModuleRootNodeAction createImportFileRemoteParams() {
            return injectImportFileRemoteClient(ModuleRootNodeAction_Factory.create(fileRepository.get()));
        }

        private ModuleRootNodeAction injectImportFileRemoteClient(ModuleRootNodeAction instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, scheduler.get());
            return instance;
        }

        /**
         * Same realm manager injection as for ModuleRootNodeAction. RootIdRefresherImpl must
         * receive it before provideFilePathStore wraps it.
         */
        private RootIdRefresherImpl injectImportFileLocalClient(RootIdRefresherImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, scheduler.get());
            return instance;
        }

        /**
         * The file action is set after construction, so ImportFilePresenterImpl's constructor
         * cannot use it. The presenter is complete only once this method returns.
         */
        private ImportFilePresenterImpl injectImportFilePresenter(ImportFilePresenterImpl instance) {
            ImportFilePresenterImplBinder.bindFileAction(
                    instance,
                    ImportFileModule_ProvideFileActionFactory.provideFileAction(importFileModule)
            );
            return instance;
        }

        /**
         * The factory builds the presenter from view, interactor, the value from scheduler and the
         * module sync source. The file action binding is then applied on top, and only after that
         * is the presenter passed on to the module.
         */
        private ImportFilePresenterImpl createImportFilePresenter() {
            return injectImportFilePresenter(ImportFilePresenterImpl_Factory.create(
                    ImportFileModule_ProvideViewFactory.provideView(importFileModule),
                    createImportFileInteractor(),
                    scheduler.get(),
                    createImportFileHttpClient()
            ));
        }

        private ImportFilePresenter createImportFileComponentDeps() {
            return ImportFileModule_ProvidePresenterFactory.providePresenter(
                    importFileModule,
                    createImportFilePresenter()
            );
        }

        private ImportFileActivity injectImportFileActivity(ImportFileActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            ImportFileActivityPresenterInjector.injectPresenter(instance, createImportFileComponentDeps());
            return instance;
        }

        /**
         * The constructor comes after the methods here, but it still runs before any of them.
         * importFileModule is final and set before inject can be called.
         */
        private ImportFileActivitySubcomponent(ImportFileModule importFileModule) {
            this.importFileModule = importFileModule;
        }

        @Override
        public void inject(ImportFileActivity activity) {
            injectImportFileActivity(activity);
        }
    }

    /**
     * The smallest graph here. The presenter needs only the view, the file from ItemDetailsModule
     * and the value from account, so no per-activity service chain is built.
     */
    private final class ItemDetailsActivitySubcomponent implements ItemDetailsInjector {
        private final ItemDetailsModule itemDetailsModule;

        private ItemDetailsActivitySubcomponent(ItemDetailsModule itemDetailsModule) {
            this.itemDetailsModule = itemDetailsModule;
        }

        private ItemDetailsPresenterImpl createItemDetailsPresenter() {
            return ItemDetailsPresenterImpl_Factory.create(
                    ItemDetailsModule_ProvideViewFactory.provideView(itemDetailsModule),
                    ItemDetailsModule_ProvideFileFactory.provideFile(itemDetailsModule),
                    account.get()
            );
        }

        private ItemDetailsPresenter createItemDetailsDeps() {
            return ItemDetailsModule_ProvidePresenterFactory.providePresenter(
                    itemDetailsModule,
                    createItemDetailsPresenter()
            );
        }

        private ItemDetailsActivity injectItemDetailsActivity(ItemDetailsActivity instance) {
            BaseActivityInjector.injectPreferences(instance, account.get());
            BaseActivityInjector.injectSession(instance, scheduler.get());
            BaseActivityInjector.injectRepository(instance, analytics.get());
            ItemDetailsPresenterInjector.injectPresenter(instance, createItemDetailsDeps());
            return instance;
        }

        @Override
        public void inject(ItemDetailsActivity activity) {
            injectItemDetailsActivity(activity);
        }
    }
}
