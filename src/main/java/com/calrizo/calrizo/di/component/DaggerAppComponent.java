/*
 * Builds the object graphs for several services, one progress view and one content fragment, with
 * one nested component implementation per feature. Each nested component takes its feature module
 * in its constructor, and its inject method fills the target's presenter, plus a callback for the
 * services. The chain runs from providers on the enclosing component to a use-case implementation,
 * which a use-case module wraps, then to the presenter implementation with the module's view,
 * which the feature module wraps in turn. The nested classes are inner classes, so they share the
 * enclosing component's providers. No nested component stores what it builds, so each inject call
 * builds a fresh chain.
 */
package com.calrizo.calrizo.di.component;

import android.content.Context;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesComponent;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModule;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesPresenterImpl_Factory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesService;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesService_MembersInjector;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesComponent;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModule;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesPresenterImpl;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesPresenterImpl_Factory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesService;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesService_MembersInjector;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesComponent;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesModule;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesPresenter;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesPresenterImpl;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesPresenterImpl_Factory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesService;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesService_MembersInjector;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileComponent;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileModule;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFilePresenter;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFilePresenterImpl;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFilePresenterImpl_Factory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileService;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileService_MembersInjector;
import com.calrizo.calrizo.background.modules.LoadModulesComponent;
import com.calrizo.calrizo.background.modules.LoadModulesModule;
import com.calrizo.calrizo.background.modules.LoadModulesModule_ProvideCallbackFactory;
import com.calrizo.calrizo.background.modules.LoadModulesModule_ProvidePresenterFactory;
import com.calrizo.calrizo.background.modules.LoadModulesModule_ProvideViewFactory;
import com.calrizo.calrizo.background.modules.LoadModulesPresenter;
import com.calrizo.calrizo.background.modules.LoadModulesPresenterImpl;
import com.calrizo.calrizo.background.modules.LoadModulesPresenterImpl_Factory;
import com.calrizo.calrizo.background.modules.LoadModulesService;
import com.calrizo.calrizo.background.modules.LoadModulesService_MembersInjector;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsComponent;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsModule;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsPresenter;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsPresenterImpl;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsPresenterImpl_Factory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsService;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsService_MembersInjector;
import com.calrizo.calrizo.bg.participants.LoadParticipantsComponent;
import com.calrizo.calrizo.bg.participants.LoadParticipantsModule;
import com.calrizo.calrizo.bg.participants.LoadParticipantsModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.participants.LoadParticipantsModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.participants.LoadParticipantsModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.participants.LoadParticipantsPresenter;
import com.calrizo.calrizo.bg.participants.LoadParticipantsPresenterImpl;
import com.calrizo.calrizo.bg.participants.LoadParticipantsPresenterImpl_Factory;
import com.calrizo.calrizo.bg.participants.LoadParticipantsService;
import com.calrizo.calrizo.bg.participants.LoadParticipantsService_MembersInjector;
import com.calrizo.calrizo.bg.profile.ProfileComponent;
import com.calrizo.calrizo.bg.profile.ProfileModule;
import com.calrizo.calrizo.bg.profile.ProfileModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.profile.ProfileModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.profile.ProfileModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.profile.ProfilePresenter;
import com.calrizo.calrizo.bg.profile.ProfilePresenterImpl;
import com.calrizo.calrizo.bg.profile.ProfilePresenterImpl_Factory;
import com.calrizo.calrizo.bg.profile.ProfileService;
import com.calrizo.calrizo.bg.profile.ProfileService_MembersInjector;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureComponent;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureModule;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureModule_ProvideCallbackFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureModule_ProvidePresenterFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureModule_ProvideViewFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePicturePresenter;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePicturePresenterImpl;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePicturePresenterImpl_Factory;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureService;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureService_MembersInjector;
import com.calrizo.calrizo.core.data.local.LocalDataModule;
import com.calrizo.calrizo.core.data.remote.RemoteDataModule;
import com.calrizo.calrizo.core.usecase.BaseUseCase_MembersInjector;
import com.calrizo.calrizo.core.usecase.account.AccountUseCaseModule;
import com.calrizo.calrizo.core.usecase.content.ContentMapper;
import com.calrizo.calrizo.core.usecase.content.ContentMapperImpl_Factory;
import com.calrizo.calrizo.core.usecase.content.ContentUseCaseModule;
import com.calrizo.calrizo.core.usecase.content.ContentUseCaseModule_ProvideContentMapperFactory;
import com.calrizo.calrizo.core.usecase.content.ContentUseCaseModule_ProvideLoadContentUseCaseFactory;
import com.calrizo.calrizo.core.usecase.content.LoadContentUseCase;
import com.calrizo.calrizo.core.usecase.content.LoadContentUseCaseImpl;
import com.calrizo.calrizo.core.usecase.content.LoadContentUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.files.FilesUseCaseModule;
import com.calrizo.calrizo.core.usecase.files.FilesUseCaseModule_ProvideDeleteFilesUseCaseFactory;
import com.calrizo.calrizo.core.usecase.files.delete.DeleteFilesUseCase;
import com.calrizo.calrizo.core.usecase.files.delete.DeleteFilesUseCaseImpl;
import com.calrizo.calrizo.core.usecase.files.delete.DeleteFilesUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.moduledetails.LoadModuleDetailsUseCase;
import com.calrizo.calrizo.core.usecase.moduledetails.LoadModuleDetailsUseCaseImpl;
import com.calrizo.calrizo.core.usecase.moduledetails.LoadModuleDetailsUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.moduledetails.ModuleDetailsUseCaseModule;
import com.calrizo.calrizo.core.usecase.moduledetails.ModuleDetailsUseCaseModule_ProvideLoadModuleDetailsUseCaseFactory;
import com.calrizo.calrizo.core.usecase.modules.LoadModulesUseCase;
import com.calrizo.calrizo.core.usecase.modules.LoadModulesUseCaseImpl;
import com.calrizo.calrizo.core.usecase.modules.LoadModulesUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.modules.ModulesUseCaseModule;
import com.calrizo.calrizo.core.usecase.modules.ModulesUseCaseModule_ProvideLoadModulesUseCaseFactory;
import com.calrizo.calrizo.core.usecase.participants.LoadParticipantsUseCase;
import com.calrizo.calrizo.core.usecase.participants.LoadParticipantsUseCaseImpl;
import com.calrizo.calrizo.core.usecase.participants.LoadParticipantsUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.participants.ParticipantsUseCaseModule;
import com.calrizo.calrizo.core.usecase.participants.ParticipantsUseCaseModule_ProvideLoadParticipantsUseCaseFactory;
import com.calrizo.calrizo.core.usecase.user.GetUserUseCase;
import com.calrizo.calrizo.core.usecase.user.GetUserUseCaseImpl;
import com.calrizo.calrizo.core.usecase.user.GetUserUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.user.LoadProfileUseCase;
import com.calrizo.calrizo.core.usecase.user.LoadProfileUseCaseImpl;
import com.calrizo.calrizo.core.usecase.user.LoadProfileUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.user.UploadProfilePictureUseCase;
import com.calrizo.calrizo.core.usecase.user.UploadProfilePictureUseCaseImpl;
import com.calrizo.calrizo.core.usecase.user.UploadProfilePictureUseCaseImpl_Factory;
import com.calrizo.calrizo.core.usecase.user.UserUseCaseModule;
import com.calrizo.calrizo.core.usecase.user.UserUseCaseModule_ProvideGetUserUseCaseFactory;
import com.calrizo.calrizo.core.usecase.user.UserUseCaseModule_ProvideLoadProfileUseCaseFactory;
import com.calrizo.calrizo.core.usecase.user.UserUseCaseModule_ProvideUploadProfilePictureUseCaseFactory;
import com.calrizo.calrizo.core.util.AppPreferences;
import com.calrizo.calrizo.core.util.FileManager;
import com.calrizo.calrizo.core.util.rx.RxSchedulers;
import com.calrizo.calrizo.helper.resources.ResourceProvider;
import com.calrizo.calrizo.network.api.common.CommonApiModule;
import com.calrizo.calrizo.network.api.config.ConfigApiModule;
import com.calrizo.calrizo.network.api.content.ContentApi;
import com.calrizo.calrizo.network.api.modules.ModulesApi;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.ui.common.views.progress.ProgressPresenter;
import com.calrizo.calrizo.ui.common.views.progress.ProgressPresenterImpl;
import com.calrizo.calrizo.ui.common.views.progress.ProgressPresenterImpl_Factory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewComponent;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewModule;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView_MembersInjector;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentOpener;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderComponent;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragment;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragment_MembersInjector;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule_ProvideItemFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule_ProvideModuleFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule_ProvideSectionFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderPresenter;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderPresenterImpl;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderPresenterImpl_Factory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.opener.ContentOpenerImpl;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.opener.ContentOpenerImpl_Factory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.opener.ContentOpenerModule;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.opener.ContentOpenerModule_ProvideContentOpenerFactory;
import com.calrizo.calrizo.ui.module.navigation.ModuleNavigator;
import javax.inject.Provider;

