package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.common.AppSettingsModule;
import com.calrizo.calrizo.data.common.schedulers.SchedulerProvider;
import com.calrizo.calrizo.data.local.account.AccountStorageModule;
import com.calrizo.calrizo.data.local.account.database.AccountDatabaseModule;
import com.calrizo.calrizo.data.local.files.FilesModule;
import com.calrizo.calrizo.data.local.files.download.DownloadModule;
import com.calrizo.calrizo.bg.fileactions.upload.UploadModule;
import com.calrizo.calrizo.data.local.session.SessionModule;
import com.calrizo.calrizo.data.local.session.SessionRepository;
import com.calrizo.calrizo.data.local.storage.LocalStorageModule;
import com.calrizo.calrizo.data.repository.BaseRepository_MembersInjector;
import com.calrizo.calrizo.data.repository.core.CoreRepositoryModule;
import com.calrizo.calrizo.data.repository.modules.ModuleRepositoryModule;
import com.calrizo.calrizo.data.repository.modules.ModuleRepositoryModule_ProvideApiSourceFactory;
import com.calrizo.calrizo.data.repository.modules.ModuleRepositoryModule_ProvideConverterFactory;
import com.calrizo.calrizo.data.repository.modules.ModuleRepositoryModule_ProvideWriterFactory;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserApiSource;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserApiSourceImpl;
import com.calrizo.calrizo.data.repository.modules.source.ModuleUserApiSourceImpl_Factory;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserConverter;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserLocalWriter;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserToModuleMapper;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserWriter;
import com.calrizo.calrizo.data.repository.profile.ProfileDataModule;
import com.calrizo.calrizo.data.repository.profile.ProfileDataModule_ProvideImageUseCaseFactory;
import com.calrizo.calrizo.data.repository.profile.ProfileDataModule_ProvideLanguageUseCaseFactory;
import com.calrizo.calrizo.data.repository.profile.ProfileDataModule_ProvideSaveUseCaseFactory;
import com.calrizo.calrizo.domain.profile.ProfileImageUseCase;
import com.calrizo.calrizo.domain.profile.ProfileLanguageLoader;
import com.calrizo.calrizo.data.repository.profile.ProfileLanguageLoader_Factory;
import com.calrizo.calrizo.domain.profile.ProfileLanguageUseCase;
import com.calrizo.calrizo.domain.profile.ProfilePictureUploader;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;
import com.calrizo.calrizo.domain.profile.ProfileSaver;
import com.calrizo.calrizo.data.repository.profile.ProfileSaver_Factory;
import com.calrizo.calrizo.di.module.ApplicationModule;
import com.calrizo.calrizo.di.module.ServiceModule;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.network.ApiService;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.network.api.client.ApiClientModule;
import com.calrizo.calrizo.network.api.modules.ModuleApi;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.ui.activity.ActivitiesActivity;
import com.calrizo.calrizo.ui.activity.ActivitiesActivity_MembersInjector;
import com.calrizo.calrizo.ui.activity.ActivitiesComponent;
import com.calrizo.calrizo.ui.activity.ActivitiesModule;
import com.calrizo.calrizo.ui.activity.ActivitiesModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.activity.ActivitiesModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.activity.ActivitiesPresenterImpl;
import com.calrizo.calrizo.ui.activity.ActivitiesPresenterImpl_Factory;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjector;
import com.calrizo.calrizo.ui.dashboard.injection.DashboardModule;
import com.calrizo.calrizo.ui.module.actions.ModuleActionsModule;
import com.calrizo.calrizo.ui.modulelist.ModuleListComponent;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragment;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragment_MembersInjector;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenter;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenterImpl;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenterImpl_Factory;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenterImpl_MembersInjector;
import com.calrizo.calrizo.ui.profile.ProfileActivity;
import com.calrizo.calrizo.ui.profile.ProfileActivity_MembersInjector;
import com.calrizo.calrizo.ui.profile.ProfileComponent;
import com.calrizo.calrizo.ui.profile.ProfileModule;
import com.calrizo.calrizo.ui.profile.ProfileModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.ProfileModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.profile.ProfilePresenter;
import com.calrizo.calrizo.ui.profile.ProfilePresenterImpl;
import com.calrizo.calrizo.ui.profile.ProfilePresenterImpl_Factory;
import com.calrizo.calrizo.ui.profile.ProfileRouter;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewComponent;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragment;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragment_MembersInjector;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewModule;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewPresenter;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewPresenterImpl;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewPresenterImpl_Factory;
import com.calrizo.calrizo.ui.profile.router.ProfileRouterImpl;
import com.calrizo.calrizo.ui.profile.router.ProfileRouterImpl_Factory;
import com.calrizo.calrizo.ui.profile.router.ProfileRouterModule;
import com.calrizo.calrizo.ui.profile.router.ProfileRouterModule_ProvideRouterFactory;
import com.calrizo.calrizo.ui.profile.settings.SettingsComponent;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment_MembersInjector;
import com.calrizo.calrizo.ui.profile.settings.SettingsModule;
import com.calrizo.calrizo.ui.profile.settings.SettingsModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.settings.SettingsModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.profile.settings.SettingsPresenter;
import com.calrizo.calrizo.ui.profile.settings.SettingsPresenterImpl;
import com.calrizo.calrizo.ui.profile.settings.SettingsPresenterImpl_Factory;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileComponent;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileFragment;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileFragment_MembersInjector;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileModule;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfilePresenterImpl;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfilePresenterImpl_Factory;
import com.calrizo.calrizo.ui.profile.webview.WebViewComponent;
import com.calrizo.calrizo.ui.profile.webview.WebViewFragment;
import com.calrizo.calrizo.ui.profile.webview.WebViewFragment_MembersInjector;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenter;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenterImpl_Factory;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordActivity;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordActivity_MembersInjector;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordComponent;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordModule;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordPresenter;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordPresenterImpl;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordPresenterImpl_Factory;
import com.calrizo.calrizo.ui.splash.SplashActivity;
import com.calrizo.calrizo.ui.splash.SplashActivity_MembersInjector;
import com.calrizo.calrizo.ui.splash.SplashComponent;
import com.calrizo.calrizo.ui.splash.SplashModule;
import com.calrizo.calrizo.ui.splash.SplashModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.splash.SplashModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.splash.SplashPresenter;
import com.calrizo.calrizo.ui.splash.SplashPresenterImpl;
import com.calrizo.calrizo.ui.utils.helpers.UiHelpersModule;
import javax.inject.Provider;

