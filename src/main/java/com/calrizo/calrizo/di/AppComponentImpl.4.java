package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.data.BadgeStore;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.api2.CommunityApi;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.translations.TranslationsModule;
import com.calrizo.calrizo.data.api.translations.TranslationsModuleFactory;
import com.calrizo.calrizo.translations.TranslationsService;
import com.calrizo.calrizo.translations.TranslationsServiceImpl;
import com.calrizo.calrizo.translations.TranslationsServiceImpl_Factory;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.translation.TranslationModule;
import com.calrizo.calrizo.translation.TranslationModuleFactory;
import com.calrizo.calrizo.translation.TranslationRepository;
import com.calrizo.calrizo.translation.TranslationRepositoryFactory;
import com.calrizo.calrizo.translation.TranslationRepositoryImpl;
import com.calrizo.calrizo.translation.lookup.TranslationLookup;
import com.calrizo.calrizo.translation.lookup.TranslationLookupFactory;
import com.calrizo.calrizo.translation.lookup.TranslationLookupImpl;
import com.calrizo.calrizo.translation.lookup.TranslationLookupModule;
import com.calrizo.calrizo.translation.lookup.TranslationLookupModuleFactory;
import com.calrizo.calrizo.translation.storage.RealmTranslationsWriterFactory;
import com.calrizo.calrizo.translation.storage.TranslationsDbWriter;
import com.calrizo.calrizo.translation.storage.TranslationsWriterModule;
import com.calrizo.calrizo.translation.storage.TranslationsWriterModuleFactory;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.community.usecase.CommunityMembersProvider;
import com.calrizo.calrizo.community.usecase.CommunityUseCaseModule;
import com.calrizo.calrizo.community.usecase.FilterListProvider;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseFactory;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseImpl;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCase;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCaseFactory;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCaseImpl;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.domain.profile.ProfileModule;
import com.calrizo.calrizo.domain.profile.ProfileModuleSaveProvider;
import com.calrizo.calrizo.domain.profile.ProfileModuleUserProvider;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;
import com.calrizo.calrizo.domain.profile.ProfileSaver;
import com.calrizo.calrizo.domain.profile.UserFetcher;
import com.calrizo.calrizo.domain.profile.UserFetcherFactory;
import com.calrizo.calrizo.domain.profile.UserResponseUseCase;
import com.calrizo.calrizo.domain.usecase.tenant.TenantModule;
import com.calrizo.calrizo.d.k.tenant.TenantModuleProvider;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;
import com.calrizo.calrizo.d.k.tenant.TenantRepositoryFactory;
import com.calrizo.calrizo.d.k.tenant.TenantRepositoryImpl;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjector;
import com.calrizo.calrizo.ui.common.views.progress.DefaultProgress;
import com.calrizo.calrizo.ui.common.views.progress.DefaultProgress_Factory;
import com.calrizo.calrizo.ui.common.views.progress.Progress;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModule;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModule_ProvideProgressFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewComponent;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewFieldInjector;
import com.calrizo.calrizo.ui.community.CommunityFragment;
import com.calrizo.calrizo.ui.community.CommunityInjector;
import com.calrizo.calrizo.ui.community.CommunityModule;
import com.calrizo.calrizo.ui.community.CommunityPresenter;
import com.calrizo.calrizo.ui.community.CommunityPresenterFactory;
import com.calrizo.calrizo.ui.community.CommunityPresenterImpl;
import com.calrizo.calrizo.ui.community.CommunityPresenterInjector;
import com.calrizo.calrizo.ui.community.CommunityPresenterProvider;
import com.calrizo.calrizo.ui.community.CommunityViewProvider;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.dashboard.DashboardActivityMembersInjector;
import com.calrizo.calrizo.ui.dashboard.DashboardComponent;
import com.calrizo.calrizo.ui.dashboard.DashboardModule;
import com.calrizo.calrizo.ui.dashboard.DashboardPresenter;
import com.calrizo.calrizo.ui.dashboard.DashboardPresenterImpl;
import com.calrizo.calrizo.ui.dashboard.DashboardPresenterImplFactory;
import com.calrizo.calrizo.ui.dashboard.DashboardPresenterInjector;
import com.calrizo.calrizo.ui.dashboard.DashboardPresenterProvider;
import com.calrizo.calrizo.ui.dashboard.DashboardViewProvider;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarActivity;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarActivityMembersInjector;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarComponent;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarModelProvider;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarModule;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarPresenter;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarPresenterProvider;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarView;
import com.calrizo.calrizo.ui.globalcalendar.GlobalCalendarViewProvider;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.ContentSectionListFragment;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.FragmentPresenterInjector;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.ModuleDbFactory;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionIdFactory;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListInjector;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListModule;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListViewFactory;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionPresenterFactory;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionPresenterImpl;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionPresenterImplFactory;
import com.calrizo.calrizo.ui.recentfiles.FileModelProvider;
import com.calrizo.calrizo.ui.recentfiles.ModuleIdProvider;
import com.calrizo.calrizo.ui.recentfiles.PresenterProvider;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesActivity;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesActivityMembersInjector;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesMembersInjector;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesModule;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesPresenter;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesPresenterImpl;
import com.calrizo.calrizo.ui.recentfiles.ViewProvider;
import com.calrizo.calrizo.intents.IntentHelper;
import javax.inject.Provider;