// Application component; the nested classes wire the services, views and fragments they inject.
public final class DaggerAppComponent implements AppComponent {
    /**
     * Shared dependency providers. The nested components call get() on them each time they build a
     * use case or presenter. Whether those calls return one shared object or new ones is decided
     * by the provider, not by the nested components.
     */
    private Provider<ModulesApi> modulesApiProvider;
    private Provider<UserApi> userApiProvider;
    private Provider<ModuleNavigator> moduleNavigatorProvider;
    private Provider<FileManager> fileManagerProvider;
    private Provider<ContentApi> contentApiProvider;
    private Provider<Context> contextProvider;
    private Provider<RxSchedulers> rxSchedulersProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    /**
     * Unlike the use-case modules that each nested component creates for itself, this single
     * instance is reused by every LoadModulesComponentImpl when it wraps its
     * LoadModulesUseCaseImpl.
     */
    private final ModulesUseCaseModule modulesUseCaseModule;
    private final ConfigApiModule configApiModule;
    private final AccountUseCaseModule accountUseCaseModule;
    private final LocalDataModule localDataModule;
    private final CommonApiModule commonApiModule;
    private final RemoteDataModule remoteDataModule;

    /**
     * Wires LoadModuleDetailsService. The presenter gets the module's view and a details use case
     * built on the modules API and schedulers. The service also gets the module's callback. As an
     * inner class, it reads the enclosing component's providers through DaggerAppComponent.this.
     */
    private final class LoadModuleDetailsComponentImpl implements LoadModuleDetailsComponent {
        private final LoadModuleDetailsModule loadModuleDetailsModule;
        /**
         * Created in this component's constructor, so two LoadModuleDetailsComponentImpl objects
         * never share a use-case module instance.
         */
        private final ModuleDetailsUseCaseModule moduleDetailsUseCaseModule;