/**
 * Holds the application-wide providers and modules that every nested subcomponent reads through
 * AppComponentImpl.this. Each subcomponent builds its presenters and helpers on demand from these.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * These providers are not final and are read only through get() by the subcomponents. They
     * must be assigned before any subcomponent's inject method runs, or those calls fail with a
     * NullPointerException.
     */
    private Provider<ModuleApi> moduleApiProvider;
    private Provider<UserApi> userApiProvider;
    private Provider<Context> contextProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<SessionRepository> sessionRepositoryProvider;
    private Provider<ApiService> apiServiceProvider;
    private final ModuleRepositoryModule moduleRepositoryModule;
    private final ApiClientModule apiClientModule;
    private final CoreRepositoryModule coreRepositoryModule;
    private final AccountStorageModule accountStorageModule;
    private final ChatServiceModule chatServiceModule;
    private final LocalStorageModule localStorageModule;

    /**
     * Provides the presenter for WebViewFragment. Each inject call builds a new presenter instance
     * through the module.
     */
    private final class WebViewComponentImpl implements WebViewComponent {
        private final WebViewModule webViewModule;

        private WebViewPresenter webViewPresenter() {
            // The presenter implementation is created with no arguments and then passed through
            // the module, which decides the instance that is actually exposed.
            return WebViewModule_ProvidePresenterFactory.providePresenter(webViewModule,
                    WebViewPresenterImpl_Factory.newInstance());
        }

        private WebViewFragment injectWebViewFragment(WebViewFragment fragment) {
            WebViewFragment_MembersInjector.injectPresenter(fragment, webViewPresenter());
            return fragment;
        }

        @Override
        public void inject(WebViewFragment fragment) {
            injectWebViewFragment(fragment);
        }

        private WebViewComponentImpl(WebViewModule module) {
            webViewModule = module;
        }
    }

    /**
     * Wires SettingsFragment. A language use case, an intent helper and a presenter are built
     * fresh on every inject.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
        private final SettingsModule settingsModule;
        private final ProfileDataModule profileDataModule;

        /**
         * Every call builds a new loader, so two presenters never share one through this path.
         */
        private ProfileLanguageUseCase profileLanguageUseCase() {
            return ProfileDataModule_ProvideLanguageUseCaseFactory.provideLanguageUseCase(profileDataModule,
                    profileLanguageLoader());
        }

        private ProfileLanguageLoader profileLanguageLoader() {
            // The loader is built first and only then gets its scheduler provider through the
            // BaseRepository members injector. Code in the loader that runs during construction
            // therefore cannot rely on that scheduler being set yet.
            ProfileLanguageLoader loader = ProfileLanguageLoader_Factory.newInstance(
                    AppComponentImpl.this.appSettingsProvider.get());
            injectProfileLanguageLoader(loader);
            return loader;
        }

        private SettingsPresenter settingsPresenter() {
            return SettingsModule_ProvidePresenterFactory.providePresenter(settingsModule, settingsPresenterImpl());
        }

        /**
         * A new IntentHelper is created per call from the application context provider, rather
         * than held as a field.
         */
        private IntentHelper intentHelper() {
            return new IntentHelper(AppComponentImpl.this.contextProvider.get());
        }

        private SettingsPresenterImpl settingsPresenterImpl() {
            // The view comes from the settings module, while the scheduler and settings come from
            // the outer component's providers.
            return SettingsPresenterImpl_Factory.newInstance(SettingsModule_ProvideViewFactory.provideView(settingsModule),
                    AppComponentImpl.this.schedulerProvider.get(),
                    AppComponentImpl.this.appSettingsProvider.get(), intentHelper(), profileLanguageUseCase());
        }

        private ProfileLanguageLoader injectProfileLanguageLoader(ProfileLanguageLoader loader) {
            BaseRepository_MembersInjector.injectSchedulerProvider(loader, AppComponentImpl.this.schedulerProvider.get());
            return loader;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            SettingsFragment_MembersInjector.injectPresenter(fragment, settingsPresenter());
            return fragment;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        private SettingsComponentImpl(SettingsModule module) {
            settingsModule = module;
            // A fresh ProfileDataModule is created per settings subcomponent rather than taken
            // from the parent. Any state it holds is therefore never shared with the edit-profile
            // subcomponent's own copy.
            profileDataModule = new ProfileDataModule();
        }
    }

    /**
     * Wires EditProfileFragment with presenters backed by save and image use cases.
     */
    private final class EditProfileComponentImpl implements EditProfileComponent {
        private final EditProfileModule editProfileModule;
        private final ProfileDataModule profileDataModule;

        private EditProfilePresenterImpl editProfilePresenterImpl() {
            return EditProfilePresenterImpl_Factory.newInstance(EditProfileModule_ProvideViewFactory.provideView(editProfileModule),
                    AppComponentImpl.this.schedulerProvider.get(), profileSaveUseCase(), profileImageUseCase());
        }

        /**
         * The return type is Object. The members injector accepts whatever the module provides
         * without a compile-time presenter type here.
         */
        private Object editProfilePresenter() {
            return EditProfileModule_ProvidePresenterFactory.providePresenter(editProfileModule, editProfilePresenterImpl());
        }

        private ProfileImageUseCase profileImageUseCase() {
            // A new ProfilePictureUploader is created for each image use case; no instance is
            // shared between calls.
            return ProfileDataModule_ProvideImageUseCaseFactory.provideImageUseCase(profileDataModule,
                    new ProfilePictureUploader());
        }

        private ProfileSaveUseCase profileSaveUseCase() {
            return ProfileDataModule_ProvideSaveUseCaseFactory.provideSaveUseCase(profileDataModule, profileSaver());
        }

        private ProfileSaver profileSaver() {
            // The saver depends on the user API and the scheduler, both read from the outer
            // providers at the moment the saver is built.
            return ProfileSaver_Factory.newInstance(AppComponentImpl.this.userApiProvider.get(),
                    AppComponentImpl.this.schedulerProvider.get());
        }

        private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
            EditProfileFragment_MembersInjector.injectPresenter(fragment, editProfilePresenter());
            return fragment;
        }

        @Override
        public void inject(EditProfileFragment fragment) {
            injectEditProfileFragment(fragment);
        }

        private EditProfileComponentImpl(EditProfileModule module) {
            editProfileModule = module;
            // This is the edit-profile subcomponent's own ProfileDataModule, created independently
            // of the one in the settings subcomponent.
            profileDataModule = new ProfileDataModule();
        }
    }

    /**
     * Wires ProfileOverviewFragment. Its presenter needs only the view, the scheduler and the app
     * settings.
     */
    private final class ProfileOverviewComponentImpl implements ProfileOverviewComponent {
        private final ProfileOverviewModule profileOverviewModule;

        private ProfileOverviewPresenter profileOverviewPresenter() {
            return ProfileOverviewModule_ProvidePresenterFactory.providePresenter(profileOverviewModule,
                    profileOverviewPresenterImpl());
        }

        private ProfileOverviewPresenterImpl profileOverviewPresenterImpl() {
            return ProfileOverviewPresenterImpl_Factory.newInstance(
                    ProfileOverviewModule_ProvideViewFactory.provideView(profileOverviewModule),
                    AppComponentImpl.this.schedulerProvider.get(),
                    AppComponentImpl.this.appSettingsProvider.get());
        }

        private ProfileOverviewFragment injectProfileOverviewFragment(ProfileOverviewFragment fragment) {
            ProfileOverviewFragment_MembersInjector.injectPresenter(fragment, profileOverviewPresenter());
            return fragment;
        }

        @Override
        public void inject(ProfileOverviewFragment fragment) {
            injectProfileOverviewFragment(fragment);
        }

        private ProfileOverviewComponentImpl(ProfileOverviewModule module) {
            profileOverviewModule = module;
        }
    }

    /**
     * Wires ActivitiesActivity, whose presenter takes only the view from the module.
     */
    private final class ActivitiesComponentImpl implements ActivitiesComponent {
        private final ActivitiesModule activitiesModule;

        private ActivitiesPresenterImpl activitiesPresenterImpl() {
            return ActivitiesPresenterImpl_Factory.newInstance(ActivitiesModule_ProvideViewFactory.provideView(activitiesModule));
        }

        /**
         * Object is returned here, matching the untyped presenter handed to the activity's members
         * injector.
         */
        private Object activitiesPresenter() {
            return ActivitiesModule_ProvidePresenterFactory.providePresenter(activitiesModule, activitiesPresenterImpl());
        }

        private ActivitiesActivity injectActivitiesActivity(ActivitiesActivity activity) {
            // The base activity members are set before the presenter is injected. Code the
            // presenter triggers while it is being attached can then already read preferences,
            // scheduler and session from the activity.
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSchedulerProvider(activity, AppComponentImpl.this.schedulerProvider.get());
            BaseActivityInjector.injectSessionRepository(activity, AppComponentImpl.this.sessionRepositoryProvider.get());
            ActivitiesActivity_MembersInjector.injectPresenter(activity, activitiesPresenter());
            return activity;
        }

        @Override
        public void inject(ActivitiesActivity activity) {
            injectActivitiesActivity(activity);
        }

        private ActivitiesComponentImpl(ActivitiesModule module) {
            activitiesModule = module;
        }
    }

    /**
     * Wires ProfileActivity, with a router built on top of an IntentHelper.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
        private final ProfileModule profileModule;
        private final ProfileRouterModule profileRouterModule;

        private ProfileRouterImpl profileRouterImpl() {
            return ProfileRouterImpl_Factory.newInstance(intentHelper());
        }

        private ProfilePresenter profilePresenter() {
            return ProfileModule_ProvidePresenterFactory.providePresenter(profileModule, profilePresenterImpl());
        }

        private ProfilePresenterImpl profilePresenterImpl() {
            // The router is built before the presenter call completes, so each presenter receives
            // its own router and IntentHelper.
            return ProfilePresenterImpl_Factory.newInstance(ProfileModule_ProvideViewFactory.provideView(profileModule), profileRouter(),
                    AppComponentImpl.this.appSettingsProvider.get());
        }

        private ProfileRouter profileRouter() {
            return ProfileRouterModule_ProvideRouterFactory.provideRouter(profileRouterModule, profileRouterImpl());
        }

        /**
         * This is a separate helper from the one in the settings subcomponent; each call yields a
         * new IntentHelper bound to the application context.
         */
        private IntentHelper intentHelper() {
            return new IntentHelper(AppComponentImpl.this.contextProvider.get());
        }

        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            // The order matches the other activity injectors: the three base members first, then
            // the screen-specific presenter.
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSchedulerProvider(activity, AppComponentImpl.this.schedulerProvider.get());
            BaseActivityInjector.injectSessionRepository(activity, AppComponentImpl.this.sessionRepositoryProvider.get());
            ProfileActivity_MembersInjector.injectPresenter(activity, profilePresenter());
            return activity;
        }

        @Override
        public void inject(ProfileActivity activity) {
            injectProfileActivity(activity);
        }

        private ProfileComponentImpl(ProfileModule module) {
            profileModule = module;
            // The router module is created here instead of being passed in, so callers of this
            // subcomponent supply only the ProfileModule.
            profileRouterModule = new ProfileRouterModule();
        }
    }

    /**
     * Wires ModuleListFragment. The module list presenter needs an API source, a converter and a
     * writer, each wrapped by the shared ModuleRepositoryModule.
     */
    private final class ModuleListComponentImpl implements ModuleListComponent {
        private final ModuleListModule moduleListModule;

        private ModuleUserWriter moduleUserWriter() {
            // The writer, API source and converter all pass through the outer component's single
            // ModuleRepositoryModule instance, not through a per-fragment module.
            return ModuleRepositoryModule_ProvideWriterFactory.provideWriter(AppComponentImpl.this.moduleRepositoryModule,
                    moduleUserLocalWriter());
        }

        private ModuleUserLocalWriter moduleUserLocalWriter() {
            // The local writer is constructed directly with the scheduler, so every call yields a
            // new writer.
            return new ModuleUserLocalWriter(AppComponentImpl.this.schedulerProvider.get());
        }

        private ModuleUserApiSource moduleUserApiSource() {
            return ModuleRepositoryModule_ProvideApiSourceFactory.provideApiSource(AppComponentImpl.this.moduleRepositoryModule,
                    moduleUserApiSourceImpl());
        }

        private ModuleUserApiSourceImpl moduleUserApiSourceImpl() {
            return ModuleUserApiSourceImpl_Factory.newInstance(AppComponentImpl.this.moduleApiProvider.get(),
                    AppComponentImpl.this.schedulerProvider.get());
        }

        private ModuleListPresenterImpl moduleListPresenterImpl() {
            ModuleListPresenterImpl presenter = ModuleListPresenterImpl_Factory.newInstance(
                    ModuleListModule_ProvideViewFactory.provideView(moduleListModule),
                    AppComponentImpl.this.schedulerProvider.get(), moduleUserApiSource(), moduleUserConverter(),
                    moduleUserWriter());
            // Members injection runs after the constructor, so the presenter receives the
            // scheduler provider twice: once as a constructor argument and once as an injected
            // member. Both come from the same outer provider, but any logic in the constructor
            // sees only the constructor argument.
            injectModuleListPresenterImpl(presenter);
            return presenter;
        }

        private ModuleListPresenter moduleListPresenter() {
            return ModuleListModule_ProvidePresenterFactory.providePresenter(moduleListModule, moduleListPresenterImpl());
        }

        private ModuleUserConverter moduleUserConverter() {
            return ModuleRepositoryModule_ProvideConverterFactory.provideConverter(AppComponentImpl.this.moduleRepositoryModule,
                    new ModuleUserToModuleMapper());
        }

        private ModuleListFragment injectModuleListFragment(ModuleListFragment fragment) {
            ModuleListFragment_MembersInjector.injectPresenter(fragment, moduleListPresenter());
            return fragment;
        }

        private ModuleListPresenterImpl injectModuleListPresenterImpl(ModuleListPresenterImpl presenter) {
            ModuleListPresenterImpl_MembersInjector.injectSchedulerProvider(presenter,
                    AppComponentImpl.this.schedulerProvider.get());
            return presenter;
        }

        @Override
        public void inject(ModuleListFragment fragment) {
            injectModuleListFragment(fragment);
        }

        private ModuleListComponentImpl(ModuleListModule module) {
            moduleListModule = module;
        }
    }

    /**
     * Wires ResetPasswordActivity. Its presenter needs no view from the module, only the scheduler
     * and the API service.
     */
    private final class ResetPasswordComponentImpl implements ResetPasswordComponent {
        private final ResetPasswordModule resetPasswordModule;

        private ResetPasswordPresenter resetPasswordPresenter() {
            return ResetPasswordModule_ProvidePresenterFactory.providePresenter(resetPasswordModule, resetPasswordPresenterImpl());
        }

        private ResetPasswordPresenterImpl resetPasswordPresenterImpl() {
            return ResetPasswordPresenterImpl_Factory.newInstance(AppComponentImpl.this.schedulerProvider.get(),
                    AppComponentImpl.this.apiServiceProvider.get());
        }

        private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
            // Same base-member order as every activity injector here; only the presenter line
            // differs from screen to screen.
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSchedulerProvider(activity, AppComponentImpl.this.schedulerProvider.get());
            BaseActivityInjector.injectSessionRepository(activity, AppComponentImpl.this.sessionRepositoryProvider.get());
            ResetPasswordActivity_MembersInjector.injectPresenter(activity, resetPasswordPresenter());
            return activity;
        }

        @Override
        public void inject(ResetPasswordActivity activity) {
            injectResetPasswordActivity(activity);
        }

        private ResetPasswordComponentImpl(ResetPasswordModule module) {
            resetPasswordModule = module;
        }
    }

    /**
     * Wires SplashActivity. Its presenter is constructed directly with the view, the settings and
     * the scheduler.
     */
    private final class SplashComponentImpl implements SplashComponent {
        private final SplashModule splashModule;

        private SplashPresenter splashPresenter() {
            return SplashModule_ProvidePresenterFactory.providePresenter(splashModule, splashPresenterImpl());
        }

        private SplashPresenterImpl splashPresenterImpl() {
            // The argument order here is view, settings, scheduler, which differs from the view,
            // scheduler, settings order used by other presenters. Keep it aligned with the
            // SplashPresenterImpl constructor.
            return new SplashPresenterImpl(SplashModule_ProvideViewFactory.provideView(splashModule),
                    AppComponentImpl.this.appSettingsProvider.get(),
                    AppComponentImpl.this.schedulerProvider.get());
        }

        private SplashActivity injectSplashActivity(SplashActivity activity) {
            // The base members are filled in before the splash presenter, as in the other activity
            // injectors.
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSchedulerProvider(activity, AppComponentImpl.this.schedulerProvider.get());
            BaseActivityInjector.injectSessionRepository(activity, AppComponentImpl.this.sessionRepositoryProvider.get());
            SplashActivity_MembersInjector.injectPresenter(activity, splashPresenter());
            return activity;
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        private SplashComponentImpl(SplashModule module) {
            splashModule = module;
        }
    }

    /**
     * Collects optional module instances for the component; none of them is required before
     * build().
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private ServiceModule serviceModule;
        private ApiClientModule apiClientModule;
        private UploadModule uploadModule;
        private CoreRepositoryModule coreRepositoryModule;
        private AppSettingsModule appSettingsModule;
        private FilesModule filesModule;
        private DownloadModule downloadModule;
        private ModuleActionsModule moduleActionsModule;
        private UiHelpersModule uiHelpersModule;
        private ModuleRepositoryModule moduleRepositoryModule;
        private AccountStorageModule accountStorageModule;
        private AccountDatabaseModule accountDatabaseModule;
        private DashboardModule dashboardModule;
        private SessionModule sessionModule;
        private LocalStorageModule localStorageModule;
        private ChatServiceModule chatServiceModule;

        /**
         * Any module left unset is filled with a default instance before construction. build()
         * therefore never passes a null module, and calling it with no setters at all still yields
         * a complete component.
         */
        public AppComponent build() {
            if (applicationModule == null) {
                applicationModule = new ApplicationModule();
            }
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            if (apiClientModule == null) {
                apiClientModule = new ApiClientModule();
            }
            if (uploadModule == null) {
                uploadModule = new UploadModule();
            }
            if (coreRepositoryModule == null) {
                coreRepositoryModule = new CoreRepositoryModule();
            }
            if (appSettingsModule == null) {
                appSettingsModule = new AppSettingsModule();
            }
            if (filesModule == null) {
                filesModule = new FilesModule();
            }
            if (downloadModule == null) {
                downloadModule = new DownloadModule();
            }
            if (moduleActionsModule == null) {
                moduleActionsModule = new ModuleActionsModule();
            }
            if (uiHelpersModule == null) {
                uiHelpersModule = new UiHelpersModule();
            }
            if (moduleRepositoryModule == null) {
                moduleRepositoryModule = new ModuleRepositoryModule();
            }
            if (accountStorageModule == null) {
                accountStorageModule = new AccountStorageModule();
            }
            if (accountDatabaseModule == null) {
                accountDatabaseModule = new AccountDatabaseModule();
            }
            if (dashboardModule == null) {
                dashboardModule = new DashboardModule();
            }
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (localStorageModule == null) {
                localStorageModule = new LocalStorageModule();
            }
            if (chatServiceModule == null) {
                chatServiceModule = new ChatServiceModule();
            }
            // The argument order must match the parameter order of the AppComponentImpl
            // constructor. Several arguments share a supertype-free but distinct module type, so a
            // swap is caught only where the types differ.
            return new AppComponentImpl(applicationModule, serviceModule, apiClientModule, uploadModule,
                    coreRepositoryModule, appSettingsModule, filesModule, downloadModule, moduleActionsModule,
                    uiHelpersModule, moduleRepositoryModule, accountStorageModule, accountDatabaseModule,
                    dashboardModule, sessionModule, localStorageModule, chatServiceModule);
        }

        /**
         * The constructor is private, so instances of this builder come only from code inside
         * AppComponentImpl.
         */
        private Builder() {}
    }
}