// Component implementation: keeps the shared providers and modules and
// holds the nested injectors of several screens.
public final class AppComponentImpl implements AppComponent {
    private Provider<CommunityApi> daoProvider;

    private Provider<TenantService> tenantServiceProvider;

    private Provider<BadgeManager> dashboardPresenterProvider;

    private final ChatServiceModule chatService;

    private Provider<Context> contextProvider;

    private Provider<CalriZoApi> appConfigProvider;

    private Provider<AppSettings> accountProvider;

    private Provider<NetworkStatus> databaseProvider3;

    private Provider<BadgeStore> badgeStore;

    private Provider<CredentialsStore> schedulerProvider;

    private Provider<UserApi> profileRepositoryProvider;

    private Provider<ProfileRepository> analyticsProvider;

    private final RepositoryModule repositoryModule;

    private final GradebookModule gradebookModule;

    private final ConversationsModule conversationsModule;

    private final LoginModule loginModule;

    private final ChatRepositoryModule chatRepositoryModule;

    /**
     * Builds the community screen graph. Every injection creates a new presenter and a new pair of
     * use cases, and a fresh CommunityUseCaseModule is used for each injector instance, so nothing
     * below the shared providers is reused between fragments.
     */
    private final class CommunityFragmentInjector implements CommunityInjector {
        private final CommunityModule module;

        private final CommunityUseCaseModule useCaseModule;

        private CommunityFragmentInjector(CommunityModule module) {
            this.module = module;
            this.useCaseModule = new CommunityUseCaseModule();
        }

        @Override
        public void inject(CommunityFragment fragment) {
            injectCommunityFragment(fragment);
        }

        private CommunityFragment injectCommunityFragment(CommunityFragment fragment) {
            // The presenter handed to the fragment is the one returned by the module's provider
            // method, not the raw CommunityPresenterImpl. The module may wrap or replace the
            // instance it receives.
            CommunityPresenterInjector.injectPresenter(fragment, createCommunityInjectorTarget());
            return fragment;
        }

        private CommunityPresenter createCommunityInjectorTarget() {
            return CommunityPresenterProvider.providePresenter(module, createCommunityPresenter());
        }

        private CommunityPresenterImpl createCommunityPresenter() {
            // The argument order must match CommunityPresenterFactory.newInstance: view, members
            // use case, filter list use case. Both use cases are built on every call, so each
            // presenter gets its own instances.
            return CommunityPresenterFactory.newInstance(CommunityViewProvider.provideView(module), createCommunityRepository(), createDataSource());
        }

        private CommunityMembersUseCase createCommunityRepository() {
            return CommunityMembersProvider.create(useCaseModule, createRemoteSource());
        }