        /**
         * Builds a new implementation on each call and passes it through the use-case module. The
         * module's return value, typed as LoadModuleDetailsUseCase, is what the presenter actually
         * receives.
         */
        private LoadModuleDetailsUseCase loadModuleDetailsUseCase() {
            return ModuleDetailsUseCaseModule_ProvideLoadModuleDetailsUseCaseFactory.provideLoadModuleDetailsUseCase(
                    moduleDetailsUseCaseModule, loadModuleDetailsUseCaseImpl());
        }

        private LoadModuleDetailsUseCaseImpl loadModuleDetailsUseCaseImpl() {
            // Both get() calls happen at build time, modules API first and then schedulers. For
            // example, one inject call on this component makes exactly one call to each of these
            // two providers.
            return LoadModuleDetailsUseCaseImpl_Factory.newInstance(DaggerAppComponent.this.modulesApiProvider.get(),
                    DaggerAppComponent.this.rxSchedulersProvider.get());
        }

        private LoadModuleDetailsPresenterImpl loadModuleDetailsPresenterImpl() {
            // The view comes from the feature module, so the presenter talks to whatever view that
            // module was created with. Java evaluates arguments left to right, so the view is
            // fetched before the use-case chain touches any provider.
            return LoadModuleDetailsPresenterImpl_Factory.newInstance(
                    LoadModuleDetailsModule_ProvideViewFactory.provideView(loadModuleDetailsModule),
                    loadModuleDetailsUseCase());
        }

        /**
         * The module receives the concrete implementation and returns the interface-typed
         * presenter, which is the object handed to the service.
         */
        private LoadModuleDetailsPresenter loadModuleDetailsPresenter() {
            return LoadModuleDetailsModule_ProvidePresenterFactory.providePresenter(loadModuleDetailsModule,
                    loadModuleDetailsPresenterImpl());
        }

        private LoadModuleDetailsService injectLoadModuleDetailsService(LoadModuleDetailsService service) {
            // The presenter is injected before the callback. Building it runs the whole chain down
            // to the provider get() calls, so an exception anywhere in that chain ends injection
            // before the callback is set.
            LoadModuleDetailsService_MembersInjector.injectPresenter(service, loadModuleDetailsPresenter());
            LoadModuleDetailsService_MembersInjector.injectCallback(service,
                    LoadModuleDetailsModule_ProvideCallbackFactory.provideCallback(loadModuleDetailsModule));
            return service;
        }

        /**
         * Each call builds a separate presenter implementation and use case. Calling inject twice
         * on one service therefore constructs two unrelated presenter chains.
         */
        @Override
        public void inject(LoadModuleDetailsService service) {
            injectLoadModuleDetailsService(service);
        }

        /**
         * Only the feature module comes from the caller. The use-case module is created here with
         * its no-argument constructor.
         */
        private LoadModuleDetailsComponentImpl(LoadModuleDetailsModule loadModuleDetailsModule) {
            this.loadModuleDetailsModule = loadModuleDetailsModule;
            moduleDetailsUseCaseModule = new ModuleDetailsUseCaseModule();
        }
    }

    /**
     * Same shape as the details component, but the use case is built on the user API instead of
     * the modules API. The user use-case module belongs to this component instance alone.
     */
    private final class UploadProfilePictureComponentImpl implements UploadProfilePictureComponent {
        private final UploadProfilePictureModule uploadProfilePictureModule;
        private final UserUseCaseModule userUseCaseModule;

        /**
         * Declaration order does not matter here. At run time the calls go from presenter, to
         * presenter implementation, to use case, to the two provider get() calls.
         */
        private UploadProfilePicturePresenter uploadProfilePicturePresenter() {
            return UploadProfilePictureModule_ProvidePresenterFactory.providePresenter(uploadProfilePictureModule,
                    uploadProfilePicturePresenterImpl());
        }