        private FilterListUseCase createDataSource() {
            return FilterListProvider.create(useCaseModule, createLocalSource());
        }

        private CommunityMembersUseCaseImpl createRemoteSource() {
            // The same schedulerProvider value is passed to the factory here and then again by
            // injectRemoteSource. If the provider is not scoped, those two get() calls may yield
            // different CredentialsStore instances.
            return injectRemoteSource(CommunityMembersUseCaseFactory.create(daoProvider.get(), schedulerProvider.get()));
        }

        private FilterListUseCaseImpl createLocalSource() {
            return injectLocalSource(FilterListUseCaseFactory.create(daoProvider.get()));
        }

        /**
         * Field injection runs after construction, so the realm manager is not available inside
         * the constructor of the use case. Only code that runs after this call may rely on it.
         */
        private CommunityMembersUseCaseImpl injectRemoteSource(CommunityMembersUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, schedulerProvider.get());
            return instance;
        }

        private FilterListUseCaseImpl injectLocalSource(FilterListUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, schedulerProvider.get());
            return instance;
        }
    }

    /**
     * Builds the dashboard graph. The profile, translation and tenant modules are created once per
     * injector, while every presenter dependency below is rebuilt on each inject call.
     */
    private final class DashboardInjector implements DashboardComponent {
        private final DashboardModule module;

        private final ProfileModule profileModule;

        private final TranslationsModule translationsModule;

        private final TranslationsWriterModule translationsWriterModule;

        private final TranslationLookupModule translationLookupModule;

        private final TranslationModule translationModule;

        private final TenantModule tenantModule;

        private DashboardInjector(DashboardModule module) {
            this.module = module;
            this.profileModule = new ProfileModule();
            this.translationsModule = new TranslationsModule();
            this.translationsWriterModule = new TranslationsWriterModule();
            this.translationLookupModule = new TranslationLookupModule();
            this.translationModule = new TranslationModule();
            this.tenantModule = new TenantModule();
        }

        @Override
        public void inject(DashboardActivity activity) {
            injectDashboardActivity(activity);
        }

        /**
         * The base activity fields (preferences, session, repository) are set before the
         * presenter. The presenter is built last, so any error raised while building its chain
         * leaves those base fields already assigned.
         */
        private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
            BaseActivityInjector.injectPreferences(instance, accountProvider.get());
            BaseActivityInjector.injectSession(instance, schedulerProvider.get());
            BaseActivityInjector.injectRepository(instance, analyticsProvider.get());
            DashboardActivityMembersInjector.injectPresenter(instance, createDashboardInjectorTarget());
            return instance;
        }

        private DashboardPresenter createDashboardInjectorTarget() {
            return DashboardPresenterProvider.providePresenter(module, createDashboardPresenter());
        }

        private DashboardPresenterImpl createDashboardPresenter() {
            // The ten constructor arguments are positional and several share provider sources:
            // accountProvider feeds both the activity and the presenter, and appConfigProvider is
            // read again for the translations service. The order must match
            // DashboardPresenterImplFactory.newInstance exactly.
            return injectDashboardPresenter(DashboardPresenterImplFactory.newInstance(DashboardViewProvider.provideView(module), accountProvider.get(), createDashboardHelper(), createDashboardRepository(), createDashboardSettings(), schedulerProvider.get(), createDashboardCache(), createDashboardDataSource(), createLoginRepository(), appConfigProvider.get()));
        }

        private IntentHelper createDashboardHelper() {
            // A new IntentHelper is created for every presenter. It is bound to whatever Context
            // the shared contextProvider returns.
            return new IntentHelper(contextProvider.get());
        }

        private UserResponseUseCase createDashboardRepository() {
            return ProfileModuleUserProvider.provideUserResponseUseCase(profileModule, createDashboardRemoteSource());
        }

        private ProfileSaveUseCase createDashboardSettings() {
            // The ProfileSaver passed here is created directly rather than taken from a provider,
            // so it cannot be replaced through the graph.
            return ProfileModuleSaveProvider.provideSaveProfileUseCase(profileModule, new ProfileSaver());
        }

        private TranslationRepository createDashboardCache() {
            return TranslationModuleFactory.provideRepository(translationModule, createDashboardStore());
        }

        private TenantRepository createDashboardDataSource() {
            return TenantModuleProvider.provideTenantRepository(tenantModule, createDashboardLocalSource());
        }

        /**
         * The badge manager is set after construction through member injection. The presenter must
         * not read it from its constructor.
         */
        private DashboardPresenterImpl injectDashboardPresenter(DashboardPresenterImpl instance) {
            DashboardPresenterInjector.injectBadgeManager(instance, dashboardPresenterProvider.get());
            return instance;
        }

        private UserFetcher createDashboardRemoteSource() {
            return UserFetcherFactory.create(profileRepositoryProvider.get(), schedulerProvider.get());
        }

        private TranslationRepositoryImpl createDashboardStore() {
            // The translation repository combines a network-backed service (the file source) with
            // a lookup over a Realm writer (the store source). Argument order follows
            // TranslationRepositoryFactory.newInstance.
            return TranslationRepositoryFactory.newInstance(createDashboardFileSource(), createDashboardStoreSource());
        }

        private TenantRepositoryImpl createDashboardLocalSource() {
            return TenantRepositoryFactory.create(tenantServiceProvider.get());
        }

        private TranslationsDbWriter createDashboardSyncSource() {
            // A new Realm writer is created for each dashboard injection. The writer module may
            // still return a different or shared instance.
            return TranslationsWriterModuleFactory.provideWriter(translationsWriterModule, RealmTranslationsWriterFactory.newInstance());
        }

        private TranslationLookup createDashboardStoreSource() {
            return TranslationLookupModuleFactory.provideLookup(translationLookupModule, createDashboardStoreLocal());
        }

        private TranslationsService createDashboardFileSource() {
            return TranslationsModuleFactory.provideTranslationsService(translationsModule, createDashboardFileStore());
        }

        private TranslationsServiceImpl createDashboardFileStore() {
            // The service is created with no constructor arguments. Its four API dependencies only
            // exist after injectFileComponent has run, so it must not be used before this method
            // returns.
            return injectFileComponent(TranslationsServiceImpl_Factory.create());
        }

        private TranslationLookupImpl createDashboardStoreLocal() {
            return TranslationLookupFactory.newInstance(createDashboardSyncSource());
        }

        /**
         * All four BaseApiInjector setters must run before the service makes a request. Note that
         * the argument types follow the field declarations of this component, not the setter
         * names: setApiConfig receives the BadgeStore and setSessionStore receives the
         * CredentialsStore.
         */
        private TranslationsServiceImpl injectFileComponent(TranslationsServiceImpl instance) {
            BaseApiInjector.setNetworkStatus(instance, databaseProvider3.get());
            BaseApiInjector.setApiService(instance, appConfigProvider.get());
            BaseApiInjector.setApiConfig(instance, badgeStore.get());
            BaseApiInjector.setSessionStore(instance, schedulerProvider.get());
            return instance;
        }
    }

    /**
     * Builds the calendar graph. The model comes from the module, the presenter is built from that
     * model, and the view is built from the presenter, so this wiring order is fixed.
     */
    private final class GlobalCalendarInjector implements GlobalCalendarComponent {
        private final GlobalCalendarModule module;

        private GlobalCalendarInjector(GlobalCalendarModule module) {
            this.module = module;
        }

        @Override
        public void inject(GlobalCalendarActivity activity) {
            injectGlobalCalendarActivity(activity);
        }

        /**
         * The same base activity fields as the dashboard are injected first, then the view. The
         * view is recreated on every inject call.
         */
        private GlobalCalendarActivity injectGlobalCalendarActivity(GlobalCalendarActivity instance) {
            BaseActivityInjector.injectPreferences(instance, accountProvider.get());
            BaseActivityInjector.injectSession(instance, schedulerProvider.get());
            BaseActivityInjector.injectRepository(instance, analyticsProvider.get());
            GlobalCalendarActivityMembersInjector.injectView(instance, createGlobalCalendarView());
            return instance;
        }

        private GlobalCalendarView createGlobalCalendarView() {
            return GlobalCalendarViewProvider.provideView(module, createGlobalCalendarPresenter());
        }

        private GlobalCalendarPresenter createGlobalCalendarPresenter() {
            return GlobalCalendarPresenterProvider.providePresenter(GlobalCalendarModelProvider.provideModel(module));
        }
    }

    /**
     * Wires a ProgressView. The module supplies the view that DefaultProgress wraps, and then it
     * supplies the Progress returned from that DefaultProgress.
     */
    private final class ProgressViewInjector implements ProgressViewComponent {
        private final ProgressModule component;

        private ProgressViewInjector(ProgressModule component) {
            this.component = component;
        }

        @Override
        public void inject(ProgressView view) {
            injectView(view);
        }

        private ProgressView injectView(ProgressView instance) {
            ProgressViewFieldInjector.injectProgress(instance, createPresenter());
            return instance;
        }

        private Progress createPresenter() {
            return ProgressModule_ProvideProgressFactory.provideProgress(component, createHelper());
        }

        private DefaultProgress createHelper() {
            // The view returned by the module is the one passed into DefaultProgress. The module
            // must already hold that view when inject is called.
            return DefaultProgress_Factory.create(ProgressModule_ProvideViewFactory.provideView(component));
        }
    }

    /**
     * Builds the recent files graph. The view, module id and file model all come from the same
     * RecentFilesModule, so they describe one screen instance.
     */
    private final class RecentFilesInjector implements RecentFilesMembersInjector {
        private final RecentFilesModule module;

        private RecentFilesInjector(RecentFilesModule module) {
            this.module = module;
        }

        @Override
        public void inject(RecentFilesActivity activity) {
            injectRecentFilesActivity(activity);
        }

        private RecentFilesActivity injectRecentFilesActivity(RecentFilesActivity instance) {
            BaseActivityInjector.injectPreferences(instance, accountProvider.get());
            BaseActivityInjector.injectSession(instance, schedulerProvider.get());
            BaseActivityInjector.injectRepository(instance, analyticsProvider.get());
            RecentFilesActivityMembersInjector.injectPresenter(instance, createRecentFilesPresenter());
            return instance;
        }

        private RecentFilesPresenter createRecentFilesPresenter() {
            return PresenterProvider.providePresenter(module, createRecentFilesHelper());
        }

        private RecentFilesPresenterImpl createRecentFilesHelper() {
            // RecentFilesPresenterImpl is constructed directly, with no factory, so the
            // constructor argument order (view, module id, file) is bound here.
            return new RecentFilesPresenterImpl(ViewProvider.provideView(module), ModuleIdProvider.provideModuleId(module), FileModelProvider.provideFile(module));
        }
    }

    private final class ContentSectionListInjector implements SectionListInjector {
        private final SectionListModule module;

        private ContentSectionListInjector(SectionListModule module) {
            this.module = module;
        }

        @Override
        public void inject(ContentSectionListFragment fragment) {
            injectContentSectionListFragment(fragment);
        }

        private ContentSectionListFragment injectContentSectionListFragment(ContentSectionListFragment instance) {
            FragmentPresenterInjector.injectPresenter(instance, createContentSectionView());
            return instance;
        }

        /**
         * The return type is Object, so whatever the module's provider returns is passed to
         * FragmentPresenterInjector without a compile-time type check.
         */
        private Object createContentSectionView() {
            return SectionPresenterFactory.providePresenter(module, createContentSectionPresenter());
        }

        private SectionPresenterImpl createContentSectionPresenter() {
            // View, module and section id are all read from the same SectionListModule. The
            // argument order must match provideSectionPresenter.
            return SectionPresenterImplFactory.provideSectionPresenter(SectionListViewFactory.provideView(module), ModuleDbFactory.provideModule(module), SectionIdFactory.provideSectionId(module));
        }
    }
}