        /**
         * Wraps a new UploadProfilePictureUseCaseImpl on every call. Nothing is cached between
         * inject calls.
         */
        private UploadProfilePictureUseCase uploadProfilePictureUseCase() {
            return UserUseCaseModule_ProvideUploadProfilePictureUseCaseFactory.provideUploadProfilePictureUseCase(
                    userUseCaseModule, uploadProfilePictureUseCaseImpl());
        }

        private UploadProfilePictureUseCaseImpl uploadProfilePictureUseCaseImpl() {
            // Makes one userApiProvider.get() and one rxSchedulersProvider.get() per injected
            // service, in that order.
            return UploadProfilePictureUseCaseImpl_Factory.newInstance(DaggerAppComponent.this.userApiProvider.get(),
                    DaggerAppComponent.this.rxSchedulersProvider.get());
        }

        private UploadProfilePicturePresenterImpl uploadProfilePicturePresenterImpl() {
            // The view is taken from the feature module before the use-case chain runs, so the
            // presenter is tied to the view the module was constructed with.
            return UploadProfilePicturePresenterImpl_Factory.newInstance(
                    UploadProfilePictureModule_ProvideViewFactory.provideView(uploadProfilePictureModule),
                    uploadProfilePictureUseCase());
        }

        private UploadProfilePictureService injectUploadProfilePictureService(UploadProfilePictureService service) {
            // As in the other services, the presenter goes in first and the module's callback
            // second. A failure while building the presenter leaves the callback unset.
            UploadProfilePictureService_MembersInjector.injectPresenter(service, uploadProfilePicturePresenter());
            UploadProfilePictureService_MembersInjector.injectCallback(service,
                    UploadProfilePictureModule_ProvideCallbackFactory.provideCallback(uploadProfilePictureModule));
            return service;
        }

        @Override
        public void inject(UploadProfilePictureService service) {
            injectUploadProfilePictureService(service);
        }

        /**
         * The profile-picture module is supplied by the caller; the user use-case module is
         * created fresh for this component.
         */
        private UploadProfilePictureComponentImpl(UploadProfilePictureModule uploadProfilePictureModule) {
            this.uploadProfilePictureModule = uploadProfilePictureModule;
            userUseCaseModule = new UserUseCaseModule();
        }
    }

    /**
     * The simplest service wiring. The presenter implementation takes only the module's view, with
     * no use case, so building it never calls any of the enclosing component's providers.
     */
    private final class MoveFilesComponentImpl implements MoveFilesComponent {
        private final MoveFilesModule moveFilesModule;

        private MoveFilesPresenterImpl moveFilesPresenterImpl() {
            // Each call asks the module for its view and builds a new presenter implementation
            // around it.
            return MoveFilesPresenterImpl_Factory.newInstance(MoveFilesModule_ProvideViewFactory.provideView(moveFilesModule));
        }

        private MoveFilesPresenter moveFilesPresenter() {
            // The feature module decides what is exposed as MoveFilesPresenter, given the new
            // implementation.
            return MoveFilesModule_ProvidePresenterFactory.providePresenter(moveFilesModule, moveFilesPresenterImpl());
        }

        private MoveFilesService injectMoveFilesService(MoveFilesService service) {
            // Presenter first, then the callback from the same module. Both come from the one
            // module instance held by this component.
            MoveFilesService_MembersInjector.injectPresenter(service, moveFilesPresenter());
            MoveFilesService_MembersInjector.injectCallback(service, MoveFilesModule_ProvideCallbackFactory.provideCallback(moveFilesModule));
            return service;
        }

        @Override
        public void inject(MoveFilesService service) {
            injectMoveFilesService(service);
        }

        /**
         * No use-case module is needed because no use case appears anywhere in this chain.
         */
        private MoveFilesComponentImpl(MoveFilesModule moveFilesModule) {
            this.moveFilesModule = moveFilesModule;
        }
    }

    /**
     * Same wiring as the move component: a presenter built only from the module's view, plus the
     * module's callback. No enclosing provider is read.
     */
    private final class CopyFilesComponentImpl implements CopyFilesComponent {
        private final CopyFilesModule copyFilesModule;

        private Object copyFilesPresenterImpl() {
            return CopyFilesPresenterImpl_Factory.newInstance(CopyFilesModule_ProvideViewFactory.provideView(copyFilesModule));
        }

        private Object copyFilesPresenter() {
            // The presenter implementation is built first, then handed to the module's
            // providePresenter, whose result is what the service gets.
            return CopyFilesModule_ProvidePresenterFactory.providePresenter(copyFilesModule, copyFilesPresenterImpl());
        }

        private CopyFilesService injectCopyFilesService(CopyFilesService service) {
            CopyFilesService_MembersInjector.injectPresenter(service, copyFilesPresenter());
            // The callback comes from the same module instance as the view, so the service and its
            // presenter refer to one module's objects.
            CopyFilesService_MembersInjector.injectCallback(service, CopyFilesModule_ProvideCallbackFactory.provideCallback(copyFilesModule));
            return service;
        }

        @Override
        public void inject(CopyFilesService service) {
            injectCopyFilesService(service);
        }

        private CopyFilesComponentImpl(CopyFilesModule copyFilesModule) {
            this.copyFilesModule = copyFilesModule;
        }
    }

    /**
     * Same wiring as the move and copy components: a view-only presenter and a module callback,
     * with no shared providers involved.
     */
    private final class RenameFileComponentImpl implements RenameFileComponent {
        private final RenameFileModule renameFileModule;

        private RenameFilePresenter renameFilePresenter() {
            return RenameFileModule_ProvidePresenterFactory.providePresenter(renameFileModule, renameFilePresenterImpl());
        }

        private RenameFilePresenterImpl renameFilePresenterImpl() {
            // The view is the only dependency, taken from the feature module on each call.
            return RenameFilePresenterImpl_Factory.newInstance(RenameFileModule_ProvideViewFactory.provideView(renameFileModule));
        }

        private RenameFileService injectRenameFileService(RenameFileService service) {
            // The presenter is set before the callback, matching every other service in this
            // class.
            RenameFileService_MembersInjector.injectPresenter(service, renameFilePresenter());
            RenameFileService_MembersInjector.injectCallback(service,
                    RenameFileModule_ProvideCallbackFactory.provideCallback(renameFileModule));
            return service;
        }

        @Override
        public void inject(RenameFileService service) {
            injectRenameFileService(service);
        }

        private RenameFileComponentImpl(RenameFileModule renameFileModule) {
            this.renameFileModule = renameFileModule;
        }
    }

    /**
     * Wires LoadParticipantsService. The participants use case is built on the modules API and
     * schedulers, and the module's view and callback complete the graph.
     */
    private final class LoadParticipantsComponentImpl implements LoadParticipantsComponent {
        private final LoadParticipantsModule loadParticipantsModule;
        private final ParticipantsUseCaseModule participantsUseCaseModule;

        /**
         * The use-case module is this component's own instance, created in the constructor, not
         * the module held by the enclosing component.
         */
        private LoadParticipantsUseCase loadParticipantsUseCase() {
            return ParticipantsUseCaseModule_ProvideLoadParticipantsUseCaseFactory.provideLoadParticipantsUseCase(
                    participantsUseCaseModule, loadParticipantsUseCaseImpl());
        }

        private LoadParticipantsUseCaseImpl loadParticipantsUseCaseImpl() {
            // One modulesApiProvider.get() and one rxSchedulersProvider.get() per inject call.
            return LoadParticipantsUseCaseImpl_Factory.newInstance(DaggerAppComponent.this.modulesApiProvider.get(),
                    DaggerAppComponent.this.rxSchedulersProvider.get());
        }

        private LoadParticipantsPresenterImpl loadParticipantsPresenterImpl() {
            // View first, then the use case, following left-to-right argument evaluation.
            return LoadParticipantsPresenterImpl_Factory.newInstance(
                    LoadParticipantsModule_ProvideViewFactory.provideView(loadParticipantsModule), loadParticipantsUseCase());
        }

        private LoadParticipantsPresenter loadParticipantsPresenter() {
            return LoadParticipantsModule_ProvidePresenterFactory.providePresenter(loadParticipantsModule,
                    loadParticipantsPresenterImpl());
        }

        /**
         * The presenter chain is fully built before the callback is looked up from the module.
         */
        private LoadParticipantsService injectLoadParticipantsService(LoadParticipantsService service) {
            LoadParticipantsService_MembersInjector.injectPresenter(service, loadParticipantsPresenter());
            LoadParticipantsService_MembersInjector.injectCallback(service,
                    LoadParticipantsModule_ProvideCallbackFactory.provideCallback(loadParticipantsModule));
            return service;
        }

        @Override
        public void inject(LoadParticipantsService service) {
            injectLoadParticipantsService(service);
        }

        /**
         * Like the other data-loading components, it creates its own use-case module and takes
         * only the feature module from outside.
         */
        private LoadParticipantsComponentImpl(LoadParticipantsModule loadParticipantsModule) {
            this.loadParticipantsModule = loadParticipantsModule;
            participantsUseCaseModule = new ParticipantsUseCaseModule();
        }
    }

    /**
     * The only service wiring whose presenter needs two use cases: one loading the current user
     * and one loading modules. The modules use case goes through the enclosing component's shared
     * ModulesUseCaseModule.
     */
    private final class LoadModulesComponentImpl implements LoadModulesComponent {
        private final LoadModulesModule loadModulesModule;
        private final UserUseCaseModule userUseCaseModule;

        private LoadModulesUseCase loadModulesUseCase() {
            // Uses DaggerAppComponent.this.modulesUseCaseModule, so every LoadModulesComponentImpl
            // wraps its use case through one module instance. Each call still creates a new
            // implementation.
            return ModulesUseCaseModule_ProvideLoadModulesUseCaseFactory.provideLoadModulesUseCase(
                    DaggerAppComponent.this.modulesUseCaseModule, loadModulesUseCaseImpl());
        }

        private LoadModulesUseCaseImpl loadModulesUseCaseImpl() {
            // Modules API and schedulers are read from the enclosing providers at build time.
            return LoadModulesUseCaseImpl_Factory.newInstance(DaggerAppComponent.this.modulesApiProvider.get(),
                    DaggerAppComponent.this.rxSchedulersProvider.get());
        }

        private GetUserUseCase getUserUseCase() {
            // The get-user use case is wrapped by this component's own UserUseCaseModule, not by a
            // shared one.
            return UserUseCaseModule_ProvideGetUserUseCaseFactory.provideGetUserUseCase(userUseCaseModule, getUserUseCaseImpl());
        }

        private GetUserUseCaseImpl getUserUseCaseImpl() {
            // User API first, then schedulers, one get() each per presenter built.
            return GetUserUseCaseImpl_Factory.newInstance(DaggerAppComponent.this.userApiProvider.get(),
                    DaggerAppComponent.this.rxSchedulersProvider.get());
        }

        private LoadModulesPresenterImpl loadModulesPresenterImpl() {
            // Argument order fixes construction order: the view, then the get-user chain (user
            // API, schedulers), then the load-modules chain (modules API, schedulers). For
            // example, one inject call makes four provider get() calls, two of them to
            // rxSchedulersProvider.
            return LoadModulesPresenterImpl_Factory.newInstance(LoadModulesModule_ProvideViewFactory.provideView(loadModulesModule),
                    getUserUseCase(), loadModulesUseCase());
        }

        private LoadModulesPresenter loadModulesPresenter() {
            return LoadModulesModule_ProvidePresenterFactory.providePresenter(loadModulesModule, loadModulesPresenterImpl());
        }

        /**
         * Building the presenter here builds both use cases. If either chain fails, the callback
         * is never injected.
         */
        private LoadModulesService injectLoadModulesService(LoadModulesService service) {
            LoadModulesService_MembersInjector.injectPresenter(service, loadModulesPresenter());
            LoadModulesService_MembersInjector.injectCallback(service,
                    LoadModulesModule_ProvideCallbackFactory.provideCallback(loadModulesModule));
            return service;
        }

        @Override
        public void inject(LoadModulesService service) {
            injectLoadModulesService(service);
        }

        /**
         * UserUseCaseModule is created per instance, while the modules use-case module comes from
         * the enclosing component, so the two are shared differently.
         */
        private LoadModulesComponentImpl(LoadModulesModule loadModulesModule) {
            this.loadModulesModule = loadModulesModule;
            userUseCaseModule = new UserUseCaseModule();
        }
    }

    /**
     * Wires ProfileService. The profile use case is built on the user API and schedulers, and is
     * paired with the module's view and callback.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
        private final ProfileModule profileModule;
        private final UserUseCaseModule userUseCaseModule;

        private LoadProfileUseCase loadProfileUseCase() {
            // Wraps a new LoadProfileUseCaseImpl through this component's own user use-case
            // module.
            return UserUseCaseModule_ProvideLoadProfileUseCaseFactory.provideLoadProfileUseCase(userUseCaseModule,
                    loadProfileUseCaseImpl());
        }

        private LoadProfileUseCaseImpl loadProfileUseCaseImpl() {
            // One userApiProvider.get() and one rxSchedulersProvider.get() per inject call.
            return LoadProfileUseCaseImpl_Factory.newInstance(DaggerAppComponent.this.userApiProvider.get(),
                    DaggerAppComponent.this.rxSchedulersProvider.get());
        }

        private ProfilePresenter profilePresenter() {
            return ProfileModule_ProvidePresenterFactory.providePresenter(profileModule, profilePresenterImpl());
        }

        private ProfilePresenterImpl profilePresenterImpl() {
            // The view is fetched from the module before the use case is built.
            return ProfilePresenterImpl_Factory.newInstance(ProfileModule_ProvideViewFactory.provideView(profileModule),
                    loadProfileUseCase());
        }

        private ProfileService injectProfileService(ProfileService service) {
            // Presenter before callback; both come from the ProfileModule given to the
            // constructor.
            ProfileService_MembersInjector.injectPresenter(service, profilePresenter());
            ProfileService_MembersInjector.injectCallback(service, ProfileModule_ProvideCallbackFactory.provideCallback(profileModule));
            return service;
        }

        @Override
        public void inject(ProfileService service) {
            injectProfileService(service);
        }

        /**
         * The user use-case module here is separate from the ones held by the upload and
         * load-modules components, even though the type is the same.
         */
        private ProfileComponentImpl(ProfileModule profileModule) {
            this.profileModule = profileModule;
            userUseCaseModule = new UserUseCaseModule();
        }
    }

    /**
     * The only service wiring here whose presenter also gets the FileManager directly. Its use
     * case is built with no constructor arguments and then filled by member injection.
     */
    private final class DeleteFilesComponentImpl implements DeleteFilesComponent {
        private final DeleteFilesModule deleteFilesModule;
        private final FilesUseCaseModule filesUseCaseModule;

        private DeleteFilesUseCase deleteFilesUseCase() {
            // The use case reaching the module is already fully injected, because
            // deleteFilesUseCaseImpl() finishes member injection before returning.
            return FilesUseCaseModule_ProvideDeleteFilesUseCaseFactory.provideDeleteFilesUseCase(filesUseCaseModule,
                    deleteFilesUseCaseImpl());
        }

        private DeleteFilesUseCaseImpl deleteFilesUseCaseImpl() {
            // The factory builds the instance with no arguments. The schedulers are set in the
            // next step, before anyone else can see the object.
            DeleteFilesUseCaseImpl instance = DeleteFilesUseCaseImpl_Factory.newInstance();
            // This must run before the instance is returned. Otherwise the use-case module and the
            // presenter would receive a use case whose schedulers were never set by this
            // component.
            injectDeleteFilesUseCaseImpl(instance);
            return instance;
        }

        private DeleteFilesPresenterImpl deleteFilesPresenterImpl() {
            // Arguments are evaluated left to right: the module's view, then
            // fileManagerProvider.get(), then the use-case chain with its single
            // rxSchedulersProvider.get().
            return DeleteFilesPresenterImpl_Factory.newInstance(DeleteFilesModule_ProvideViewFactory.provideView(deleteFilesModule),
                    DaggerAppComponent.this.fileManagerProvider.get(), deleteFilesUseCase());
        }

        private Object deleteFilesPresenter() {
            return DeleteFilesModule_ProvidePresenterFactory.providePresenter(deleteFilesModule, deleteFilesPresenterImpl());
        }

        /**
         * Only the schedulers member declared for BaseUseCase is set, taken from the enclosing
         * provider at the moment of the call.
         */
        private DeleteFilesUseCaseImpl injectDeleteFilesUseCaseImpl(DeleteFilesUseCaseImpl instance) {
            BaseUseCase_MembersInjector.injectRxSchedulers(instance, DaggerAppComponent.this.rxSchedulersProvider.get());
            return instance;
        }

        private DeleteFilesService injectDeleteFilesService(DeleteFilesService service) {
            // Building the presenter here runs the whole chain, including member injection of the
            // use case, before the callback is set.
            DeleteFilesService_MembersInjector.injectPresenter(service, deleteFilesPresenter());
            DeleteFilesService_MembersInjector.injectCallback(service,
                    DeleteFilesModule_ProvideCallbackFactory.provideCallback(deleteFilesModule));
            return service;
        }

        @Override
        public void inject(DeleteFilesService service) {
            injectDeleteFilesService(service);
        }

        /**
         * The files use-case module is created per component; only the delete module comes from
         * the caller.
         */
        private DeleteFilesComponentImpl(DeleteFilesModule deleteFilesModule) {
            this.deleteFilesModule = deleteFilesModule;
            filesUseCaseModule = new FilesUseCaseModule();
        }
    }

    /**
     * Wires a view rather than a service. Only a presenter is injected, with no callback, and that
     * presenter depends only on the module's view.
     */
    private final class ProgressViewComponentImpl implements ProgressViewComponent {
        private final ProgressViewModule progressViewModule;

        private ProgressPresenter progressPresenter() {
            return ProgressViewModule_ProvidePresenterFactory.providePresenter(progressViewModule, progressPresenterImpl());
        }

        private ProgressPresenterImpl progressPresenterImpl() {
            // No shared provider is read, so building the progress presenter depends only on the
            // ProgressViewModule.
            return ProgressPresenterImpl_Factory.newInstance(ProgressViewModule_ProvideViewFactory.provideView(progressViewModule));
        }

        private ProgressView injectProgressView(ProgressView view) {
            // The presenter is the view's only injected member here. Each inject call builds a new
            // presenter.
            ProgressView_MembersInjector.injectPresenter(view, progressPresenter());
            return view;
        }

        @Override
        public void inject(ProgressView view) {
            injectProgressView(view);
        }

        /**
         * No use-case module is created, because the progress chain has no use case.
         */
        private ProgressViewComponentImpl(ProgressViewModule progressViewModule) {
            this.progressViewModule = progressViewModule;
        }
    }

    /**
     * Wires ContentPlaceholderFragment, the largest graph in this class. The presenter combines
     * values taken from the placeholder module, a content opener, app preferences, a
     * content-loading use case and the module navigator.
     */
    private final class ContentPlaceholderComponentImpl implements ContentPlaceholderComponent {
        private final ContentPlaceholderModule contentPlaceholderModule;
        private final ContentOpenerModule contentOpenerModule;
        private final ContentUseCaseModule contentUseCaseModule;

        private LoadContentUseCase loadContentUseCase() {
            // The content use-case module wraps a new implementation on each call, and this
            // component owns that module.
            return ContentUseCaseModule_ProvideLoadContentUseCaseFactory.provideLoadContentUseCase(contentUseCaseModule,
                    loadContentUseCaseImpl());
        }

        private LoadContentUseCaseImpl loadContentUseCaseImpl() {
            // The content API and a new mapper go to the constructor. The schedulers are injected
            // afterwards, the same two-step pattern as the delete use case.
            LoadContentUseCaseImpl instance = LoadContentUseCaseImpl_Factory.newInstance(
                    DaggerAppComponent.this.contentApiProvider.get(), contentMapper());
            // Runs before the instance is returned, so the use-case module only ever receives an
            // instance whose schedulers this component has already set.
            injectLoadContentUseCaseImpl(instance);
            return instance;
        }

        private ContentPlaceholderPresenterImpl contentPlaceholderPresenterImpl() {
            // Eight arguments, evaluated left to right. Four come from the placeholder module:
            // view, module, section and item. The rest are built or fetched in this order: opener
            // (context, file manager, preferences), preferences again, use case (content API, then
            // schedulers), navigator. One inject call thus makes seven provider get() calls, with
            // appPreferencesProvider called twice.
            return ContentPlaceholderPresenterImpl_Factory.newInstance(
                    ContentPlaceholderModule_ProvideViewFactory.provideView(contentPlaceholderModule),
                    ContentPlaceholderModule_ProvideModuleFactory.provideModule(contentPlaceholderModule),
                    ContentPlaceholderModule_ProvideSectionFactory.provideSection(contentPlaceholderModule),
                    ContentPlaceholderModule_ProvideItemFactory.provideItem(contentPlaceholderModule), contentOpener(),
                    DaggerAppComponent.this.appPreferencesProvider.get(), loadContentUseCase(),
                    DaggerAppComponent.this.moduleNavigatorProvider.get());
        }

        private ContentOpenerImpl contentOpenerImpl() {
            // The resource provider, file manager and preferences are obtained in that order,
            // building a new opener for each presenter.
            return ContentOpenerImpl_Factory.newInstance(resourceProvider(),
                    DaggerAppComponent.this.fileManagerProvider.get(), DaggerAppComponent.this.appPreferencesProvider.get());
        }

        private ContentMapper contentMapper() {
            // ContentMapperImpl takes no dependencies; the module wraps it as ContentMapper. Each
            // content use case built here gets its own new mapper.
            return ContentUseCaseModule_ProvideContentMapperFactory.provideContentMapper(contentUseCaseModule,
                    ContentMapperImpl_Factory.newInstance());
        }

        private ContentPlaceholderPresenter contentPlaceholderPresenter() {
            // The module turns the concrete presenter into the ContentPlaceholderPresenter that is
            // injected into the fragment.
            return ContentPlaceholderModule_ProvidePresenterFactory.providePresenter(contentPlaceholderModule,
                    contentPlaceholderPresenterImpl());
        }

        private ContentOpener contentOpener() {
            // The opener goes through the component's own ContentOpenerModule, created in the
            // constructor.
            return ContentOpenerModule_ProvideContentOpenerFactory.provideContentOpener(contentOpenerModule, contentOpenerImpl());
        }

        private ResourceProvider resourceProvider() {
            // Built with new directly rather than through a factory. Each call wraps the Context
            // that contextProvider returns at that moment, once per opener.
            return new ResourceProvider(DaggerAppComponent.this.contextProvider.get());
        }

        private LoadContentUseCaseImpl injectLoadContentUseCaseImpl(LoadContentUseCaseImpl instance) {
            // Same base-class member injection as the delete use case: only the schedulers are
            // set, taken from the enclosing provider.
            BaseUseCase_MembersInjector.injectRxSchedulers(instance, DaggerAppComponent.this.rxSchedulersProvider.get());
            return instance;
        }

        private ContentPlaceholderFragment injectContentPlaceholderFragment(ContentPlaceholderFragment fragment) {
            // Only the presenter is injected into the fragment. Building it triggers the full
            // chain described at contentPlaceholderPresenterImpl().
            ContentPlaceholderFragment_MembersInjector.injectPresenter(fragment, contentPlaceholderPresenter());
            return fragment;
        }

        @Override
        public void inject(ContentPlaceholderFragment fragment) {
            injectContentPlaceholderFragment(fragment);
        }

        /**
         * Only the placeholder module comes from the caller, and it also supplies the module,
         * section and item values. The opener and content use-case modules are created here, one
         * per component instance.
         */
        private ContentPlaceholderComponentImpl(ContentPlaceholderModule contentPlaceholderModule) {
            this.contentPlaceholderModule = contentPlaceholderModule;
            contentOpenerModule = new ContentOpenerModule();
            contentUseCaseModule = new ContentUseCaseModule();
        }
    }
}
