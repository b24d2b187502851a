/*
 * Builds and holds the app's dependency graph as a Dagger component. The constructor stores
 * fifteen modules, and initialize() wires the app-wide providers. The long-lived ones (HTTP
 * client, APIs, settings, credentials store, badge manager, e-learning sources) are wrapped in
 * DoubleCheck, so each is built once per component. Every create* method checks its module for
 * null and returns a new inner subcomponent. Each subcomponent rebuilds its presenter or service
 * graph on every inject call and reaches shared objects only through the outer provider fields.
 * injectApp sets up the application, including a DispatchingAndroidInjector whose only entry is
 * MyFirebaseMessagingService.
 */
package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.CalriZoEduAppMembersInjector;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.PasswordResetApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.ConnectivityChecker;
import com.calrizo.calrizo.api.connectivity.ConnectivityCheckerFactory;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.api.quiz.QuizApi;
import com.calrizo.calrizo.api.quiz.QuizApiImpl;
import com.calrizo.calrizo.api.schedule.ScheduleApi;
import com.calrizo.calrizo.api.schedule.ScheduleApiImpl;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.api.service.chat.ChatService;
import com.calrizo.calrizo.api.service.chat.ChatServiceFactory;
import com.calrizo.calrizo.api.service.chat.ChatServiceImpl;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.api.service.chat.ChatServiceModuleFactory;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.api.service.file.FileApiImpl;
import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.api.tenant.TenantServiceImpl;
import com.calrizo.calrizo.api.tenant.TenantServiceImplFactory;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.user.UserApiImpl;
import com.calrizo.calrizo.api.community.CommunityApi;
import com.calrizo.calrizo.api.community.CommunityApiImpl;
import com.calrizo.calrizo.background.language.BroadcastSenderFactory;
import com.calrizo.calrizo.background.language.LanguagePresenter;
import com.calrizo.calrizo.background.language.LanguagePresenterFactory;
import com.calrizo.calrizo.background.language.LanguageService;
import com.calrizo.calrizo.background.language.LanguageServiceFieldSetters;
import com.calrizo.calrizo.background.language.LanguageServiceInjector;
import com.calrizo.calrizo.background.language.LanguageServiceModule;
import com.calrizo.calrizo.background.language.LanguageSetter;
import com.calrizo.calrizo.background.language.LanguageSetterFactory;
import com.calrizo.calrizo.background.language.LanguageViewFactory;
import com.calrizo.calrizo.background.modules.LoadModulesBroadcasterFactory;
import com.calrizo.calrizo.background.modules.LoadModulesInjector;
import com.calrizo.calrizo.background.modules.LoadModulesListenerFactory;
import com.calrizo.calrizo.background.modules.LoadModulesModule;
import com.calrizo.calrizo.background.modules.LoadModulesPresenter;
import com.calrizo.calrizo.background.modules.LoadModulesPresenterFactory;
import com.calrizo.calrizo.background.modules.LoadModulesPresenterImpl;
import com.calrizo.calrizo.background.modules.LoadModulesPresenterImplFactory;
import com.calrizo.calrizo.background.modules.LoadModulesService;
import com.calrizo.calrizo.background.modules.LoadModulesServiceFieldSetters;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeCollaborationInjector;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeServiceInjector;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncComponent;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncModule;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncer;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncerImpl;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncerImpl_Factory;
import com.calrizo.calrizo.background.synchronize.filebadgesync.ProvideFileSyncerFactory;
import com.calrizo.calrizo.background.synchronize.filebadgesync.ProvideServiceHelperFactory;
import com.calrizo.calrizo.background.synchronize.filebadgesync.SynchronizeFileBadgeService;
import com.calrizo.calrizo.background.synchronize.filebadgesync.SynchronizeFileBadgeServiceCollaboration;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.base.conversations.ConversationWriter;
import com.calrizo.calrizo.base.conversations.ConversationWriterImpl;
import com.calrizo.calrizo.base.conversations.ConversationWriterImplFactory;
import com.calrizo.calrizo.base.conversations.ConversationWriterModuleFactory;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.base.conversations.ConversationsRepository;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImpl;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImplFactory;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryModuleFactory;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriter;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriterImpl;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriterImplFactory;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriterModuleFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesInjector;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModule;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModuleProvideBroadcastManagerFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModuleProvideHandlerFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModuleProvideListenerFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesProcessorFactory;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesService;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesServiceFieldInjector;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesInjector;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModule;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModuleProvideBroadcastManagerFactory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModuleProvideFileDeleterFactory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModuleProvideListenerFactory;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesService;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesServiceFieldInjector;
import com.calrizo.calrizo.bg.fileactions.delete.FileDeleterImpl;
import com.calrizo.calrizo.bg.fileactions.delete.FileDeleterImplFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesBroadcasterFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesInjector;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesListenerFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesMembersInjector;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesModule;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesService;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesWorker;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesWorkerImpl;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesWorkerImplFactory;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesWorkerProvider;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileBroadcasterFactory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileInjector;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileListenerFactory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileMembersInjector;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileModule;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileService;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileWorker;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileWorkerImpl;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileWorkerImplFactory;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileWorkerProvider;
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
import com.calrizo.calrizo.bg.folder.FolderLoader;
import com.calrizo.calrizo.bg.folder.FolderLoaderImpl;
import com.calrizo.calrizo.bg.folder.FolderLoaderImplFactory;
import com.calrizo.calrizo.bg.folder.FolderModule;
import com.calrizo.calrizo.bg.folder.FolderModuleBroadcasterFactory;
import com.calrizo.calrizo.bg.folder.FolderModuleLoaderFactory;
import com.calrizo.calrizo.bg.folder.FolderModuleViewFactory;
import com.calrizo.calrizo.bg.folder.FolderService;
import com.calrizo.calrizo.bg.folder.FolderServiceInjector;
import com.calrizo.calrizo.bg.folder.FolderServiceSetter;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.BroadcasterProviderFactory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsModule;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsService;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsServiceInjector;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.ModuleDetailsLoader;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.ModuleDetailsLoaderImpl;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.ModuleDetailsLoaderImplFactory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.ModuleDetailsLoaderProviderFactory;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.ModuleDetailsServiceFieldSetters;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.ModuleDetailsViewProviderFactory;
import com.calrizo.calrizo.bg.participants.LoadParticipantsModule;
import com.calrizo.calrizo.bg.participants.LoadParticipantsService;
import com.calrizo.calrizo.bg.participants.LoadParticipantsServiceInjector;
import com.calrizo.calrizo.bg.participants.ParticipantsBroadcasterProviderFactory;
import com.calrizo.calrizo.bg.participants.ParticipantsLoader;
import com.calrizo.calrizo.bg.participants.ParticipantsLoaderImpl;
import com.calrizo.calrizo.bg.participants.ParticipantsLoaderImplFactory;
import com.calrizo.calrizo.bg.participants.ParticipantsLoaderProviderFactory;
import com.calrizo.calrizo.bg.participants.ParticipantsServiceFieldSetters;
import com.calrizo.calrizo.bg.participants.ParticipantsViewProviderFactory;
import com.calrizo.calrizo.bg.profile.ProfileBroadcasterFactory;
import com.calrizo.calrizo.bg.profile.ProfileInteractor;
import com.calrizo.calrizo.bg.profile.ProfileInteractorFactory;
import com.calrizo.calrizo.bg.profile.ProfileService;
import com.calrizo.calrizo.bg.profile.ProfileServiceInjector;
import com.calrizo.calrizo.bg.profile.ProfileServiceModule;
import com.calrizo.calrizo.bg.profile.ProfileServiceSetters;
import com.calrizo.calrizo.bg.profile.ProfileSyncInteractor;
import com.calrizo.calrizo.bg.profile.ProfileSyncInteractorFactory;
import com.calrizo.calrizo.bg.profile.ProfileViewFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureBroadcasterFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureInteractor;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureInteractorFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureServiceInjector;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureServiceModule;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureServiceSetters;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureSyncInteractor;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureSyncInteractorFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureViewFactory;
import com.calrizo.calrizo.bg.profilepicture.UploadProfilePictureService;
import com.calrizo.calrizo.bg.schedule.GetScheduleService;
import com.calrizo.calrizo.bg.schedule.GetScheduleService_MembersInjector;
import com.calrizo.calrizo.bg.schedule.ScheduleBroadcastManagerFactory;
import com.calrizo.calrizo.bg.schedule.ScheduleListenerFactory;
import com.calrizo.calrizo.bg.schedule.ScheduleServiceComponent;
import com.calrizo.calrizo.bg.schedule.ScheduleServiceModule;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncer;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncerFactory;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncerImpl;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncerImpl_Factory;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncHostFactory;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncRunner;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncRunnerFactory;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncService;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncServiceComponent;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncServiceModule;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncService_MembersInjector;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncTaskFactory;
import com.calrizo.calrizo.bg.synchronize.filesync.BroadcasterFactory;
import com.calrizo.calrizo.bg.synchronize.filesync.CollaborationServiceInjector;
import com.calrizo.calrizo.bg.synchronize.filesync.ControllerFactory;
import com.calrizo.calrizo.bg.synchronize.filesync.FileSyncTask;
import com.calrizo.calrizo.bg.synchronize.filesync.FileSyncTaskFactory;
import com.calrizo.calrizo.bg.synchronize.filesync.ListenerFactory;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncController;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncServiceInjector;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncServiceModule;
import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeCollaborationService;
import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeFileListService;
import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeFileListServiceInjector;
import com.calrizo.calrizo.chat.repository.ChatRepository;
import com.calrizo.calrizo.chat.repository.ChatRepositoryImpl;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule_ProvideChatRepositoryFactory;
import com.calrizo.calrizo.community.usecase.CommunityMembersProvider;
import com.calrizo.calrizo.community.usecase.CommunityUseCaseModule;
import com.calrizo.calrizo.community.usecase.FilterListProvider;
import com.calrizo.calrizo.community.usecase.RemoveItemProvider;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseFactory;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseImpl;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCase;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCaseFactory;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCaseImpl;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCase;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCaseFactory;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCaseImpl;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSource;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceFactory;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceImpl;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceProvider;
import com.calrizo.calrizo.core.repository.module.ModuleDbUseCaseProvider;
import com.calrizo.calrizo.core.repository.module.ModuleUserRemoteSource;
import com.calrizo.calrizo.core.repository.module.ModuleUserRemoteSourceFactory;
import com.calrizo.calrizo.core.repository.module.ModuleUserRemoteSourceImpl;
import com.calrizo.calrizo.core.repository.module.ModuleUserRemoteSourceProvider;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.d.k.di.DomainBindings;
import com.calrizo.calrizo.d.k.di.ProvideFileDeleterFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileLoaderFactory;
import com.calrizo.calrizo.d.k.di.ProvideNodeFetchUseCaseFactory;
import com.calrizo.calrizo.d.k.di.ProvideModuleRootIdUseCaseFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileImportFactory;
import com.calrizo.calrizo.d.k.di.ProvideLocalRenameUseCaseFactory;
import com.calrizo.calrizo.d.k.di.ProvideRootIdProviderFactory;
import com.calrizo.calrizo.d.k.di.ProvideRootIdRefresherFactory;
import com.calrizo.calrizo.d.k.di.ProvideRemoteRenameUseCaseFactory;
import com.calrizo.calrizo.d.k.di.ProvideModuleRootNodeUseCaseFactory;
import com.calrizo.calrizo.d.k.di.ProvideNodeFetcherFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileUploaderFactory;
import com.calrizo.calrizo.d.k.di.ProvideSearchNodesUseCaseFactory;
import com.calrizo.calrizo.d.k.di.ProvideDownloadWriterFactory;
import com.calrizo.calrizo.d.k.di.ProvideDownloadSourceFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileRenameStatusUpdaterFactory;
import com.calrizo.calrizo.d.k.di.ProvideFileStatusUpdaterFactory;
import com.calrizo.calrizo.d.k.di.ProvideTextFileUploaderFactory;
import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.d.k.f.files.FileCreatorFactory;
import com.calrizo.calrizo.d.k.f.files.FileCreatorImpl;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractor;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractorFactory;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractorImpl;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncProvider;
import com.calrizo.calrizo.d.k.files.CopyInteractorProvider;
import com.calrizo.calrizo.d.k.files.DeleteFilesInteractor;
import com.calrizo.calrizo.d.k.files.DeleteFilesInteractorFactory;
import com.calrizo.calrizo.d.k.files.DeleteInteractorProvider;
import com.calrizo.calrizo.d.k.files.FileSaveInteractor;
import com.calrizo.calrizo.d.k.files.FileSaveInteractorFactory;
import com.calrizo.calrizo.d.k.files.FileTaskFactory;
import com.calrizo.calrizo.d.k.files.InteractorsModule;
import com.calrizo.calrizo.d.k.files.MoveInteractorProvider;
import com.calrizo.calrizo.d.k.files.RemoteFileInteractor;
import com.calrizo.calrizo.d.k.files.RemoteFileInteractorImpl;
import com.calrizo.calrizo.d.k.files.RemoteInteractorProvider;
import com.calrizo.calrizo.d.k.files.SaveInteractorProvider;
import com.calrizo.calrizo.d.k.files.SyncFilesInteractor;
import com.calrizo.calrizo.d.k.files.SyncFilesInteractorImpl;
import com.calrizo.calrizo.d.k.files.SyncInteractorProvider;
import com.calrizo.calrizo.d.k.tenant.TenantModuleProvider;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;
import com.calrizo.calrizo.d.k.tenant.TenantRepositoryImpl;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.data.fileload.FileLoaderImpl_Factory;
import com.calrizo.calrizo.data.fileupload.FileUploaderImpl_Factory;
import com.calrizo.calrizo.data.fileuploadtext.TextFileUploaderImpl_Factory;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorFactory;
import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractorImpl;
import com.calrizo.calrizo.data.nodecache.RootIdProvider;
import com.calrizo.calrizo.data.nodecache.RootIdProviderImpl;
import com.calrizo.calrizo.data.nodecache.RootIdProviderImpl_Factory;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl;
import com.calrizo.calrizo.data.nodecache.RootIdRefresherImpl_Factory;
import com.calrizo.calrizo.data.nodes.ModuleRootIdActionFactory;
import com.calrizo.calrizo.data.nodes.ModuleRootIdUseCase;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeAction;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeActionFactory;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.data.session.SharedCredentialsStore;
import com.calrizo.calrizo.data.session.SharedCredentialsStoreFactory;
import com.calrizo.calrizo.di.network.PasswordResetApiFactory;
import com.calrizo.calrizo.di.network.ContextFactory;
import com.calrizo.calrizo.di.network.ContextModule;
import com.calrizo.calrizo.di.network.ExternalFilesDirFactory;
import com.calrizo.calrizo.di.network.MainApiFactory;
import com.calrizo.calrizo.di.network.ModuleServiceFactory;
import com.calrizo.calrizo.di.network.NetworkModule;
import com.calrizo.calrizo.di.network.NetworkStatusFactory;
import com.calrizo.calrizo.di.network.OkHttpClientFactory;
import com.calrizo.calrizo.di.network.ProfileServiceFactory;
import com.calrizo.calrizo.di.network.RetrofitBuilderFactory;
import com.calrizo.calrizo.di.network.TenantServiceFactory;
import com.calrizo.calrizo.di.network.UserServiceFactory;
import com.calrizo.calrizo.di.network.UserSearchApiFactory;
import com.calrizo.calrizo.domain.moduledb.ModuleDbSaver;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersFetcherProvider;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersLocalSyncerProvider;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersMapperProvider;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersModule;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersRemoteFetcher;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersRemoteFetcherFactory;
import com.calrizo.calrizo.domain.moduleusers.ModuleUsersUseCase;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUserDbMapper;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersDeleteUseCase;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersLocalSyncer;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersMapper;
import com.calrizo.calrizo.domain.profile.ProfileImageUseCase;
import com.calrizo.calrizo.domain.profile.ProfilePictureUploaderFactory;
import com.calrizo.calrizo.domain.profile.ProfileLanguageLoader;
import com.calrizo.calrizo.domain.profile.ProfileLanguageLoaderFactory;
import com.calrizo.calrizo.domain.profile.ProfileLanguageUseCase;
import com.calrizo.calrizo.domain.profile.ProfileModule;
import com.calrizo.calrizo.domain.profile.ProfileModuleLanguageProvider;
import com.calrizo.calrizo.domain.profile.ProfileModuleProfileProvider;
import com.calrizo.calrizo.domain.profile.ProfileModuleSaveProvider;
import com.calrizo.calrizo.domain.profile.ProfileModuleUpdateProvider;
import com.calrizo.calrizo.domain.profile.ProfileModuleUserIdProvider;
import com.calrizo.calrizo.domain.profile.ProfileModuleUserProvider;
import com.calrizo.calrizo.domain.profile.ProfilePictureUploader;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;
import com.calrizo.calrizo.domain.profile.ProfileSaver;
import com.calrizo.calrizo.domain.profile.ProfileUpdateUseCase;
import com.calrizo.calrizo.domain.profile.ProfileUpdater;
import com.calrizo.calrizo.domain.profile.ProfileUpdaterFactory;
import com.calrizo.calrizo.domain.profile.UserFetcher;
import com.calrizo.calrizo.domain.profile.UserFetcherFactory;
import com.calrizo.calrizo.domain.profile.UserIdFetcher;
import com.calrizo.calrizo.domain.profile.UserIdFetcherFactory;
import com.calrizo.calrizo.domain.profile.UserIdUseCase;
import com.calrizo.calrizo.domain.profile.UserResponseUseCase;
import com.calrizo.calrizo.domain.repository.analytics.ProfileModule_ProvideProfileRepositoryFactory;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepositoryImpl;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepositoryImpl_Factory;
import com.calrizo.calrizo.domain.repository.elearning.ElearningModule;
import com.calrizo.calrizo.domain.repository.elearning.ElearningModule_ProvideCertificateSourceFactory;
import com.calrizo.calrizo.domain.repository.elearning.ElearningModule_ProvideElearningRepositoryFactory;
import com.calrizo.calrizo.domain.repository.elearning.ElearningModule_ProvideProgressSourceFactory;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepository;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepositoryImpl_Factory;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher_Factory;
import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher_MembersInjector;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameAction;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchAction;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchActionFactory;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchUseCase;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameAction;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameActionFactory;
import com.calrizo.calrizo.domain.usecases.di.remoterename.RemoteRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesActionFactory;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsModule;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsModuleFactory;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepositoryFactory;
import com.calrizo.calrizo.elearningremote.ElearningRemoteModule;
import com.calrizo.calrizo.elearningremote.ElearningRemoteModuleFactory;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSourceImpl;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSourceImpl_Factory;
import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl_Factory;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingService;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingServiceSubcomponent;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingService_MembersInjector;
import com.calrizo.calrizo.files.delete.DeleteFileTask;
import com.calrizo.calrizo.files.delete.DeleteFileTaskFactory;
import com.calrizo.calrizo.files.download.FileWriterTaskFactory;
import com.calrizo.calrizo.files.download.NetworkDownloadTaskFactory;
import com.calrizo.calrizo.files.node.NodeFetcher;
import com.calrizo.calrizo.files.node.NodeFetcherFactory;
import com.calrizo.calrizo.files.node.NodeFetcherImpl;
import com.calrizo.calrizo.files.rename.FileRenameStatusUpdater;
import com.calrizo.calrizo.files.rename.FileRenameStatusUpdaterImpl;
import com.calrizo.calrizo.files.status.FileStatusUpdater;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;
import com.calrizo.calrizo.files.usecase.FileOpenUseCaseProvider;
import com.calrizo.calrizo.files.usecase.FileStoreProvider;
import com.calrizo.calrizo.files.usecase.FilesUseCaseModule;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCaseFactory;
import com.calrizo.calrizo.gradebook.GradeBookDataSource;
import com.calrizo.calrizo.gradebook.GradeBookDataSourceImpl;
import com.calrizo.calrizo.gradebook.GradeBookModule;
import com.calrizo.calrizo.gradebook.GradeBookModule_ProvideGradeBookDataSourceFactory;
import com.calrizo.calrizo.gradebook.storage.GradeBookWriter;
import com.calrizo.calrizo.gradebook.storage.GradeBookWriterImpl_Factory;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.gradebook2.GradebookModule_ProvideGradeBookWriterFactory;
import com.calrizo.calrizo.gradebook2.GradebookModule_ProvideGradingServiceFactory;
import com.calrizo.calrizo.gradebook2.GradingService;
import com.calrizo.calrizo.gradebook2.GradingServiceImpl;
import com.calrizo.calrizo.gradebook2.GradingServiceImpl_Factory;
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
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.launchlink.LaunchLinkStore;
import com.calrizo.calrizo.launchlink.LaunchLinkStoreFactory;
import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.module.ModuleServiceImpl;
import com.calrizo.calrizo.module.ModuleServiceImpl_Factory;
import com.calrizo.calrizo.modules.GetModulesUseCase;
import com.calrizo.calrizo.modules.GetModulesUseCaseImpl;
import com.calrizo.calrizo.modules.GetModulesUseCaseImplFactory;
import com.calrizo.calrizo.modules.ModulesModule;
import com.calrizo.calrizo.modules.ModulesModuleBindFactory;
import com.calrizo.calrizo.profile.ProfileApi;
import com.calrizo.calrizo.profile.ProfileServiceImpl;
import com.calrizo.calrizo.profile.ProfileServiceImpl_Factory;
import com.calrizo.calrizo.schedule.ScheduleModuleBindFactory;
import com.calrizo.calrizo.schedule.ScheduleUseCase;
import com.calrizo.calrizo.schedule.ScheduleUseCaseImpl;
import com.calrizo.calrizo.schedule.ScheduleUseCaseImplFactory;
import com.calrizo.calrizo.sections.NodeUseCase;
import com.calrizo.calrizo.sections.NodeUseCaseImpl;
import com.calrizo.calrizo.sections.NodeUseCaseImplFactory;
import com.calrizo.calrizo.sections.QuizSessionUseCase;
import com.calrizo.calrizo.sections.QuizSessionUseCaseImpl;
import com.calrizo.calrizo.sections.QuizSessionUseCaseImplFactory;
import com.calrizo.calrizo.sections.SectionInfoUseCase;
import com.calrizo.calrizo.sections.SectionInfoUseCaseImpl;
import com.calrizo.calrizo.sections.SectionInfoUseCaseImplFactory;
import com.calrizo.calrizo.sections.SectionListUseCase;
import com.calrizo.calrizo.sections.SectionListUseCaseImpl;
import com.calrizo.calrizo.sections.SectionListUseCaseImplFactory;
import com.calrizo.calrizo.sections.SectionModule;
import com.calrizo.calrizo.sections.SectionModuleBindNodeFactory;
import com.calrizo.calrizo.sections.SectionModuleBindQuizSessionFactory;
import com.calrizo.calrizo.sections.SectionModuleBindSectionInfoFactory;
import com.calrizo.calrizo.sections.SectionModuleBindSectionListFactory;
import com.calrizo.calrizo.sections.SectionModuleBindSectionSaveFactory;
import com.calrizo.calrizo.sections.SectionSaveUseCase;
import com.calrizo.calrizo.sections.SectionSaveUseCaseImplFactory;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.session.login.LoginRepositoryFactory;
import com.calrizo.calrizo.session.login.LoginRepositoryImpl;
import com.calrizo.calrizo.session.login.remote.PushApi;
import com.calrizo.calrizo.session.login.remote.PushApiImpl;
import com.calrizo.calrizo.session.login.remote.PushApiImplFactory;
import com.calrizo.calrizo.session.login.remote.PushApiModule;
import com.calrizo.calrizo.session.login.remote.PushApiModuleFactory;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.settings.SettingsModule;
import com.calrizo.calrizo.settings.SettingsModuleProvideAppSettingsFactory;
import com.calrizo.calrizo.settings.SettingsModuleProvideCredentialsFactory;
import com.calrizo.calrizo.settings.SettingsModuleProvideServiceSettingsFactory;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.settings.SharedAppSettingsFactory;
import com.calrizo.calrizo.settings.SharedServiceSettingsFactory;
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
import com.calrizo.calrizo.translations.TranslationsModule;
import com.calrizo.calrizo.translations.TranslationsModule_ProvideTranslationsServiceFactory;
import com.calrizo.calrizo.translations.TranslationsService;
import com.calrizo.calrizo.translations.TranslationsServiceImpl;
import com.calrizo.calrizo.translations.TranslationsServiceImpl_Factory;
import com.calrizo.calrizo.ui.activity.ActivitiesActivity;
import com.calrizo.calrizo.ui.activity.ActivitiesActivityInjector;
import com.calrizo.calrizo.ui.activity.ActivitiesActivity_MembersInjector;
import com.calrizo.calrizo.ui.activity.ActivitiesModule;
import com.calrizo.calrizo.ui.activity.ActivitiesModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.activity.ActivitiesModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.activity.ActivitiesPresenter;
import com.calrizo.calrizo.ui.activity.ActivitiesPresenterImpl;
import com.calrizo.calrizo.ui.activity.ActivitiesPresenterImpl_Factory;
import com.calrizo.calrizo.ui.chat.InboxActivity;
import com.calrizo.calrizo.ui.chat.InboxActivityInjector;
import com.calrizo.calrizo.ui.chat.InboxModule;
import com.calrizo.calrizo.ui.chat.InboxPresenterInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragment;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragmentInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragmentPresenterInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenter;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenterFactory;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenterImpl;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenterInjector;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragment;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragmentInjector;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatModule;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatPresenter;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatPresenterImpl;
import com.calrizo.calrizo.ui.chat.fragment.BasicExtraFactory;
import com.calrizo.calrizo.ui.chat.fragment.ConversationIdFactory;
import com.calrizo.calrizo.ui.chat.fragment.ConversationTypeFactory;
import com.calrizo.calrizo.ui.chat.fragment.FragmentPresenterInjector;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragment;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragmentModule;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragmentSubcomponent;
import com.calrizo.calrizo.ui.chat.fragment.InboxPresenter;
import com.calrizo.calrizo.ui.chat.fragment.InboxPresenterFactory;
import com.calrizo.calrizo.ui.chat.fragment.InboxPresenterImpl;
import com.calrizo.calrizo.ui.chat.fragment.PresenterViewInjector;
import com.calrizo.calrizo.ui.chat.fragment.UserIdFactory;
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
import com.calrizo.calrizo.ui.community.filter.FilterActivity;
import com.calrizo.calrizo.ui.community.filter.FilterActivityHelperInjector;
import com.calrizo.calrizo.ui.community.filter.FilterComponent;
import com.calrizo.calrizo.ui.community.filter.FilterController;
import com.calrizo.calrizo.ui.community.filter.FilterModule;
import com.calrizo.calrizo.ui.community.filter.FilterModule_ProvideFilterControllerFactory;
import com.calrizo.calrizo.ui.community.filter.FilterModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.community.filter.FilterModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.community.filter.FilterPresenter;
import com.calrizo.calrizo.ui.community.filter.FilterPresenterFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterListFragment;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterListFragmentInjector;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionComponent;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionController;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionControllerFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule_ProvideHelperFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionPresenter;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionPresenterFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewComponent;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewController;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewControllerFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewFragment;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewFragmentInjector;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewModule;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewPresenter;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewPresenterFactory;
import com.calrizo.calrizo.ui.config.ConfigActivity;
import com.calrizo.calrizo.ui.config.ConfigActivityInjector;
import com.calrizo.calrizo.ui.config.ConfigActivityMembersInjector;
import com.calrizo.calrizo.ui.config.ConfigModule;
import com.calrizo.calrizo.ui.config.ConfigModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.config.ConfigModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.config.ConfigPresenter;
import com.calrizo.calrizo.ui.config.ConfigPresenterImpl;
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
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager_Factory;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivityMembersInjector;
import com.calrizo.calrizo.ui.module.ModuleOverviewMembersInjector;
import com.calrizo.calrizo.ui.module.ModuleOverviewModule;
import com.calrizo.calrizo.ui.module.ModuleOverviewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityMembersInjector;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenter;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenterImpl;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivityPresenterImplFactory;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationMembersInjector;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationModule;
import com.calrizo.calrizo.ui.module.collaboration.filebadge.CollaborationBadgeReceiverFactory;
import com.calrizo.calrizo.ui.module.collaboration.filebadge.CollaborationPresenterFactory;
import com.calrizo.calrizo.ui.module.collaboration.filebadge.CollaborationPresenterModule;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragment;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentInjector;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentMembersInjector;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentModule;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationModelPresenter;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenterImpl;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenterImplFactory;
import com.calrizo.calrizo.ui.module.collaboration.fragment.presenter.CollabViewModule;
import com.calrizo.calrizo.ui.module.collaboration.fragment.presenter.CollabViewProvider;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivity;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityInjector;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityMembersInjector;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityModule;
import com.calrizo.calrizo.ui.module.content.activity.ContentSection;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionFactory;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionManager;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionPresenter;
import com.calrizo.calrizo.ui.module.content.activity.ContentViewFactory;
import com.calrizo.calrizo.ui.module.content.activity.FolderFactory;
import com.calrizo.calrizo.ui.module.content.activity.ModuleIdFactory;
import com.calrizo.calrizo.ui.module.content.activity.SectionIdFactory;
import com.calrizo.calrizo.ui.module.content.activity.SectionPresenterFactory;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.BadgeSyncModule;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.BadgeSyncModule_ProvideCallbackFactory;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.FileBadgeReceiver;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.FileBadgeReceiver_Factory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragment;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragmentInjector;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderInjector;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderPresenter;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderPresenterImpl;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderRouter;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.PresenterImplFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.SectionsViewFactory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync.FileListReceiver;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync.FileListReceiver_Factory;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync.FileSyncModule;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.filelistsync.FileSyncModule_ProvideFactory;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.ContentSectionListFragment;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListInjector;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListModule;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListViewFactory;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionPresenterImpl;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionPresenterImplFactory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningSectionPresenterImpl;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningSectionPresenter_Factory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragment;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragmentModule;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragmentPresenterInjector;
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
import com.calrizo.calrizo.ui.module.content.filetype.interactor.BadgeSyncModuleFactory;
import com.calrizo.calrizo.ui.module.content.filetype.interactor.FileBadgeSyncFragmentFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.ModuleDbFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.PresenterFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizPresenterImpl;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizPresenterImplFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragment;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragmentComponent;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragmentFieldInjector;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeModule;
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
import com.calrizo.calrizo.ui.module.content.textcontent.views.CustomWebView;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity_MembersInjector;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewComponent;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule_ProvideUrlFactory;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewPresenterImpl;
import com.calrizo.calrizo.ui.module.eventdetails.DefaultEventDetailsPresenter;
import com.calrizo.calrizo.ui.module.eventdetails.DefaultEventDetailsPresenterFactory;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsActivity;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsActivityInjector;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsComponent;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsModule;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsPresenter;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsPresenterProvider;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsViewProvider;
import com.calrizo.calrizo.ui.module.eventdetails.GlobalCalendarProvider;
import com.calrizo.calrizo.ui.module.eventdetails.ScheduleEventProvider;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivity;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivityInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivityPresenterInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenter;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenterImpl_Factory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFilePresenterImpl_MembersInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragment;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragmentComponent;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragment_MembersInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideFolderFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideFolderPresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideFolderTypeFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideModuleDbFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideSectionIdFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectPresenter;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectPresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectPresenterImpl_Factory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ImportModeFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectComponent;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectFragment;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenter;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectPresenterImplFactory;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectViewFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsInjector;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule_ProvideFileFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenter;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenterImpl;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsPresenterInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryActivity;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryMembersInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryModule;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryPresenter;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryPresenterFactory;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryPresenterImpl;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FragmentBinder;
import com.calrizo.calrizo.ui.module.filepreview.FileListSync;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivity;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivityInjector;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewComponent;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewPresenter;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewUseCase;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewUseCase_Factory;
import com.calrizo.calrizo.ui.module.filepreview.filelistsync.FileListSyncModule;
import com.calrizo.calrizo.ui.module.filepreview.filelistsync.FileListSyncReceiver;
import com.calrizo.calrizo.ui.module.filepreview.filelistsync.FileListSyncReceiverFactory;
import com.calrizo.calrizo.ui.module.filepreview.filelistsync.FileSyncFactory;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.FileModelFactory;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePresenterFactory;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePresenterImplFactory;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewFragment;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewFragmentComponent;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewPresenter;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewPresenterImpl;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewPresenterInjector;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewViewFactory;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewFragment;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewMembersInjector;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenter;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenterFactory;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenterImpl;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewPresenterImplFactory;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewViewFactory;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivity;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivityInjector;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesMembersInjector;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesModule;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenter;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenterFactory;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenterImpl;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenterImplFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragment;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentComponent;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentInjector;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule_ProvideGradesFragmentFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule_ProvideGradesIdFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule_ProvideGradesPresenterFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesPresenter;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesViewModel;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;
import com.calrizo.calrizo.ui.module.loading.LoadingRelayImpl_Factory;
import com.calrizo.calrizo.ui.module.loading.LoadingRelayModule;
import com.calrizo.calrizo.ui.module.loading.LoadingRelayModule_ProvideLoadingRelayFactory;
import com.calrizo.calrizo.ui.module.more.ModulePresenter;
import com.calrizo.calrizo.ui.module.more.ModulePresenterBase;
import com.calrizo.calrizo.ui.module.more.ModulePresenterImpl;
import com.calrizo.calrizo.ui.module.more.ModulePresenterProvider;
import com.calrizo.calrizo.ui.module.more.MoreFragment;
import com.calrizo.calrizo.ui.module.more.MoreFragmentInjections;
import com.calrizo.calrizo.ui.module.more.MoreFragmentModule;
import com.calrizo.calrizo.ui.module.more.inject.MoreModule;
import com.calrizo.calrizo.ui.module.more.inject.MorePresenter;
import com.calrizo.calrizo.ui.module.more.inject.MorePresenterFactory;
import com.calrizo.calrizo.ui.module.more.inject.MoreViewFactory;
import com.calrizo.calrizo.ui.module.overview.ModuleDetailsPresenter;
import com.calrizo.calrizo.ui.module.overview.ModuleOverviewPresenter;
import com.calrizo.calrizo.ui.module.overview.ModuleOverviewPresenterFactory;
import com.calrizo.calrizo.ui.module.overview.OverviewFragment;
import com.calrizo.calrizo.ui.module.overview.OverviewFragmentInjector;
import com.calrizo.calrizo.ui.module.overview.OverviewFragmentListener;
import com.calrizo.calrizo.ui.module.overview.OverviewModule;
import com.calrizo.calrizo.ui.module.overview.OverviewPresenter;
import com.calrizo.calrizo.ui.module.overview.OverviewPresenterFactory;
import com.calrizo.calrizo.ui.module.overview.OverviewViewFactory;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsModule;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsModule_ProvideLoaderFactory;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsReceiver;
import com.calrizo.calrizo.ui.module.overview.receiver.ModuleDetailsReceiver_Factory;
import com.calrizo.calrizo.ui.module.schedule.ScheduleComponent;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragment;
import com.calrizo.calrizo.ui.module.schedule.ScheduleMembersInjector;
import com.calrizo.calrizo.ui.module.schedule.ScheduleModule;
import com.calrizo.calrizo.ui.module.schedule.ScheduleModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.schedule.SchedulePresenter;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragment;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragmentInjector;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragment_MembersInjector;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenter;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenterImpl;
import com.calrizo.calrizo.ui.modulelist.ModuleListPresenterImpl_Factory;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragment;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentComponent;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentInjector;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentModule;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewPresenter;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewPresenterFactory;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewPresenterImplFactory;
import com.calrizo.calrizo.ui.participant.ParticipantActivity;
import com.calrizo.calrizo.ui.participant.ParticipantActivityInjector;
import com.calrizo.calrizo.ui.participant.ParticipantComponent;
import com.calrizo.calrizo.ui.participant.ParticipantFactory;
import com.calrizo.calrizo.ui.participant.ParticipantModule;
import com.calrizo.calrizo.ui.participant.ParticipantPresenter;
import com.calrizo.calrizo.ui.participant.ParticipantPresenterFactory;
import com.calrizo.calrizo.ui.participant.ParticipantPresenterImpl;
import com.calrizo.calrizo.ui.participant.ParticipantPresenterImplFactory;
import com.calrizo.calrizo.ui.participant.ParticipantViewFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsActivity;
import com.calrizo.calrizo.ui.participants.ParticipantsActivityMembersInjector;
import com.calrizo.calrizo.ui.participants.ParticipantsComponent;
import com.calrizo.calrizo.ui.participants.ParticipantsFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsModule;
import com.calrizo.calrizo.ui.participants.ParticipantsModule_ProvideModuleFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.participants.ParticipantsPresenter;
import com.calrizo.calrizo.ui.profile.ProfileActivity;
import com.calrizo.calrizo.ui.profile.ProfileActivityInjector;
import com.calrizo.calrizo.ui.profile.ProfileActivityMembersInjector;
import com.calrizo.calrizo.ui.profile.ProfilePresenter;
import com.calrizo.calrizo.ui.profile.ProfilePresenterImpl;
import com.calrizo.calrizo.ui.profile.ProfilePresenterImplFactory;
import com.calrizo.calrizo.ui.profile.ProfilePresenterProvidesFactory;
import com.calrizo.calrizo.ui.profile.ProfileRouter;
import com.calrizo.calrizo.ui.profile.ProfileViewProvidesFactory;
import com.calrizo.calrizo.ui.profile.broadcast.ProfileReceiver;
import com.calrizo.calrizo.ui.profile.broadcast.ProfileReceiverFactory;
import com.calrizo.calrizo.ui.profile.broadcast.ProfileReceiverModule;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragment;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragmentInjector;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragmentMembersInjector;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordModule;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenterFactory;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenterImpl;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordPresenterProvidesFactory;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordViewProvidesFactory;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragment;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragmentMembersInjector;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewInjector;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewInteractor;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewInteractorFactory;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewInteractorImpl;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewModule;
import com.calrizo.calrizo.ui.profile.profileoverview.ProvideInteractorFactory;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragmentInjector;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragmentPresenterInjector;
import com.calrizo.calrizo.ui.profile.settings.SettingsModulePresenterFactory;
import com.calrizo.calrizo.ui.profile.settings.SettingsModuleViewFactory;
import com.calrizo.calrizo.ui.profile.settings.SettingsPresenter;
import com.calrizo.calrizo.ui.profile.settings.SettingsPresenterImpl;
import com.calrizo.calrizo.ui.profile.settings.SettingsPresenterImplFactory;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileFragment;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileInjector;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileModule;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfilePresenterImpl;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfilePresenterImpl_Factory;
import com.calrizo.calrizo.ui.profile.webview.WebViewFragment;
import com.calrizo.calrizo.ui.profile.webview.WebViewInjector;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenter;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenterImpl_Factory;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenterInjector;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.calrizo.calrizo.ui.pspdfkit.PdfActivityMembers;
import com.calrizo.calrizo.ui.pspdfkit.PdfActivityMembersInjector;
import com.calrizo.calrizo.ui.pspdfkit.PdfDocumentProvider;
import com.calrizo.calrizo.ui.pspdfkit.PdfModule;
import com.calrizo.calrizo.ui.pspdfkit.PdfNavigatorProvider;
import com.calrizo.calrizo.ui.pspdfkit.PdfPresenter;
import com.calrizo.calrizo.ui.pspdfkit.PdfPresenterFactory;
import com.calrizo.calrizo.ui.pspdfkit.PdfSettingsProvider;
import com.calrizo.calrizo.ui.pspdfkit.PdfViewModel;
import com.calrizo.calrizo.ui.pspdfkit.PdfViewModelFactory;
import com.calrizo.calrizo.ui.recentfiles.FileModelProvider;
import com.calrizo.calrizo.ui.recentfiles.ModuleIdProvider;
import com.calrizo.calrizo.ui.recentfiles.PresenterProvider;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesActivity;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesMembersInjector;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesModule;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesPresenter;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesPresenterImpl;
import com.calrizo.calrizo.ui.recentfiles.ViewProvider;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordActivity;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordActivityInjector;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordActivity_MembersInjector;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordModule;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivity;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivityInjector;
import com.calrizo.calrizo.ui.splash.SplashActivity;
import com.calrizo.calrizo.ui.splash.SplashActivityComponent;
import com.calrizo.calrizo.ui.splash.SplashActivity_MembersInjector;
import com.calrizo.calrizo.ui.splash.SplashModule;
import com.calrizo.calrizo.ui.splash.SplashModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.splash.SplashModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.splash.SplashPresenter;
import com.calrizo.calrizo.ui.splash.SplashPresenterImpl;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivityFieldSetter;
import com.calrizo.calrizo.ui.tenant.TenantActivityInjector;
import com.calrizo.calrizo.ui.tenant.TenantModule;
import com.calrizo.calrizo.ui.tenant.TenantPresenter;
import com.calrizo.calrizo.ui.tenant.TenantPresenterFactory;
import com.calrizo.calrizo.ui.tenant.TenantPresenterImpl;
import com.calrizo.calrizo.ui.tenant.TenantPresenterImpl_Factory;
import com.calrizo.calrizo.ui.tenant.TenantViewFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
  /**
   * The first nine module fields, contextModule through loadingRelayModule, are read only inside
   * initialize(). Once the providers exist, nothing else touches them. The six fields from
   * chatServiceModule on are also read later by private helpers and inner subcomponents, which is
   * why every module is kept as a field instead of being used once in the constructor.
   */
  private final ContextModule contextModule;

  private final NetworkModule networkModule;

  private final SettingsModule settingsModule;

  /**
   * This is the analytics ProfileModule, the one that binds ProfileRepository in initialize().
   * Several inner classes declare their own field named profileModule with a different
   * ProfileModule type (domain.profile or ui.profile). Inside those classes the simple name means
   * their own field, not this one.
   */
  private final com.calrizo.calrizo.domain.repository.analytics.ProfileModule profileModule;

  private final ElearningModule elearningModule;

  private final ElearningRemoteModule elearningRemoteModule;

  private final ElearningMetricsModule elearningMetricsModule;

  private final ConversationsModule conversationsModule;

  private final LoadingRelayModule loadingRelayModule;

  /**
   * chatServiceModule and chatRepositoryModule are read by chatService() and chatRepository().
   * loginModule and pushApiModule are read by loginRepository() and by the tenant subcomponent.
   * repositoryModule is read by the file sync, badge sync, import and module-loading
   * subcomponents. gradebookModule is read by the grades and More subcomponents. All of these
   * reads happen after initialize has returned.
   */
  private final ChatServiceModule chatServiceModule;

  private final ChatRepositoryModule chatRepositoryModule;

  private final LoginModule loginModule;

  private final PushApiModule pushApiModule;

  private final RepositoryModule repositoryModule;

  /**
   * This is gradebook2.GradebookModule, with a lower-case b. The grades and More subcomponents
   * also hold a gradebook.GradeBookModule field named gradeBookModule. The two names differ only
   * in the case of one letter, so check which one is meant when editing those classes.
   */
  private final GradebookModule gradebookModule;

  /**
   * Every Provider field below is assigned once, inside initialize(), and never again. None of
   * them is final, because assignment happens after the constructor's field stores. A field
   * holding a DoubleCheck wrapper returns one cached instance for the life of this component. An
   * unwrapped field goes back to its factory on each get(), and nothing in this class caches the
   * result.
   */
  private Provider<Context> contextProvider;

  /**
   * This is the directory passed to FileCreatorFactory, FileSyncTaskFactory and
   * FileBadgeSyncerImpl_Factory by the file subcomponents. It is memoized, so every file creator,
   * sync task and badge syncer built from one component receives the same File object.
   */
  private Provider<File> cacheDirProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * The main remote API. It is read by every BaseApiInjector.setApiService call, every *ApiImpl
   * factory, the chat service constructor, the dashboard presenter and TenantActivity. All of them
   * get this one memoized instance, so they all go through the same Retrofit builder and
   * OkHttpClient.
   */
  private Provider<CalriZoApi> calriZoApiProvider;

  /**
   * Read only by the change-password and reset-password presenters. Both receive this same
   * singleton, built from the shared Retrofit builder by a different networkModule method than the
   * main API.
   */
  private Provider<PasswordResetApi> passwordResetApiProvider;

  private Provider<SharedCredentialsStore> sharedCredentialsStoreProvider;

  /**
   * The session store, and the most widely read provider in this class. Every base activity, every
   * BaseRealmAccessor helper, every BaseApiService and many presenters receive it. Because it is a
   * DoubleCheck singleton, all of them hold the same object.
   */
  private Provider<CredentialsStore> credentialsStoreProvider;

  private Provider<SharedAppSettings> sharedAppSettingsProvider;

  /**
   * The app settings singleton. It goes to base activities, to most presenters, and to sync tasks,
   * download tasks and grading scheme processors. Every reader shares one instance.
   */
  private Provider<AppSettings> appSettingsProvider;

  /**
   * Kept as a raw Provider, so its element type is not checked here. Its only consumer is
   * SettingsModuleProvideServiceSettingsFactory in initialize(), whose memoized result is what the
   * rest of the class reads.
   */
  @SuppressWarnings("rawtypes")
  private Provider sharedServiceSettingsProvider;

  /**
   * The service settings singleton. It is read by the file badge and file list receivers, the
   * collaboration model presenter and the file deleter. It is never read directly by an activity.
   */
  private Provider<ServiceSettings> serviceSettingsProvider;

  /**
   * Each read of this field in the class is a separate get() on an unwrapped factory provider.
   * Services built at different times may therefore hold different UserSearchApi objects. The
   * value feeds every BaseApiInjector.setApiConfig call and the fourth slot of each *ApiImpl
   * factory.
   */
  private Provider<UserSearchApi> userSearchApiProvider;

  /**
   * Unwrapped, but its only consumer is NetworkStatusFactory in initialize(), whose result
   * DoubleCheck memoizes. Nothing else in this class reads the checker directly.
   */
  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  /**
   * Each *Impl provider below is an unwrapped factory. Its result passes through a networkModule
   * method and is memoized by DoubleCheck in the matching interface provider. Code that reads an
   * *Impl provider directly, as some subcomponents do with quizApiImplProvider,
   * tenantServiceImplProvider and conversationsRepositoryImplProvider, gets its object from the
   * unwrapped factory, not from that memoized slot.
   */
  private Provider<FileApiImpl> fileApiImplProvider;

  private Provider<FileApi> fileApiProvider;

  private Provider<CommunityApiImpl> communityApiImplProvider;

  private Provider<CommunityApi> communityApiProvider;

  private Provider<UserApiImpl> userApiImplProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<ScheduleApiImpl> scheduleApiImplProvider;

  private Provider<ScheduleApi> scheduleApiProvider;

  private Provider<QuizApiImpl> quizApiImplProvider;

  private Provider<QuizApi> quizApiProvider;

  private Provider<ModuleServiceImpl> moduleServiceImplProvider;

  private Provider<ModuleService> moduleServiceProvider;

  private Provider<ProfileServiceImpl> profileServiceImplProvider;

  private Provider<ProfileApi> profileApiProvider;

  private Provider<TenantServiceImpl> tenantServiceImplProvider;

  private Provider<TenantService> tenantServiceProvider;

  /**
   * The profile repository built on the memoized profile API. This is the value every base
   * activity receives through BaseActivityInjector.injectRepository.
   */
  private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ElearningRemoteSourceImpl> elearningRemoteSourceImplProvider;

  private Provider<ElearningRemoteSource> elearningRemoteSourceProvider;

  private Provider<ElearningMetricsRepository> elearningMetricsRepositoryProvider;

  /**
   * Raw type: the factory's element type is not spelled out here. It is read only by
   * ElearningModule_ProvideElearningRepositoryFactory, which produces the typed, memoized
   * repository on the next field.
   */
  @SuppressWarnings("rawtypes")
  private Provider elearningRepositoryImplProvider;

  private Provider<ElearningRepository> elearningRepositoryProvider;

  /**
   * The unwrapped store and the memoized source form one pair: LaunchLinkStoreFactory is read only
   * through the DoubleCheck'd launchLinkSourceProvider. As a result, one LaunchLinkStore per
   * component backs every LaunchLinkSource handed out.
   */
  private Provider<LaunchLinkStore> launchLinkStoreProvider;

  private Provider<LaunchLinkSource> launchLinkSourceProvider;

  private Provider<ElearningResultsSourceImpl> elearningResultsSourceImplProvider;

  private Provider<ElearningResultsSource> elearningResultsSourceProvider;

  /**
   * One LoadingRelay per component. The quiz type presenters and the content placeholder
   * presenters both receive it, so they hold the same relay object.
   */
  private Provider<LoadingRelay> loadingRelayProvider;

  /**
   * The conversation chain providers below are not memoized. Each get() on
   * conversationsRepositoryProvider asks the writer factories again, and the module methods wrap
   * whatever they return.
   */
  private Provider<NotificationIdConversationWriterImpl> notificationIdConversationWriterImplProvider;

  private Provider<NotificationIdConversationWriter> notificationIdConversationWriterProvider;

  private Provider<ConversationWriterImpl> conversationWriterImplProvider;

  private Provider<ConversationWriter> conversationWriterProvider;

  private Provider<ConversationsRepositoryImpl> conversationsRepositoryImplProvider;

  private Provider<ConversationsRepository> conversationsRepositoryProvider;

  private Provider<BadgeManager> badgeManagerProvider;

  /**
   * This is the only value stored in androidInjectorFactories(). It is an anonymous Provider, not
   * a DoubleCheck, so each get() yields a new MessagingServiceComponentFactory.
   */
  private Provider<MyFirebaseMessagingServiceSubcomponent.Factory> messagingServiceComponentFactoryProvider;

  /**
   * The constructor is private, so instances come only from the builder. Each module is stored
   * first and then passed to initialize. Keep that order, because any step that reads a stored
   * field would otherwise see null.
   */
  private AppComponentImpl(ContextModule contextModule, NetworkModule networkModule,
      SettingsModule settingsModule,
      com.calrizo.calrizo.domain.repository.analytics.ProfileModule profileModule,
      ElearningModule elearningModule, ElearningRemoteModule elearningRemoteModule,
      ElearningMetricsModule elearningMetricsModule, ConversationsModule conversationsModule,
      LoadingRelayModule loadingRelayModule, ChatServiceModule chatServiceModule,
      ChatRepositoryModule chatRepositoryModule, LoginModule loginModule, PushApiModule pushApiModule,
      RepositoryModule repositoryModule, GradebookModule gradebookModule) {
    this.contextModule = contextModule;
    this.networkModule = networkModule;
    this.settingsModule = settingsModule;
    this.profileModule = profileModule;
    this.elearningModule = elearningModule;
    this.elearningRemoteModule = elearningRemoteModule;
    this.elearningMetricsModule = elearningMetricsModule;
    this.conversationsModule = conversationsModule;
    this.loadingRelayModule = loadingRelayModule;
    this.chatServiceModule = chatServiceModule;
    this.chatRepositoryModule = chatRepositoryModule;
    this.loginModule = loginModule;
    this.pushApiModule = pushApiModule;
    this.repositoryModule = repositoryModule;
    this.gradebookModule = gradebookModule;
    // initialize() reads the module fields just assigned, not these parameters. When it returns,
    // every Provider field is non-null, and all create* methods and inner classes depend on that.
    initialize();
  }

  /**
   * The only public way to get a component. Builder's constructor is private and Builder has no
   * setters, so each call creates fifteen new modules and a wholly separate graph. Two calls give
   * two credentials stores, two OkHttpClients and two badge managers.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  // Builds the provider graph; singletons are wrapped in DoubleCheck.
  private void initialize() {
    // The order of assignments matters because a factory keeps the provider object it receives. A
    // field still null when passed to a factory would stay null inside that factory. Each line
    // below therefore uses only fields set above it, e.g. okHttpClientProvider is assigned before
    // the Retrofit builder factory takes it.
    contextProvider = DoubleCheck.provider(ContextFactory.create(contextModule));
    cacheDirProvider = DoubleCheck.provider(ExternalFilesDirFactory.create(contextModule));
    // One OkHttpClient per component. It reaches the main API, the password reset API and the user
    // search API through the shared Retrofit builder assigned next.
    okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule));
    // This single builder is used by the api, auth and user search services below, so any change
    // to it reaches all three.
    retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(networkModule, okHttpClientProvider));
    // The main API and the password reset API come from the same builder singleton but from
    // different networkModule methods. They are therefore two separate singletons that share one
    // HTTP client.
    calriZoApiProvider = DoubleCheck.provider(MainApiFactory.create(networkModule, retrofitBuilderProvider));
    passwordResetApiProvider = DoubleCheck.provider(PasswordResetApiFactory.create(networkModule, retrofitBuilderProvider));
    // The shared store factory takes the Context and the main API and is not memoized itself. Its
    // only consumer is the DoubleCheck on the next line, so one SharedCredentialsStore is built
    // per component and every store reader receives it.
    sharedCredentialsStoreProvider = SharedCredentialsStoreFactory.create(contextProvider, calriZoApiProvider);
    credentialsStoreProvider = DoubleCheck.provider(SettingsModuleProvideCredentialsFactory.create(settingsModule, sharedCredentialsStoreProvider));
    // Same two-step pattern: an unwrapped Shared* factory feeds a settingsModule method under
    // DoubleCheck. The first pair is for app settings and the next pair for service settings. Each
    // Shared* factory reads only the memoized Context.
    sharedAppSettingsProvider = SharedAppSettingsFactory.create(contextProvider);
    appSettingsProvider = DoubleCheck.provider(SettingsModuleProvideAppSettingsFactory.create(settingsModule, sharedAppSettingsProvider));
    sharedServiceSettingsProvider = SharedServiceSettingsFactory.create(contextProvider);
    serviceSettingsProvider = DoubleCheck.provider(SettingsModuleProvideServiceSettingsFactory.create(settingsModule, sharedServiceSettingsProvider));
    // Not a singleton: the store's tenant URL is read on each get(), so a tenant chosen later
    // reaches the user search services built afterwards.
    userSearchApiProvider = UserSearchApiFactory.create(networkModule, retrofitBuilderProvider, credentialsStoreProvider);
    connectivityCheckerProvider = ConnectivityCheckerFactory.create(contextProvider);
    networkStatusProvider = DoubleCheck.provider(NetworkStatusFactory.create(networkModule, connectivityCheckerProvider));
    // File, community, user, schedule, quiz, module and profile APIs all follow one shape. An
    // implementation factory takes network status, the main API, the user search API and the
    // credentials store, and its result is wrapped by a networkModule method and memoized. The
    // full package names keep apart same-named factories, such as api.service.file.FileApiFactory
    // and di.network.FileApiFactory.
    fileApiImplProvider = com.calrizo.calrizo.api.service.file.FileApiFactory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    fileApiProvider = DoubleCheck.provider(com.calrizo.calrizo.di.network.FileApiFactory.create(networkModule, fileApiImplProvider));
    communityApiImplProvider = com.calrizo.calrizo.api.community.CommunityApiFactory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    communityApiProvider = DoubleCheck.provider(com.calrizo.calrizo.di.network.CommunityApiFactory.create(networkModule, communityApiImplProvider));
    userApiImplProvider = com.calrizo.calrizo.api.user.UserApiFactory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    userApiProvider = DoubleCheck.provider(UserServiceFactory.create(networkModule, userApiImplProvider));
    scheduleApiImplProvider = com.calrizo.calrizo.api.schedule.ScheduleApiFactory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    scheduleApiProvider = DoubleCheck.provider(com.calrizo.calrizo.di.network.ScheduleApiFactory.create(networkModule, scheduleApiImplProvider));
    quizApiImplProvider = com.calrizo.calrizo.api.quiz.QuizApiFactory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    quizApiProvider = DoubleCheck.provider(com.calrizo.calrizo.di.network.QuizApiFactory.create(networkModule, quizApiImplProvider));
    moduleServiceImplProvider = ModuleServiceImpl_Factory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    moduleServiceProvider = DoubleCheck.provider(ModuleServiceFactory.create(networkModule, moduleServiceImplProvider));
    profileServiceImplProvider = ProfileServiceImpl_Factory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    profileApiProvider = DoubleCheck.provider(ProfileServiceFactory.create(networkModule, profileServiceImplProvider));
    // Only the tenant service takes the app settings as well, so appSettingsProvider must be
    // assigned first.
    tenantServiceImplProvider = TenantServiceImplFactory.create(appSettingsProvider, networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    tenantServiceProvider = DoubleCheck.provider(TenantServiceFactory.create(networkModule, tenantServiceImplProvider));
    // The profile repository wraps the memoized profile API and is memoized itself. Every
    // activity's injectRepository call therefore receives the same ProfileRepository.
    profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(profileApiProvider);
    profileRepositoryProvider = DoubleCheck.provider(ProfileModule_ProvideProfileRepositoryFactory.create(profileModule, profileRepositoryImplProvider));
    // The e-learning remote source uses the same four-argument shape as the API implementations.
    // Its memoized result feeds the e-learning repository, the launch link store and the results
    // source below.
    elearningRemoteSourceImplProvider = ElearningRemoteSourceImpl_Factory.create(networkStatusProvider, calriZoApiProvider, userSearchApiProvider, credentialsStoreProvider);
    elearningRemoteSourceProvider = DoubleCheck.provider(ElearningRemoteModuleFactory.create(elearningRemoteModule, elearningRemoteSourceImplProvider));
    // The metrics repository is a singleton shared by the e-learning repository and the results
    // source below, so both see the same state.
    elearningMetricsRepositoryProvider = DoubleCheck.provider(ElearningMetricsModuleFactory.create(elearningMetricsModule, ElearningMetricsRepositoryFactory.getInstance()));
    // The repository implementation takes the remote source first and the metrics repository
    // second. Both are memoized, so every ElearningRepository shares them.
    elearningRepositoryImplProvider = ElearningRepositoryImpl_Factory.create(elearningRemoteSourceProvider, elearningMetricsRepositoryProvider);
    elearningRepositoryProvider = DoubleCheck.provider(ElearningModule_ProvideElearningRepositoryFactory.create(elearningModule, elearningRepositoryImplProvider));
    // In this graph, ElearningModule_ProvideProgressSourceFactory is the one that binds
    // LaunchLinkSource, and ElearningModule_ProvideCertificateSourceFactory binds
    // ElearningResultsSource. Go by the provider types when tracing these two, not by the factory
    // names.
    launchLinkStoreProvider = LaunchLinkStoreFactory.create(elearningRemoteSourceProvider);
    launchLinkSourceProvider = DoubleCheck.provider(ElearningModule_ProvideProgressSourceFactory.create(elearningModule, launchLinkStoreProvider));
    elearningResultsSourceImplProvider = ElearningResultsSourceImpl_Factory.create(elearningRemoteSourceProvider, elearningMetricsRepositoryProvider);
    elearningResultsSourceProvider = DoubleCheck.provider(ElearningModule_ProvideCertificateSourceFactory.create(elearningModule, elearningResultsSourceImplProvider));
    // LoadingRelayImpl_Factory.create() takes no inputs. The module method wraps it, and
    // DoubleCheck keeps one relay per component.
    loadingRelayProvider = DoubleCheck.provider(LoadingRelayModule_ProvideLoadingRelayFactory.create(loadingRelayModule, LoadingRelayImpl_Factory.create()));
    // None of the conversation writers or repositories are wrapped in DoubleCheck. Each get()
    // builds a fresh chain that shares only the singleton credentials store.
    notificationIdConversationWriterImplProvider = NotificationIdConversationWriterImplFactory.create(credentialsStoreProvider);
    notificationIdConversationWriterProvider = NotificationIdConversationWriterModuleFactory.create(conversationsModule, notificationIdConversationWriterImplProvider);
    conversationWriterImplProvider = ConversationWriterImplFactory.create(credentialsStoreProvider);
    conversationWriterProvider = ConversationWriterModuleFactory.create(conversationsModule, conversationWriterImplProvider);
    // The repository takes the notification-id writer first and the conversation writer second.
    // Each writer reads the credentials store singleton, so every chain shares that store while
    // the writers themselves differ per chain.
    conversationsRepositoryImplProvider = ConversationsRepositoryImplFactory.create(notificationIdConversationWriterProvider, conversationWriterProvider);
    conversationsRepositoryProvider = ConversationsRepositoryModuleFactory.create(conversationsModule, conversationsRepositoryImplProvider);
    // The badge manager is a singleton, so the dashboard, the chat screens and the messaging
    // service all see the same badge counts.
    badgeManagerProvider = DoubleCheck.provider(BadgeManager_Factory.create(conversationsRepositoryProvider));
    // Not memoized: each get() returns a new factory. The factory has no fields and reads only
    // outer providers, so separate factory objects behave alike.
    messagingServiceComponentFactoryProvider = new Provider<MyFirebaseMessagingServiceSubcomponent.Factory>() {
      @Override
      public MyFirebaseMessagingServiceSubcomponent.Factory get() {
        return new MessagingServiceComponentFactory();
      }
    };
  }

  /**
   * The credentials store is injected before the Android injector. Both are set on the same app
   * instance that is passed in, and that instance is returned.
   */
  private CalriZoEduApp injectCalriZoEduApp(CalriZoEduApp app) {
    // injectComponent is given the memoized credentials store. The application therefore holds the
    // same store every activity and service in this graph receives.
    CalriZoEduAppMembersInjector.injectComponent(app, credentialsStoreProvider.get());
    // A new DispatchingAndroidInjector is built for this call. injectApp is the only caller, so
    // normally one is built per application.
    CalriZoEduAppMembersInjector.injectAndroidInjector(app, dispatchingAndroidInjector());
    return app;
  }

  @Override
  public void injectApp(CalriZoEduApp calriZoEduApp) {
    injectCalriZoEduApp(calriZoEduApp);
  }

  /**
   * Combines the class-keyed map from androidInjectorFactories with an empty string-keyed map.
   * Only MyFirebaseMessagingService.class has an entry, so this injector has no factory for any
   * other type.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * singletonMap gives an immutable map with exactly one entry. The raw cast lets the typed
   * messaging factory provider stand as a Provider<AndroidInjector.Factory<?>>, which Java's
   * invariant generics would not accept without it.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MyFirebaseMessagingService.class, (Provider) messagingServiceComponentFactoryProvider);
  }

  /**
   * A non-static inner class, so it can reach the outer providers through the enclosing instance.
   * It holds no fields of its own.
   */
  private final class MessagingServiceComponentFactory implements MyFirebaseMessagingServiceSubcomponent.Factory {
    @Override
    public MyFirebaseMessagingServiceSubcomponent create(MyFirebaseMessagingService service) {
      // checkNotNull throws NullPointerException for a null service before any subcomponent is
      // built.
      Preconditions.checkNotNull(service);
      // The service is passed on, but MessagingServiceComponentImpl's constructor does not keep
      // it. The instance to inject is given again to inject().
      return new MessagingServiceComponentImpl(service);
    }
  }



  /**
   * Every call builds a new LoginRepositoryImpl and push API. Callers that need one shared
   * instance must keep the result themselves.
   */
  private LoginRepository loginRepository() {
    // The chain for one call: pushApiImpl() builds a PushApiImpl and sets its four base fields,
    // pushApi() passes it through pushApiModule, and the result goes into a new
    // LoginRepositoryImpl wrapped by loginModule. Its callers are the messaging service injection
    // and the dashboard presenter. The tenant subcomponent builds the same chain with its own
    // methods.
    return LoginRepositoryFactory.provideLoginRepository(loginModule, new LoginRepositoryImpl(pushApi()));
  }

  private PushApi pushApi() {
    // pushApiModule's method receives the fully injected implementation, so whatever it returns
    // already has all four base fields set.
    return PushApiModuleFactory.providePushApi(pushApiModule, pushApiImpl());
  }

  private PushApiImpl pushApiImpl() {
    // Built with no constructor arguments, so until injectBaseApiService returns the instance
    // holds none of its four base fields.
    PushApiImpl instance = PushApiImplFactory.newInstance();
    injectBaseApiService(instance);
    return instance;
  }

  /**
   * Every call builds a new chat service and takes a fresh conversations chain from
   * conversationsRepositoryProvider.
   */
  private ChatRepository chatRepository() {
    // Two callers, the create-chat and conversations presenters, each get their own
    // ChatRepositoryImpl. The inbox activity presenter instead takes chatService() directly and
    // builds no conversations chain.
    return ChatRepositoryModule_ProvideChatRepositoryFactory.provideChatRepository(chatRepositoryModule, new ChatRepositoryImpl(chatService(), conversationsRepositoryProvider.get()));
  }

  private ChatService chatService() {
    // chatServiceModule's method wraps the implementation. This is the ChatService handed both to
    // ChatRepositoryImpl and to the inbox activity presenter.
    return ChatServiceModuleFactory.provideChatService(chatServiceModule, chatServiceImpl());
  }

  /**
   * The api client is given to the constructor and also injected into the base fields, so the
   * instance holds it twice. Both come from the same singleton.
   */
  private ChatServiceImpl chatServiceImpl() {
    ChatServiceImpl instance = ChatServiceFactory.newInstance(calriZoApiProvider.get());
    injectBaseApiService(instance);
    return instance;
  }

  /**
   * This is the same four-field injection as every other remote service. Every value comes from a
   * component singleton.
   */
  private <T extends BaseApiService> T injectBaseApiService(T instance) {
    // Order here: API service, session store, API config, network status. The inner classes that
    // set these four fields by hand use network status first, then API service, API config and
    // session store. Each setter receives its own provider read; three of the four are memoized,
    // and the API config comes from the unwrapped userSearchApiProvider.
    BaseApiInjector.setApiService(instance, calriZoApiProvider.get());
    BaseApiInjector.setSessionStore(instance, credentialsStoreProvider.get());
    BaseApiInjector.setApiConfig(instance, userSearchApiProvider.get());
    BaseApiInjector.setNetworkStatus(instance, networkStatusProvider.get());
    return instance;
  }

  /**
   * CustomWebView declares no injected members, so the view is returned as it was passed in.
   */
  private CustomWebView injectCustomWebView(CustomWebView view) {
    return view;
  }

  @Override
  public void inject(CustomWebView customWebView) {
    // The helper returns the view unchanged, so this call leaves the CustomWebView as it was.
    injectCustomWebView(customWebView);
  }

  /**
   * Every create* method below has this shape. Preconditions.checkNotNull throws
   * NullPointerException for a null module before any subcomponent exists. On success a new inner
   * instance is returned, holding only the given module plus any modules its own constructor
   * makes. Nothing is cached across calls, so two calls give two independent subcomponents.
   */
  @Override
  public CopyFilesInjector createCopyFileComponent(CopyFilesModule module) {
    Preconditions.checkNotNull(module);
    return new CopyFilesComponentImpl(module);
  }

  @Override
  public UploadPictureServiceInjector createProfilePictureComponent(UploadPictureServiceModule module) {
    Preconditions.checkNotNull(module);
    return new UploadProfilePictureComponentImpl(module);
  }

  @Override
  public CreateChatFragmentInjector createCreateChatComponent(CreateChatModule module) {
    Preconditions.checkNotNull(module);
    return new CreateChatFragmentSubcomponentImpl(module);
  }

  @Override
  public OfficeViewFragmentComponent officeViewFragmentComponent(OfficeViewFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new OfficeViewFragmentComponentImpl(module);
  }

  /**
   * Overloaded with createProfileComponent(ProfileServiceModule) further down. The module type of
   * the argument alone decides whether the activity subcomponent or the service subcomponent comes
   * back. This overload takes the ui.profile ProfileModule, written in full because other
   * ProfileModule classes are in use.
   */
  @Override
  public ProfileActivityMembersInjector createProfileComponent(com.calrizo.calrizo.ui.profile.ProfileModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileComponentImpl(module);
  }

  @Override
  public ProgressViewComponent createProgressComponent(ProgressModule module) {
    Preconditions.checkNotNull(module);
    // Returns ProgressViewInjector, the inner class that implements ProgressViewComponent for
    // progress views.
    return new ProgressViewInjector(module);
  }

  @Override
  public CommunityInjector createCommunityComponent(CommunityModule module) {
    Preconditions.checkNotNull(module);
    return new CommunityFragmentInjector(module);
  }

  @Override
  public RecentFilesMembersInjector createRecentFilesComponent(RecentFilesModule module) {
    Preconditions.checkNotNull(module);
    // The inner class is named RecentFilesInjector, the same simple name as the ui.recentfiles
    // field injector. That is why the field injector is written with its full package inside the
    // class.
    return new RecentFilesInjector(module);
  }

  @Override
  public RenameFileInjector createRenameFileComponent(RenameFileModule module) {
    Preconditions.checkNotNull(module);
    return new RenameFileComponentImpl(module);
  }

  @Override
  public ModuleListFragmentInjector createModuleListComponent(ModuleListModule module) {
    Preconditions.checkNotNull(module);
    return new ModuleListComponentImpl(module);
  }

  @Override
  public CollaborationFragmentInjector createCollaborationComponent(CollaborationFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new CollaborationFragmentComponentImpl(module);
  }

  @Override
  public ConfigActivityInjector createConfigComponent(ConfigModule module) {
    Preconditions.checkNotNull(module);
    return new ConfigActivitySubcomponentImpl(module);
  }

  @Override
  public EditProfileInjector createViewEditProfileComponent(EditProfileModule module) {
    Preconditions.checkNotNull(module);
    return new EditProfileComponentImpl(module);
  }

  /**
   * Service-side overload: a ProfileServiceModule argument selects this method and returns
   * ProfileServiceComponentImpl.
   */
  @Override
  public ProfileServiceInjector createProfileComponent(ProfileServiceModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileServiceComponentImpl(module);
  }

  @Override
  public DashboardComponent createDashboardComponent(DashboardModule module) {
    Preconditions.checkNotNull(module);
    return new DashboardInjector(module);
  }

  @Override
  public SplashActivityComponent createSplashComponent(SplashModule module) {
    Preconditions.checkNotNull(module);
    return new SplashComponentImpl(module);
  }


  @Override
  public ImportFileActivityInjector createImportFileComponent(ImportFileModule module) {
    Preconditions.checkNotNull(module);
    return new ImportFileActivitySubcomponent(module);
  }

  @Override
  public com.calrizo.calrizo.ui.module.content.elearningtype.FragmentInjector createElearningTypeComponent(ElearningTypeFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new ElearningTypeFragmentSubcomponentImpl(module);
  }

  @Override
  public ModuleGradesMembersInjector createGradesComponent(ModuleGradesModule module) {
    Preconditions.checkNotNull(module);
    // The grades activity subcomponent. The grades fragment has its own subcomponent from
    // createGradesFragmentComponent, with a much larger repository graph.
    return new ModuleGradesMembersInjectorImpl(module);
  }

  @Override
  public FilePreviewComponent createFilePreviewComponent(FilePreviewModule module) {
    Preconditions.checkNotNull(module);
    return new FilePreviewActivitySubcomponent(module);
  }

  @Override
  public ContentActivityMembersInjector createActivityComponent(ContentActivityModule module) {
    Preconditions.checkNotNull(module);
    return new ContentActivitySubcomponentImpl(module);
  }

  @Override
  public FileBadgeSyncComponent createFileBadgeSyncComponent(FileBadgeSyncModule module) {
    Preconditions.checkNotNull(module);
    // BadgeSyncListener is the FileBadgeSyncComponent implementation. It injects both the file
    // badge service and the collaboration badge service.
    return new BadgeSyncListener(module);
  }

  @Override
  public ParticipantsComponent createParticipantComponent(ParticipantsModule module) {
    Preconditions.checkNotNull(module);
    // Takes ParticipantsModule for ParticipantsActivity. createParticipantScreenComponent takes
    // the singular ParticipantModule for the single-participant and responsible screens.
    return new ParticipantsInjector(module);
  }

  @Override
  public LoadParticipantsServiceInjector createParticipantsSyncComponent(LoadParticipantsModule module) {
    Preconditions.checkNotNull(module);
    // The participants loading service gets a separate subcomponent from the participants
    // activity. The two share only outer singletons such as the module service and credentials
    // store.
    return new LoadParticipantsComponentImpl(module);
  }

  @Override
  public LanguageServiceInjector createLanguageComponent(LanguageServiceModule module) {
    Preconditions.checkNotNull(module);
    return new LanguageServiceComponentImpl(module);
  }

  @Override
  public SectionListInjector createContentSectionListComponent(SectionListModule module) {
    Preconditions.checkNotNull(module);
    return new ContentSectionListInjector(module);
  }

  @Override
  public LoadModuleDetailsServiceInjector createLoadModuleDetailsComponent(LoadModuleDetailsModule module) {
    Preconditions.checkNotNull(module);
    return new LoadModuleDetailsComponentImpl(module);
  }


  @Override
  public InboxActivityInjector createChatComponent(InboxModule module) {
    Preconditions.checkNotNull(module);
    return new InboxActivitySubcomponentImpl(module);
  }

  @Override
  public ItemDetailsInjector createItemDetailsComponent(ItemDetailsModule module) {
    Preconditions.checkNotNull(module);
    return new ItemDetailsActivitySubcomponent(module);
  }

  @Override
  public ImagePreviewFragmentComponent createImagePreviewComponent(ImagePreviewModule module) {
    Preconditions.checkNotNull(module);
    // ImagePreviewListener is the ImagePreviewFragmentComponent implementation. Its entry method
    // is injectFragment.
    return new ImagePreviewListener(module);
  }

  @Override
  public ScormWebViewComponent createCourseWebViewActivityComponent(ScormWebViewModule module) {
    Preconditions.checkNotNull(module);
    return new ScormWebViewActivitySubcomponentImpl(module);
  }

  @Override
  public LaunchLinkSource launchLinkSource() {
    // The only method here that hands out a root binding directly instead of a subcomponent. The
    // provider is memoized, so each call returns the same LaunchLinkSource the e-learning and
    // module overview presenters receive.
    return launchLinkSourceProvider.get();
  }

  @Override
  public AutoSyncServiceComponent createAutoSyncComponent(AutoSyncServiceModule module) {
    Preconditions.checkNotNull(module);
    // AutoSyncListener is the AutoSyncServiceComponent implementation for AutoSyncService.
    return new AutoSyncListener(module);
  }

  @Override
  public SettingsFragmentInjector createSettingsComponent(com.calrizo.calrizo.ui.profile.settings.SettingsModule module) {
    // Takes ui.profile.settings.SettingsModule, not the settings.SettingsModule held by the outer
    // component. The returned subcomponent's settingsModule field is therefore a different type
    // from the outer field of the same name.
    Preconditions.checkNotNull(module);
    return new SettingsComponentImpl(module);
  }

  @Override
  public CollaborationMembersInjector createCollaborationTabComponent(CollaborationModule module) {
    Preconditions.checkNotNull(module);
    return new CollaborationComponentImpl(module);
  }

  @Override
  public ChangePasswordFragmentMembersInjector createChangePasswordComponent(ChangePasswordModule module) {
    Preconditions.checkNotNull(module);
    return new ChangePasswordInjector(module);
  }

  @Override
  public ModuleOverviewMembersInjector createModuleComponent(ModuleOverviewModule module) {
    Preconditions.checkNotNull(module);
    return new ModuleOverviewInjector(module);
  }

  @Override
  public LoadModulesInjector createModulesComponent(LoadModulesModule module) {
    Preconditions.checkNotNull(module);
    return new LoadModulesComponentImpl(module);
  }

  @Override
  public DeleteFilesInjector createDeleteFileComponent(DeleteFilesModule module) {
    Preconditions.checkNotNull(module);
    return new DeleteFilesComponentImpl(module);
  }



  @Override
  public GradesFragmentComponent createGradesFragmentComponent(GradesFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new GradesFragmentSubcompImpl(module);
  }

  @Override
  public OverviewFragmentListener createOverviewComponent(OverviewModule module) {
    Preconditions.checkNotNull(module);
    // OverviewInjector implements OverviewFragmentListener, whose onAttachFragment method is the
    // injection entry.
    return new OverviewInjector(module);
  }

  @Override
  public ConversationsFragmentInjector createConversationsComponent(com.calrizo.calrizo.ui.chat.conversations.ConversationsModule module) {
    // Takes ui.chat.conversations.ConversationsModule, not the base.conversations module of the
    // same simple name that the outer component holds.
    Preconditions.checkNotNull(module);
    return new ConversationsFragmentSubcomponentImpl(module);
  }

  @Override
  public FolderServiceInjector createFolderComponent(FolderModule module) {
    Preconditions.checkNotNull(module);
    return new FolderInjector(module);
  }


  @Override
  public VersionHistoryMembersInjector createVersionHistoryComponent(VersionHistoryModule module) {
    Preconditions.checkNotNull(module);
    return new VersionHistoryActivitySubcomponent(module);
  }

  @Override
  public com.calrizo.calrizo.ui.module.more.FragmentInjector createMoreComponent(MoreFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new MoreInjector(module);
  }

  @Override
  public ScheduleServiceComponent createScheduleSyncComponent(ScheduleServiceModule module) {
    Preconditions.checkNotNull(module);
    return new ScheduleServiceComponentImpl(module);
  }

  @Override
  public PdfActivityMembers createPdfComponent(PdfModule module) {
    Preconditions.checkNotNull(module);
    return new PdfComponentImpl(module);
  }

  @Override
  public FilterOverviewComponent createFilterOverviewComponent(FilterOverviewModule module) {
    Preconditions.checkNotNull(module);
    return new FilterOverviewSubcompImpl(module);
  }

  @Override
  public QuizTypeFragmentComponent createQuizComponent(QuizTypeModule module) {
    Preconditions.checkNotNull(module);
    return new QuizTypeFragmentComponentImpl(module);
  }

  @Override
  public ActivitiesActivityInjector createActivityScreenComponent(ActivitiesModule module) {
    Preconditions.checkNotNull(module);
    return new ActivitiesComponentImpl(module);
  }

  @Override
  public ParticipantComponent createParticipantScreenComponent(ParticipantModule module) {
    Preconditions.checkNotNull(module);
    // ParticipantModule (singular) feeds ParticipantActivity and ResponsibleActivity, and the same
    // subcomponent can inject either.
    return new ParticipantActivitySubcomponent(module);
  }

  @Override
  public FilterComponent createFilterComponent(FilterModule module) {
    Preconditions.checkNotNull(module);
    return new FilterActivitySubcomponentImpl(module);
  }

  @Override
  public ContentTextComponent createTextContentComponent(ContentTextModule module) {
    Preconditions.checkNotNull(module);
    return new ContentTextInjector(module);
  }

  @Override
  public FilterOptionComponent createFilterOptionComponent(FilterOptionModule module) {
    Preconditions.checkNotNull(module);
    return new FilterListFragmentSubcompImpl(module);
  }

  @Override
  public ScheduleComponent createScheduleComponent(ScheduleModule module) {
    Preconditions.checkNotNull(module);
    return new ScheduleInjector(module);
  }

  @Override
  public ContentFileFragmentSubcomponent createFileTypeComponent(ContentFileModule module) {
    Preconditions.checkNotNull(module);
    return new ContentFileInjector(module);
  }

  @Override
  public WebViewInjector createWebViewComponent(WebViewModule module) {
    Preconditions.checkNotNull(module);
    return new WebViewComponentImpl(module);
  }

  @Override
  public ModuleSelectComponent createModuleSelectComponent(ModuleSelectModule module) {
    Preconditions.checkNotNull(module);
    return new ModuleSelectComponentImpl(module);
  }

  @Override
  public EventDetailsComponent createEventDetailsComponent(EventDetailsModule module) {
    Preconditions.checkNotNull(module);
    return new EventDetailsComponentImpl(module);
  }

  @Override
  public UploadDocumentServiceInjector createUploadComponent(UploadModule module) {
    Preconditions.checkNotNull(module);
    return new UploadServiceInjector(module);
  }

  @Override
  public ProfileOverviewInjector createProfileOverviewComponent(ProfileOverviewModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileOverviewComponentImpl(module);
  }

  @Override
  public MoveFilesInjector createMoveFileComponent(MoveFilesModule module) {
    Preconditions.checkNotNull(module);
    return new MoveFilesComponentImpl(module);
  }

  @Override
  public TenantActivityInjector createTenantComponent(TenantModule module) {
    Preconditions.checkNotNull(module);
    return new TenantActivitySubcomponent(module);
  }

  @Override
  public SyncServiceInjector createFileSyncComponent(SyncServiceModule module) {
    Preconditions.checkNotNull(module);
    // FileSyncListener is the SyncServiceInjector implementation. It injects both the file list
    // sync service and the collaboration sync service.
    return new FileSyncListener(module);
  }

  @Override
  public ResetPasswordActivityInjector createResetPasswordComponent(ResetPasswordModule module) {
    Preconditions.checkNotNull(module);
    return new ResetPasswordComponentImpl(module);
  }

  @Override
  public InboxFragmentSubcomponent createChatFragmentComponent(InboxFragmentModule module) {
    Preconditions.checkNotNull(module);
    // The inbox fragment's subcomponent. It is separate from createChatComponent's inbox activity
    // subcomponent and builds a different presenter type.
    return new InboxFragmentSubcomponentImpl(module);
  }

  @Override
  public FolderSelectFragmentComponent createFolderSelectComponent(FolderSelectModule module) {
    Preconditions.checkNotNull(module);
    return new FolderSelectInjector(module);
  }

  @Override
  public VideoPreviewMembersInjector createVideoPreviewComponent(VideoPreviewModule module) {
    Preconditions.checkNotNull(module);
    return new VideoPreviewComponentImpl(module);
  }

  @Override
  public ContentPlaceholderInjector createContentPlaceholderComponent(ContentPlaceholderModule module) {
    Preconditions.checkNotNull(module);
    return new ContentPlaceholderComponentImpl(module);
  }



  /**
   * Wires WebViewFragment with a presenter that needs nothing from the outer graph.
   * WebViewPresenterImpl_Factory.newInstance() takes no arguments, and the module's provide method
   * wraps the result.
   */
  private final class WebViewComponentImpl implements WebViewInjector {
    private final WebViewModule webViewModule;

    private WebViewPresenter presenter() {
      return WebViewModule_ProvidePresenterFactory.provide(webViewModule, WebViewPresenterImpl_Factory.newInstance());
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment fragment) {
      // Each inject call builds its own presenter through presenter(), so two fragments never
      // share one.
      WebViewPresenterInjector.injectPresenter(fragment, presenter());
      return fragment;
    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    private WebViewComponentImpl(WebViewModule webViewModule) {
      this.webViewModule = webViewModule;
    }
  }
    /**
     * The chain for one view: the module supplies a view, DefaultProgress_Factory.create wraps it,
     * and provideProgress turns that into the Progress set on the view. The field named component
     * holds the ProgressModule.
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
            // Here create returns the DefaultProgress itself, as the method's return type shows,
            // not a provider.
            return DefaultProgress_Factory.create(ProgressModule_ProvideViewFactory.provideView(component));
        }
    }


  private final class MessagingServiceComponentImpl implements MyFirebaseMessagingServiceSubcomponent {
    /**
     * badgeManagerProvider is a DoubleCheck, so every messaging service instance gets the same
     * BadgeManager the dashboard and chat presenters receive. The login repository, by contrast,
     * is a new chain from loginRepository() on each injection.
     */
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
      // The value comes from badgeManagerProvider each time. Whether that is the same object
      // on every call depends on how the provider was built.
      MyFirebaseMessagingService_MembersInjector.injectActiveConversation(instance, badgeManagerProvider.get());
      MyFirebaseMessagingService_MembersInjector.injectNotificationHelper(instance, loginRepository());
      return instance;
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    /**
     * The service argument is accepted only to match the factory call and is not stored.
     */
    private MessagingServiceComponentImpl(MyFirebaseMessagingService service) {}
  }


  /**
   * Wires ConfigActivity: the three base fields plus a presenter built from the module's view and
   * a tenant service.
   */
  private final class ConfigActivitySubcomponentImpl implements ConfigActivityInjector {
    private final ConfigModule configModule;

    private ConfigActivitySubcomponentImpl(ConfigModule configModule) {
      this.configModule = configModule;
    }

    private ConfigPresenterImpl createModel() {
      // Reads tenantServiceImplProvider, the unwrapped implementation provider, not
      // tenantServiceProvider. The presenter therefore gets a TenantServiceImpl from the factory,
      // not the memoized tenant service that the dashboard and tenant screens receive.
      return new ConfigPresenterImpl(ConfigModule_ProvideViewFactory.proxyProvideView(configModule), AppComponentImpl.this.tenantServiceImplProvider.get());
    }

    private ConfigPresenter createPresenter() {
      return ConfigModule_ProvidePresenterFactory.proxyProvidePresenter(configModule, createModel());
    }

    private ConfigActivity injectConfigActivity(ConfigActivity instance) {
      // Every activity injection in this class except the PDF activity's opens with this
      // three-setter prefix: app settings, credentials store, profile repository. Each is a
      // memoized singleton, so all activities share one instance of each, and the prefix always
      // runs before the presenter is set.
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      ConfigActivityMembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ConfigActivity activity) {
      injectConfigActivity(activity);
    }
  }


  /**
   * Wires CreateChatFragment: the presenter pairs the module's view with a chat repository that
   * the outer chatRepository() builds anew for each injection.
   */
  private final class CreateChatFragmentSubcomponentImpl implements CreateChatFragmentInjector {
    private final CreateChatModule createChatModule;

    private CreateChatFragmentSubcomponentImpl(CreateChatModule createChatModule) {
      this.createChatModule = createChatModule;
    }

    private CreateChatPresenterImpl createModel() {
      // ViewFactory, PresenterFactory and PresenterInjector are written with full package names
      // because classes with those simple names exist in several packages. Here they are the
      // createchat ones.
      return new CreateChatPresenterImpl(com.calrizo.calrizo.ui.chat.conversations.createchat.ViewFactory.createView(createChatModule), AppComponentImpl.this.chatRepository());
    }

    private CreateChatPresenter createPresenter() {
      return com.calrizo.calrizo.ui.chat.conversations.createchat.PresenterFactory.createPresenter(createChatModule, createModel());
    }

    private CreateChatFragment injectFragment(CreateChatFragment instance) {
      com.calrizo.calrizo.ui.chat.conversations.createchat.PresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(CreateChatFragment fragment) {
      injectFragment(fragment);
    }
  }


  /**
   * The conversationsModule field here shadows the outer one. Inside this class the name means the
   * ui.chat.conversations module.
   */
  private final class ConversationsFragmentSubcomponentImpl implements ConversationsFragmentInjector {
    private final com.calrizo.calrizo.ui.chat.conversations.ConversationsModule conversationsModule;

    private ConversationsFragmentSubcomponentImpl(com.calrizo.calrizo.ui.chat.conversations.ConversationsModule conversationsModule) {
      this.conversationsModule = conversationsModule;
    }

    private ConversationsPresenterImpl createModel() {
      // Arguments in order: view, user id, basic extra, chat repository. The presenter from the
      // factory then gets the badge manager through injectDashboard before the module wraps it.
      return injectDashboard(ConversationsPresenterFactory.createPresenter(com.calrizo.calrizo.ui.chat.conversations.ProvideViewFactory.provideView(conversationsModule), com.calrizo.calrizo.ui.chat.conversations.ProvideUserIdFactory.provideUserId(conversationsModule), com.calrizo.calrizo.ui.chat.conversations.ProvideBasicExtraFactory.provideBasicExtra(conversationsModule), AppComponentImpl.this.chatRepository()));
    }

    private ConversationsPresenter createPresenter() {
      return com.calrizo.calrizo.ui.chat.conversations.ProvidePresenterFactory.providePresenter(conversationsModule, createModel());
    }

    private ConversationsFragment injectFragment(ConversationsFragment instance) {
      ConversationsFragmentPresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Exposed as injectMembers rather than inject, because the interface decides the method name.
     */
    @Override
    public void injectMembers(ConversationsFragment fragment) {
      injectFragment(fragment);
    }

    private ConversationsPresenterImpl injectDashboard(ConversationsPresenterImpl instance) {
      // The shared badge manager, the same object the inbox fragment and dashboard presenters
      // receive.
      ConversationsPresenterInjector.injectBadgeManager(instance, badgeManagerProvider.get());
      return instance;
    }
  }


  /**
   * The inbox fragment presenter takes credentialsStoreProvider's CredentialsStore along with view, user
   * id, extra, conversation type and conversation id, all taken from the one InboxFragmentModule.
   */
  private final class InboxFragmentSubcomponentImpl implements InboxFragmentSubcomponent {
    private final InboxFragmentModule inboxFragmentModule;

    private InboxFragmentSubcomponentImpl(InboxFragmentModule inboxFragmentModule) {
      this.inboxFragmentModule = inboxFragmentModule;
    }

    private InboxPresenterImpl createModel() {
      // Argument order: view, credentials store, user id, basic extra, conversation type,
      // conversation id. Unlike the inbox activity presenter, this one takes no chat service or
      // repository.
      return injectDashboard(InboxPresenterFactory.newInstance(com.calrizo.calrizo.ui.chat.fragment.ViewFactory.provideView(inboxFragmentModule), credentialsStoreProvider.get(), UserIdFactory.provideUserId(inboxFragmentModule), BasicExtraFactory.provideBasicExtra(inboxFragmentModule), ConversationTypeFactory.provideConversationType(inboxFragmentModule), ConversationIdFactory.provideConversationId(inboxFragmentModule)));
    }

    private InboxPresenter createPresenter() {
      return com.calrizo.calrizo.ui.chat.fragment.ProvidePresenterFactory.providePresenter(inboxFragmentModule, createModel());
    }

    private InboxFragment injectFragment(InboxFragment instance) {
      FragmentPresenterInjector.setPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(InboxFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * setView receives the BadgeManager from badgeManagerProvider. The name does not match
     * what is passed, so go by the argument type when changing this.
     */
    private InboxPresenterImpl injectDashboard(InboxPresenterImpl instance) {
      PresenterViewInjector.setView(instance, badgeManagerProvider.get());
      return instance;
    }
  }


  /**
   * Wires InboxActivity. The ui.chat presenter types are written in full because the
   * ui.chat.fragment InboxPresenter and InboxPresenterImpl are imported under the same simple
   * names.
   */
  private final class InboxActivitySubcomponentImpl implements InboxActivityInjector {
    private final InboxModule inboxModule;

    private InboxActivitySubcomponentImpl(InboxModule inboxModule) {
      this.inboxModule = inboxModule;
    }

    private com.calrizo.calrizo.ui.chat.InboxPresenterImpl createModel() {
      // Positional: view, user id, basic extra, conversation type, chat service. There is no
      // conversation id and no badge manager here, unlike the inbox fragment presenter.
      return new com.calrizo.calrizo.ui.chat.InboxPresenterImpl(com.calrizo.calrizo.ui.chat.ProvideViewFactory.provideView(inboxModule),
          com.calrizo.calrizo.ui.chat.ProvideUserIdFactory.provideUserId(inboxModule), com.calrizo.calrizo.ui.chat.ProvideBasicExtraFactory.provideBasicExtra(inboxModule),
          com.calrizo.calrizo.ui.chat.ProvideConversationTypeFactory.provideConversationType(inboxModule), AppComponentImpl.this.chatService());
    }

    private com.calrizo.calrizo.ui.chat.InboxPresenter createPresenter() {
      return com.calrizo.calrizo.ui.chat.ProvidePresenterFactory.providePresenter(inboxModule, createModel());
    }

    private InboxActivity injectInboxActivity(InboxActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      InboxPresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void injectMembers(InboxActivity activity) {
      injectInboxActivity(activity);
    }
  }


  /**
   * Wires ContentActivity with a content section presenter whose last dependency is a badge
   * callback chain. The BadgeSyncModule used here is the imported
   * ui.module.content.activity.filebadge one. ContentFileInjector uses a different class with the
   * same simple name.
   */
  private final class ContentActivitySubcomponentImpl implements
      ContentActivityMembersInjector {
    private final ContentActivityModule contentActivityModule;

    private ContentActivitySubcomponentImpl(ContentActivityModule contentActivityModule) {
      this.contentActivityModule = contentActivityModule;
      // Created here, so callers supply only ContentActivityModule. The field itself is declared
      // at the end of the class.
      this.badgeSyncModule = new BadgeSyncModule();
    }

    private ContentSectionPresenter createUseCase() {
      return SectionPresenterFactory.provideSectionPresenter(contentActivityModule, createModel());
    }

    private ContentSection createModel() {
      // Positional: view, module id, section id, folder, then the ContentSectionManager. The first
      // four come from the same module, so one component serves one folder of one section.
      return ContentSectionFactory.create(ContentViewFactory.provideView(contentActivityModule), ModuleIdFactory.provideModuleId(contentActivityModule), SectionIdFactory.provideSectionId(contentActivityModule), FolderFactory.provideFolder(contentActivityModule), createAdapter());
    }

    private ContentSectionManager createAdapter() {
      // Each call builds the chain anew: a new IntentHelper around the memoized Context, then a
      // FileBadgeReceiver over it, then the ContentSectionManager from the module's callback
      // method.
      return BadgeSyncModule_ProvideCallbackFactory.provideCallback(badgeSyncModule, createRemoteDataSource());
    }

    private FileBadgeReceiver createRemoteDataSource() {
      return FileBadgeReceiver_Factory.newInstance(createIntentHelper());
    }

    private IntentHelper createIntentHelper() {
      return new IntentHelper(contextProvider.get());
    }

    private ContentActivity injectContentActivity(ContentActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      ContentActivityInjector.injectPresenter(instance, createUseCase());
      return instance;
    }

    @Override
    public void injectMembers(ContentActivity fragment) {
      injectContentActivity(fragment);
    }

    private final BadgeSyncModule badgeSyncModule;
  }


  /**
   * Wires ElearningTypeFragment. The presenter combines the module's view, module and section id
   * with the two memoized e-learning sources.
   */
  private final class ElearningTypeFragmentSubcomponentImpl implements com.calrizo.calrizo.ui.module.content.elearningtype.FragmentInjector {
    private ElearningTypeFragmentSubcomponentImpl(
        ElearningTypeFragmentModule elearningTypeFragmentModule) {
      this.elearningTypeFragmentModule = elearningTypeFragmentModule;
    }

    /**
     * Combines the module's view, module and section id with the current values of
     * elearningResultsSourceProvider and launchLinkSourceProvider. Both providers are read on every
     * createModel call.
     */
    private ElearningSectionPresenterImpl createModel() {
      return ElearningSectionPresenter_Factory.newInstance(com.calrizo.calrizo.ui.module.content.elearningtype.ProvideViewFactory.provideView(elearningTypeFragmentModule), com.calrizo.calrizo.ui.module.content.elearningtype.ProvideModuleFactory.provideModule(elearningTypeFragmentModule), com.calrizo.calrizo.ui.module.content.elearningtype.ProvideSectionIdFactory.provideSectionId(elearningTypeFragmentModule), elearningResultsSourceProvider.get(), launchLinkSourceProvider.get());
    }

    /**
     * Returns Object, so the module's provider result reaches
     * ElearningTypeFragmentPresenterInjector without a compile-time type check.
     */
    private Object createPresenter() {
      return com.calrizo.calrizo.ui.module.content.elearningtype.ProvidePresenterFactory.providePresenter(elearningTypeFragmentModule, createModel());
    }

    private ElearningTypeFragment injectElearningTypeFragment(ElearningTypeFragment instance) {
      ElearningTypeFragmentPresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ElearningTypeFragment fragment) {
      injectElearningTypeFragment(fragment);
    }

    private final ElearningTypeFragmentModule elearningTypeFragmentModule;
  }


  /**
   * Wires ScormWebViewActivity. The presenter's only input is the URL from ScormWebViewModule,
   * though the activity still receives the three base fields.
   */
  private final class ScormWebViewActivitySubcomponentImpl implements ScormWebViewComponent {
    private ScormWebViewActivitySubcomponentImpl(ScormWebViewModule scormWebViewModule) {
      this.scormWebViewModule = scormWebViewModule;
    }

    /**
     * Returns Object, so the presenter reaches ScormWebViewActivity_MembersInjector without a
     * static type check.
     */
    private Object createPresenter() {
      return ScormWebViewModule_ProvidePresenterFactory.providePresenter(scormWebViewModule, createModel());
    }

    private ScormWebViewPresenterImpl createModel() {
      return new ScormWebViewPresenterImpl(ScormWebViewModule_ProvideUrlFactory.provideUrl(scormWebViewModule));
    }

    private ScormWebViewActivity injectActivity(ScormWebViewActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      ScormWebViewActivity_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ScormWebViewActivity activity) {
      injectActivity(activity);
    }

    private final ScormWebViewModule scormWebViewModule;
  }


  /**
   * Wires OfficeViewFragment with no outer dependency at all, because
   * OfficeViewPresenterImplFactory.create() takes no arguments.
   */
  private final class OfficeViewFragmentComponentImpl implements OfficeViewFragmentComponent {
    private final OfficeViewFragmentModule officeViewFragmentModule;

    private OfficeViewFragmentComponentImpl(OfficeViewFragmentModule officeViewFragmentModuleParam) {
      this.officeViewFragmentModule = officeViewFragmentModuleParam;
    }

    private OfficeViewPresenter officeViewPresenter() {
      return OfficeViewPresenterFactory.providePresenter(
          officeViewFragmentModule, OfficeViewPresenterImplFactory.create());
    }

    private OfficeViewFragment injectOfficeViewFragment(OfficeViewFragment instance) {
      OfficeViewFragmentInjector.injectPresenter(instance, officeViewPresenter());
      return instance;
    }

    @Override
    public void inject(OfficeViewFragment officeViewFragment) {
      injectOfficeViewFragment(officeViewFragment);
    }
  }


  /**
   * Wires the quiz type fragment. Its presenter depends on the module and on the app-level loading
   * relay, so loadingRelayProvider must be set before inject is called.
   */
  private final class QuizTypeFragmentComponentImpl implements QuizTypeFragmentComponent {
    private final QuizTypeModule quizTypeModule;

    private QuizTypeFragmentComponentImpl(QuizTypeModule quizTypeModuleParam) {
      this.quizTypeModule = quizTypeModuleParam;
    }

    /**
     * Returns Object, so the module's result reaches QuizTypeFragmentFieldInjector untyped.
     */
    private Object quizTypePresenter() {
      return PresenterFactory.provide(quizTypeModule, quizPresenterImpl());
    }

    private QuizPresenterImpl quizPresenterImpl() {
      // Positional: view, module db, section id, loading relay. The relay is the memoized
      // LoadingRelay that content placeholder presenters also receive, so both kinds of presenter
      // hold the same relay object.
      return QuizPresenterImplFactory.newInstance(
          com.calrizo.calrizo.ui.module.content.quiztype.ViewFactory.provide(quizTypeModule),
          ModuleDbFactory.provide(quizTypeModule),
          com.calrizo.calrizo.ui.module.content.quiztype.SectionIdFactory.provide(quizTypeModule),
          loadingRelayProvider.get());
    }

    private QuizTypeFragment injectQuizTypeFragment(QuizTypeFragment instance) {
      QuizTypeFragmentFieldInjector.injectPresenter(instance, quizTypePresenter());
      return instance;
    }

    @Override
    public void inject(QuizTypeFragment quizTypeFragment) {
      injectQuizTypeFragment(quizTypeFragment);
    }
  }


  /**
   * Wires ModuleGradesActivity. Apart from the base fields, the presenter implementation needs
   * only the module id.
   */
  private final class ModuleGradesMembersInjectorImpl implements ModuleGradesMembersInjector {
    private final ModuleGradesModule moduleGradesModule;

    private ModuleGradesMembersInjectorImpl(ModuleGradesModule moduleGradesModuleParam) {
      this.moduleGradesModule = moduleGradesModuleParam;
    }

    private ModuleGradesPresenterImpl moduleGradesPresenterImpl() {
      return ModuleGradesPresenterImplFactory.create(
          com.calrizo.calrizo.ui.module.grades.ModuleIdFactory.provideModuleId(moduleGradesModule));
    }

    private ModuleGradesPresenter gradesPresenter() {
      return ModuleGradesPresenterFactory.provideGradesPresenter(
          moduleGradesModule, moduleGradesPresenterImpl());
    }

    private ModuleGradesActivity injectModuleGradesActivity(ModuleGradesActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      ModuleGradesActivityInjector.injectPresenter(instance, gradesPresenter());
      return instance;
    }

    @Override
    public void injectActivity(ModuleGradesActivity activity) {
      injectModuleGradesActivity(activity);
    }
  }


  /**
   * Wires GradesFragment, building a grades repository and a translation repository for each
   * injection.
   */
  private final class GradesFragmentSubcompImpl implements GradesFragmentComponent {
    private final GradesFragmentModule gradesFragmentModule;

    private final GradesRepositoryModule gradesRepositoryModule;

    private final GradesCacheModule gradesCacheModule;

    /**
     * This is gradebook.GradeBookModule, one per subcomponent, which binds GradeBookDataSource.
     * The outer gradebookModule (gradebook2.GradebookModule) binds the grade book writer and the
     * grading service used below.
     */
    private final GradeBookModule gradeBookModule;

    private final TranslationsModule translationsModule;

    private final TranslationsWriterModule translationsWriterModule;

    private final TranslationLookupModule translationLookupModule;

    private final TranslationModule translationModule;

    /**
     * Only the fragment module comes from the caller. The grades and translation modules are
     * created here and belong to this subcomponent alone.
     */
    private GradesFragmentSubcompImpl(GradesFragmentModule gradesFragmentModuleParam) {
      this.gradesFragmentModule = gradesFragmentModuleParam;
      this.gradesRepositoryModule = new GradesRepositoryModule();
      this.gradesCacheModule = new GradesCacheModule();
      this.gradeBookModule = new GradeBookModule();
      this.translationsModule = new TranslationsModule();
      this.translationsWriterModule = new TranslationsWriterModule();
      this.translationLookupModule = new TranslationLookupModule();
      this.translationModule = new TranslationModule();
    }

    private GradesRepository gradesRepository() {
      // The repository module wraps GradesRepositoryImpl. A new one is built on each injection,
      // along with everything below it.
      return GradesRepositoryModule_ProvideGradesRepositoryFactory.provideGradesRepository(
          gradesRepositoryModule, gradesRepositoryImpl());
    }

    /**
     * The repository gets its own grading scheme processor, grading service and grade book source.
     */
    private GradesRepositoryImpl gradesRepositoryImpl() {
      // One injection calls gradingService() twice: once directly here and once inside
      // gradingSchemeProcessor(). So each GradesRepositoryImpl gets two separate
      // GradingServiceImpl results, each with its own four base-field setter calls.
      return GradesRepositoryImpl_Factory.newInstance(gradingSchemeProcessor(), gradingService(),
          gradeBookDataSource());
    }

    private GradingSchemeProcessor gradingSchemeProcessor() {
      // Positional: grading service, app settings, grade book processor. The cache module then
      // wraps the implementation as a GradingSchemeProcessor.
      return GradesCacheModule_ProvideGradingSchemeProcessorFactory.provideGradingSchemeProcessor(
          gradesCacheModule, GradingSchemeProcessorImpl_Factory.newInstance(gradingService(),
              AppComponentImpl.this.appSettingsProvider.get(), gradeBookProcessor()));
    }

    private GradeBookProcessor gradeBookProcessor() {
      // GradeBookProcessorFactory.newInstance() takes no arguments, and gradesCacheModule wraps
      // the result.
      return GradesCacheModule_ProvideGradeBookProcessorFactory.provideGradeBookProcessor(
          gradesCacheModule, GradeBookProcessorFactory.newInstance());
    }

    private GradeBookDataSource gradeBookDataSource() {
      // The data source wraps a GradeBookWriter passed through the outer gradebookModule.
      // GradeBookWriterImpl_Factory.newInstance() takes no arguments.
      return GradeBookModule_ProvideGradeBookDataSourceFactory.provideGradeBookDataSource(
          gradeBookModule, new GradeBookDataSourceImpl(GradebookModule_ProvideGradeBookWriterFactory.provideGradeBookWriter(
              AppComponentImpl.this.gradebookModule, GradeBookWriterImpl_Factory.newInstance())));
    }

    private GradingService gradingService() {
      // The outer gradebook2 module binds the service. AppComponentImpl.this makes it plain that
      // the outer field is meant.
      return GradebookModule_ProvideGradingServiceFactory.provideGradingService(
          AppComponentImpl.this.gradebookModule, gradingServiceImpl());
    }

    /**
     * The four BaseApi fields are set from component-wide providers before the service is used.
     */
    private GradingServiceImpl gradingServiceImpl() {
      GradingServiceImpl instance = GradingServiceImpl_Factory.newInstance();
      BaseApiInjector.setNetworkStatus(instance, AppComponentImpl.this.networkStatusProvider.get());
      BaseApiInjector.setApiService(instance, AppComponentImpl.this.calriZoApiProvider.get());
      BaseApiInjector.setApiConfig(instance, AppComponentImpl.this.userSearchApiProvider.get());
      BaseApiInjector.setSessionStore(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    /**
     * The translation repository combines a network-backed service with a lookup over a Realm
     * writer.
     */
    private TranslationRepository translationRepository() {
      // From the inside out: a Realm writer from RealmTranslationsWriterFactory is bound as
      // TranslationsDbWriter and fed to a TranslationLookup. That lookup is paired with the
      // translations service, which is the first argument, in
      // TranslationRepositoryFactory.newInstance, and translationModule wraps the result.
      return TranslationModuleFactory.provideRepository(translationModule, TranslationRepositoryFactory.newInstance(
          TranslationsModule_ProvideTranslationsServiceFactory.provideTranslationsService(translationsModule, translationsServiceImpl()),
          TranslationLookupModuleFactory.provideLookup(translationLookupModule, TranslationLookupFactory.newInstance(
              TranslationsWriterModuleFactory.provideWriter(translationsWriterModule, RealmTranslationsWriterFactory.newInstance())))));
    }

    private TranslationsServiceImpl translationsServiceImpl() {
      // Same four base fields, in the same order, as gradingServiceImpl.
      TranslationsServiceImpl instance = TranslationsServiceImpl_Factory.newInstance();
      BaseApiInjector.setNetworkStatus(instance, AppComponentImpl.this.networkStatusProvider.get());
      BaseApiInjector.setApiService(instance, AppComponentImpl.this.calriZoApiProvider.get());
      BaseApiInjector.setApiConfig(instance, AppComponentImpl.this.userSearchApiProvider.get());
      BaseApiInjector.setSessionStore(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    /**
     * The view model takes the fragment, the module id, the grades repository and the
     * translations, in that order.
     */
    private GradesViewModel gradesViewModel() {
      return new GradesViewModel(
          GradesFragmentModule_ProvideGradesFragmentFactory.provideGradesFragment(gradesFragmentModule),
          GradesFragmentModule_ProvideGradesIdFactory.provideGradesId(gradesFragmentModule),
          gradesRepository(), translationRepository());
    }

    private GradesPresenter gradesPresenter() {
      // The module turns the view model into the GradesPresenter that the fragment receives.
      return GradesFragmentModule_ProvideGradesPresenterFactory.provideGradesPresenter(
          gradesFragmentModule, gradesViewModel());
    }

    private GradesFragment injectGradesFragment(GradesFragment instance) {
      GradesFragmentInjector.injectFragment(instance, gradesPresenter());
      return instance;
    }

    @Override
    public void inject(GradesFragment fragment) {
      injectGradesFragment(fragment);
    }
  }


  /**
   * Wires FilterActivity: a controller wrapping a presenter over the module's view and model plus
   * a filter list use case. The CommunityUseCaseModule is made per subcomponent.
   */
  private final class FilterActivitySubcomponentImpl implements FilterComponent {
    private final FilterModule filterActivityModule;

    private final CommunityUseCaseModule communityUseCaseModule;

    private FilterActivitySubcomponentImpl(FilterModule filterActivityModuleParam) {
      this.filterActivityModule = filterActivityModuleParam;
      this.communityUseCaseModule = new CommunityUseCaseModule();
    }

    private FilterPresenter filterPresenter() {
      // Positional: view, filter list use case, model. The view and model come from the same
      // FilterModule.
      return FilterPresenterFactory.providePresenter(
          FilterModule_ProvideViewFactory.provideView(filterActivityModule),
          filterListUseCase(),
          FilterModule_ProvideModelFactory.provideModel(filterActivityModule));
    }

    private FilterListUseCase filterListUseCase() {
      return FilterListProvider.provideFilterListUseCase(
          communityUseCaseModule, filterListUseCaseImpl());
    }

    private FilterListUseCaseImpl filterListUseCaseImpl() {
      // The community API singleton goes into the constructor, and the store is set afterwards by
      // field injection.
      FilterListUseCaseImpl instance =
          FilterListUseCaseFactory.newInstance(communityApiProvider.get());
      injectFilterListUseCaseImpl(instance);
      return instance;
    }

    private FilterController filterController() {
      // The controller is what the activity holds. The presenter is reachable only through it.
      return FilterModule_ProvideFilterControllerFactory.provideFilterController(
          filterActivityModule, filterPresenter());
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      FilterActivityHelperInjector.injectController(instance, filterController());
      return instance;
    }

    /**
     * Only the credentials store is field-injected here; the API arrives through the constructor in
     * filterListUseCaseImpl.
     */
    private FilterListUseCaseImpl injectFilterListUseCaseImpl(FilterListUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, credentialsStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }
  }


  /**
   * Wires FilterListFragment. All three presenter inputs (view, helper, model) come from
   * FilterOptionModule, and nothing is read from the outer graph.
   */
  private final class FilterListFragmentSubcompImpl implements FilterOptionComponent {
    private final FilterOptionModule filterOptionModule;

    private FilterListFragmentSubcompImpl(FilterOptionModule filterOptionModuleParam) {
      this.filterOptionModule = filterOptionModuleParam;
    }

    private FilterOptionPresenter filterOptionPresenter() {
      return FilterOptionPresenterFactory.create(
          FilterOptionModule_ProvideViewFactory.provideView(filterOptionModule),
          FilterOptionModule_ProvideHelperFactory.provideHelper(filterOptionModule),
          FilterOptionModule_ProvideModelFactory.provideModel(filterOptionModule));
    }

    private FilterOptionController filterOptionController() {
      return FilterOptionControllerFactory.create(
          filterOptionModule, filterOptionPresenter());
    }

    private FilterListFragment injectFilterListFragment(FilterListFragment instance) {
      FilterListFragmentInjector.injectFragment(instance, filterOptionController());
      return instance;
    }

    @Override
    public void inject(FilterListFragment fragment) {
      injectFilterListFragment(fragment);
    }
  }


  /**
   * Wires FilterOverviewFragment. The presenter needs only the model from FilterOverviewModule,
   * and the controller wraps it.
   */
  private final class FilterOverviewSubcompImpl implements FilterOverviewComponent {
    private final FilterOverviewModule filterOverviewModule;

    private FilterOverviewSubcompImpl(FilterOverviewModule filterOverviewModuleParam) {
      this.filterOverviewModule = filterOverviewModuleParam;
    }

    private FilterOverviewPresenter filterOverviewPresenter() {
      return FilterOverviewPresenterFactory.create(
          FilterOverviewModule_ProvideModelFactory.provideModel(filterOverviewModule));
    }

    private FilterOverviewController filterOverviewController() {
      return FilterOverviewControllerFactory.create(
          filterOverviewModule, filterOverviewPresenter());
    }

    private FilterOverviewFragment injectFilterOverviewFragment(FilterOverviewFragment instance) {
      FilterOverviewFragmentInjector.injectFragment(instance, filterOverviewController());
      return instance;
    }

    @Override
    public void inject(FilterOverviewFragment fragment) {
      injectFilterOverviewFragment(fragment);
    }
  }


    /**
     * Wires CommunityFragment. The presenter gets the view, a members use case and a filter list
     * use case, and both use cases hold the community API singleton and the credentials store.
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
            CommunityPresenterInjector.injectPresenter(fragment, createCommunityInjectorTarget());
            return fragment;
        }

        private CommunityPresenter createCommunityInjectorTarget() {
            return CommunityPresenterProvider.providePresenter(module, createCommunityPresenter());
        }

        private CommunityPresenterImpl createCommunityPresenter() {
            // Positional: view, members use case, filter list use case. The helper names mention
            // repository and data source, but they return use cases, so go by the return types.
            return CommunityPresenterFactory.newInstance(CommunityViewProvider.provideView(module), createCommunityRepository(), createDataSource());
        }

        private CommunityMembersUseCase createCommunityRepository() {
            return CommunityMembersProvider.provideCommunityMembersUseCase(useCaseModule, createRemoteSource());
        }

        private FilterListUseCase createDataSource() {
            return FilterListProvider.provideFilterListUseCase(useCaseModule, createLocalSource());
        }

        /**
         * credentialsStoreProvider is a DoubleCheck, so the store passed to the constructor and
         * the one set by injectRemoteSource are the same object.
         */
        private CommunityMembersUseCaseImpl createRemoteSource() {
            // The same credentialsStoreProvider value is passed to the factory here and then again by
            // injectRemoteSource. If the provider is not scoped, those two get() calls may yield
            // different CredentialsStore instances.
            return injectRemoteSource(CommunityMembersUseCaseFactory.newInstance(communityApiProvider.get(), credentialsStoreProvider.get()));
        }

        private FilterListUseCaseImpl createLocalSource() {
            // Only a field injection of the store follows here. The filter list use case takes the
            // API alone in its constructor.
            return injectLocalSource(FilterListUseCaseFactory.newInstance(communityApiProvider.get()));
        }

        private CommunityMembersUseCaseImpl injectRemoteSource(CommunityMembersUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        private FilterListUseCaseImpl injectLocalSource(FilterListUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }
    }


    /**
     * Wires DashboardActivity. It has the largest presenter graph of the activities: user,
     * profile-save, translation and tenant repositories are built per injection. The profileModule
     * field is a domain.profile ProfileModule and shadows the outer analytics field.
     */
    private final class DashboardInjector implements DashboardComponent {
        private final com.calrizo.calrizo.ui.dashboard.DashboardModule module;

        private final ProfileModule profileModule;

        private final TranslationsModule translationsModule;

        private final TranslationsWriterModule translationsWriterModule;

        private final TranslationLookupModule translationLookupModule;

        private final TranslationModule translationModule;

        /**
         * Written with its full package because ui.tenant.TenantModule is imported for the tenant
         * activity.
         */
        private final com.calrizo.calrizo.d.k.tenant.TenantModule tenantModule;

        private DashboardInjector(com.calrizo.calrizo.ui.dashboard.DashboardModule module) {
            this.module = module;
            this.profileModule = new ProfileModule();
            this.translationsModule = new TranslationsModule();
            this.translationsWriterModule = new TranslationsWriterModule();
            this.translationLookupModule = new TranslationLookupModule();
            this.translationModule = new TranslationModule();
            this.tenantModule = new com.calrizo.calrizo.d.k.tenant.TenantModule();
        }

        @Override
        public void inject(DashboardActivity activity) {
            injectDashboardActivity(activity);
        }

        private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            DashboardActivityMembersInjector.injectPresenter(instance, createDashboardInjectorTarget());
            return instance;
        }

        private DashboardPresenter createDashboardInjectorTarget() {
            return DashboardPresenterProvider.providePresenter(module, createDashboardPresenter());
        }

        private DashboardPresenterImpl createDashboardPresenter() {
            // The ten constructor arguments are positional and several share provider sources:
            // appSettingsProvider feeds both the activity and the presenter, and calriZoApiProvider is
            // read again for the translations service. The order must match
            // DashboardPresenterImplFactory.newInstance exactly.
            return injectDashboardPresenter(DashboardPresenterImplFactory.newInstance(DashboardViewProvider.provideView(module), appSettingsProvider.get(), createDashboardHelper(), createDashboardRepository(), createDashboardSettings(), credentialsStoreProvider.get(), createDashboardCache(), createDashboardDataSource(), AppComponentImpl.this.loginRepository(), calriZoApiProvider.get()));
        }

        /**
         * The helper names in this class do not follow their return types.
         * createDashboardRepository returns a UserResponseUseCase, createDashboardCache a
         * TranslationRepository, and createDashboardDataSource a TenantRepository. Go by type when
         * matching them to presenter arguments.
         */
        private IntentHelper createDashboardHelper() {
            return new IntentHelper(contextProvider.get());
        }

        private UserResponseUseCase createDashboardRepository() {
            // Built over a UserFetcher that takes the memoized user API and the credentials store.
            return ProfileModuleUserProvider.provideUserResponseUseCase(profileModule, createDashboardRemoteSource());
        }

        private ProfileSaveUseCase createDashboardSettings() {
            // ProfileSaver takes no arguments, and a new one is built for each injection.
            return ProfileModuleSaveProvider.provideSaveProfileUseCase(profileModule, new ProfileSaver());
        }

        private TranslationRepository createDashboardCache() {
            return TranslationModuleFactory.provideRepository(translationModule, createDashboardStore());
        }

        private TenantRepository createDashboardDataSource() {
            return TenantModuleProvider.provideTenantRepository(tenantModule, createDashboardLocalSource());
        }

        private DashboardPresenterImpl injectDashboardPresenter(DashboardPresenterImpl instance) {
            // The shared badge manager, the same object the conversations and inbox fragment
            // presenters receive.
            DashboardPresenterInjector.injectBadgeManager(instance, badgeManagerProvider.get());
            return instance;
        }

        private UserFetcher createDashboardRemoteSource() {
            return UserFetcherFactory.newUserFetcher(userApiProvider.get(), credentialsStoreProvider.get());
        }

        private TranslationRepositoryImpl createDashboardStore() {
            // Service first, lookup second, matching TranslationRepositoryFactory.newInstance.
            return TranslationRepositoryFactory.newInstance(createDashboardFileSource(), createDashboardStoreSource());
        }

        private TenantRepositoryImpl createDashboardLocalSource() {
            // Unlike ConfigActivity, this path reads the memoized tenantServiceProvider. The
            // dashboard's TenantRepositoryImpl therefore wraps the shared tenant service.
            return com.calrizo.calrizo.d.k.tenant.TenantRepositoryFactory.newInstance(tenantServiceProvider.get());
        }

        private TranslationsDbWriter createDashboardSyncSource() {
            // The innermost link of the translation chain: a Realm writer passed through
            // translationsWriterModule.
            return TranslationsWriterModuleFactory.provideWriter(translationsWriterModule, RealmTranslationsWriterFactory.newInstance());
        }

        private TranslationLookup createDashboardStoreSource() {
            return TranslationLookupModuleFactory.provideLookup(translationLookupModule, createDashboardStoreLocal());
        }

        private TranslationsService createDashboardFileSource() {
            return TranslationsModule_ProvideTranslationsServiceFactory.provideTranslationsService(translationsModule, createDashboardFileStore());
        }

        private TranslationsServiceImpl createDashboardFileStore() {
            return injectFileComponent(TranslationsServiceImpl_Factory.newInstance());
        }

        private TranslationLookupImpl createDashboardStoreLocal() {
            return TranslationLookupFactory.newInstance(createDashboardSyncSource());
        }

        /**
         * All four BaseApiInjector setters must run before the service makes a request.
         */
        private TranslationsServiceImpl injectFileComponent(TranslationsServiceImpl instance) {
            BaseApiInjector.setNetworkStatus(instance, AppComponentImpl.this.networkStatusProvider.get());
            BaseApiInjector.setApiService(instance, AppComponentImpl.this.calriZoApiProvider.get());
            BaseApiInjector.setApiConfig(instance, AppComponentImpl.this.userSearchApiProvider.get());
            BaseApiInjector.setSessionStore(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }
    }


    /**
     * Wires RecentFilesActivity. The presenter is built from view, module id and file model, all
     * from RecentFilesModule, and needs no outer service beyond the three base fields.
     */
    private final class RecentFilesInjector implements RecentFilesMembersInjector {
        private final RecentFilesModule module;

        private RecentFilesInjector(RecentFilesModule module) {
            this.module = module;
        }

        @Override
        public void injectMembers(RecentFilesActivity activity) {
            injectRecentFilesActivity(activity);
        }

        private RecentFilesActivity injectRecentFilesActivity(RecentFilesActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            // The full package name is needed because this inner class has the same simple name.
            com.calrizo.calrizo.ui.recentfiles.RecentFilesInjector.injectPresenter(instance, createRecentFilesPresenter());
            return instance;
        }

        private RecentFilesPresenter createRecentFilesPresenter() {
            return PresenterProvider.providePresenter(module, createRecentFilesHelper());
        }

        private RecentFilesPresenterImpl createRecentFilesHelper() {
            return new RecentFilesPresenterImpl(ViewProvider.provideView(module), ModuleIdProvider.provideModuleId(module), FileModelProvider.provideFile(module));
        }
    }


    /**
     * Wires ContentSectionListFragment. Its presenter reads nothing from the outer graph.
     */
    private final class ContentSectionListInjector implements SectionListInjector {
        private final SectionListModule module;

        private ContentSectionListInjector(SectionListModule module) {
            this.module = module;
        }

        @Override
        public void injectFragment(ContentSectionListFragment fragment) {
            injectContentSectionListFragment(fragment);
        }

        private ContentSectionListFragment injectContentSectionListFragment(ContentSectionListFragment instance) {
            com.calrizo.calrizo.ui.module.content.contentsectionlist.FragmentPresenterInjector.injectPresenter(instance, createContentSectionView());
            return instance;
        }

        /**
         * The return type is Object, so whatever the module's provider returns is passed to
         * com.calrizo.calrizo.ui.module.content.contentsectionlist.FragmentPresenterInjector without a compile-time type check.
         */
        private Object createContentSectionView() {
            return com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionPresenterFactory.providePresenter(module, createContentSectionPresenter());
        }

        private SectionPresenterImpl createContentSectionPresenter() {
            // Positional: view, module db, section id. The contentsectionlist ModuleDbFactory and
            // SectionIdFactory are written in full because classes with those names from other
            // packages are imported.
            return SectionPresenterImplFactory.provideSectionPresenter(SectionListViewFactory.provideView(module), com.calrizo.calrizo.ui.module.content.contentsectionlist.ModuleDbFactory.provideModule(module), com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionIdFactory.provideSectionId(module));
        }
    }


  /**
   * Wires ContentFileFragment with search, open, load, delete and rename use cases. In one
   * injection, fileOpenUseCase() and fileLoader() each call fileCreator() once plus
   * rootIdRefresher() and moduleRootNodeUseCase() once more. That is four RootIdRefresherImpl
   * results, four ModuleRootNodeAction results and two FileCreatorImpl results per fragment, none
   * shared.
   */
  private final class ContentFileInjector implements ContentFileFragmentSubcomponent {
    private final ContentFileModule contentFileModule;
    /**
     * This is the interactor-package BadgeSyncModule, distinct from the imported
     * ui.module.content.activity.filebadge BadgeSyncModule that ContentActivity uses.
     */
    private final com.calrizo.calrizo.ui.module.content.filetype.interactor.BadgeSyncModule badgeSyncModule;
    private final DomainBindings domainBindings;
    private final FilesUseCaseModule filesUseCaseModule;

    /**
     * The eleven arguments are positional: view, interactor, settings, folder, module, search,
     * open, loader, section, deleter and local rename. View, folder, module and section all come
     * from the fragment module.
     */
    private ContentFilePresenterImpl createFilePresenter() {
      ContentFilePresenterImpl presenter = ContentFilePresenter_Factory.newInstance(ContentFileModule_ProvideViewFactory.provideView(contentFileModule),
          contentFileInteractor(), AppComponentImpl.this.appSettingsProvider.get(),
          ContentFileModule_ProvideFileModelFactory.provideFileModel(contentFileModule),
          ContentFileModule_ProvideModuleDbFactory.provideModuleDb(contentFileModule), searchNodesUseCase(),
          fileOpenUseCase(), fileLoader(), ContentFileModule_ProvideSectionInfoFactory.provideSectionInfo(contentFileModule),
          fileDeleter(), localRenameUseCase());
      // Runs after the constructor, so the network status singleton is not yet set while the
      // presenter's constructor runs. The presenter reaches the module only after this call.
      FragmentBinder.setDataSource(presenter, AppComponentImpl.this.networkStatusProvider.get());
      return presenter;
    }

    private ContentFilePresenterContract createFilePresenterContract() {
      return ContentFileModule_ProvidePresenterFactory.providePresenter(contentFileModule, createFilePresenter());
    }

    /**
     * The badge receiver gets a new IntentHelper built from the current Context on every call.
     */
    private ContentFileInteractor contentFileInteractor() {
      return BadgeSyncModuleFactory.provide(badgeSyncModule, FileBadgeSyncFragmentFactory.provide(
          new IntentHelper(AppComponentImpl.this.contextProvider.get()), AppComponentImpl.this.serviceSettingsProvider.get(),
          AppComponentImpl.this.appSettingsProvider.get()));
    }

    private com.calrizo.calrizo.files.delete.FileDeleter fileDeleter() {
      // DeleteFileTaskFactory.create() takes no arguments. The task's store comes from
      // injectRealmAccessor before the DomainBindings method wraps it.
      return ProvideFileDeleterFactory.provide(domainBindings, injectRealmAccessor(DeleteFileTaskFactory.create()));
    }

    private LocalRenameUseCase localRenameUseCase() {
      // LocalRenameAction is constructed directly and gets no credentials store, unlike the other
      // file helpers here.
      return ProvideLocalRenameUseCaseFactory.provide(domainBindings, new LocalRenameAction());
    }

    private SearchNodesUseCase searchNodesUseCase() {
      // SearchNodesActionFactory.create takes the file API singleton, and the store is
      // field-injected afterwards.
      return ProvideSearchNodesUseCaseFactory.provide(domainBindings,
          injectRealmAccessor(SearchNodesActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    private FileOpenUseCase fileOpenUseCase() {
      // Positional: refresher, root node use case, creator. The creator brings its own refresher
      // and root node use case, so this one open use case holds two of each.
      return FileOpenUseCaseProvider.provideFileOpenUseCase(filesUseCaseModule,
          FileOpenUseCaseFactory.newInstance(rootIdRefresher(), moduleRootNodeUseCase(), fileCreator()));
    }

    private FileLoader fileLoader() {
      // The argument order differs from fileOpenUseCase: creator first, then refresher and root
      // node use case.
      return ProvideFileLoaderFactory.provide(domainBindings,
          FileLoaderImpl_Factory.newInstance(fileCreator(), rootIdRefresher(), moduleRootNodeUseCase()));
    }

    /**
     * A new creator is built for each use case, with its own refresher and root node lookup.
     */
    private FileCreator fileCreator() {
      return FileStoreProvider.provideFileStore(filesUseCaseModule,
          FileCreatorFactory.newInstance(AppComponentImpl.this.cacheDirProvider.get(), rootIdRefresher(), moduleRootNodeUseCase()));
    }

    private RootIdRefresher rootIdRefresher() {
      // Each call produces a separate RootIdRefresherImpl over the shared file API, with the store
      // injected before wrapping.
      return ProvideRootIdRefresherFactory.provide(domainBindings,
          injectRealmAccessor(RootIdRefresherImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get())));
    }

    private ModuleRootNodeUseCase moduleRootNodeUseCase() {
      return ProvideModuleRootNodeUseCaseFactory.provide(domainBindings,
          injectRealmAccessor(ModuleRootNodeActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    /**
     * Realm-backed helpers get the credentials store by member injection after construction.
     */
    private <T extends BaseRealmAccessor> T injectRealmAccessor(T instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private ContentFileFragment injectContentFileFragment(ContentFileFragment instance) {
      ContentFileFragmentInjector.injectPresenter(instance, createFilePresenterContract());
      return instance;
    }

    @Override
    public void inject(ContentFileFragment fragment) {
      injectContentFileFragment(fragment);
    }

    /**
     * Only the fragment module comes from the caller; the binding modules are created here and
     * belong to this component alone.
     */
    private ContentFileInjector(ContentFileModule module) {
      contentFileModule = module;
      badgeSyncModule = new com.calrizo.calrizo.ui.module.content.filetype.interactor.BadgeSyncModule();
      domainBindings = new DomainBindings();
      filesUseCaseModule = new FilesUseCaseModule();
    }
  }


  /**
   * Wires FolderSelectFragment with the same file use-case pattern as ContentFileInjector, minus
   * the interactor, deleter and local rename. One injection likewise yields four refresher and
   * four root-node results and two creators.
   */
  private final class FolderSelectInjector implements FolderSelectFragmentComponent {
    private final FolderSelectModule folderSelectModule;
    private final DomainBindings domainBindings;
    private final FilesUseCaseModule filesUseCaseModule;

    /**
     * The nine arguments are positional: view, settings, module, folder, search, loader, open,
     * section type (the module's folder type: 1 content, 2 collaboration) and folder type (its section
     * id, -1 for none). View, module, folder and both types come from the fragment module.
     */
    private FolderSelectPresenterImpl createFolderPresenter() {
      return FolderSelectPresenterImpl_Factory.newInstance(FolderSelectModule_ProvideViewFactory.proxyProvideView(folderSelectModule),
          AppComponentImpl.this.appSettingsProvider.get(), FolderSelectModule_ProvideModuleDbFactory.proxyProvideModuleDb(folderSelectModule),
          FolderSelectModule_ProvideFolderFactory.proxyProvideFolder(folderSelectModule), searchNodesUseCase(), fileLoader(),
          fileOpenUseCase(), FolderSelectModule_ProvideFolderTypeFactory.proxyProvideFolderType(folderSelectModule),
          FolderSelectModule_ProvideSectionIdFactory.proxyProvideSectionId(folderSelectModule));
    }

    private FolderSelectPresenter createFolderSelectHelper() {
      return FolderSelectModule_ProvideFolderPresenterFactory.proxyProvideFolderPresenter(folderSelectModule, createFolderPresenter());
    }

    private SearchNodesUseCase searchNodesUseCase() {
      return ProvideSearchNodesUseCaseFactory.provide(domainBindings,
          injectRealmAccessor(SearchNodesActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    private FileOpenUseCase fileOpenUseCase() {
      return FileOpenUseCaseProvider.provideFileOpenUseCase(filesUseCaseModule,
          FileOpenUseCaseFactory.newInstance(rootIdRefresher(), moduleRootNodeUseCase(), fileCreator()));
    }

    private FileLoader fileLoader() {
      return ProvideFileLoaderFactory.provide(domainBindings,
          FileLoaderImpl_Factory.newInstance(fileCreator(), rootIdRefresher(), moduleRootNodeUseCase()));
    }

    /**
     * A new creator is built for each use case, with its own refresher and root node lookup.
     */
    private FileCreator fileCreator() {
      return FileStoreProvider.provideFileStore(filesUseCaseModule,
          FileCreatorFactory.newInstance(AppComponentImpl.this.cacheDirProvider.get(), rootIdRefresher(), moduleRootNodeUseCase()));
    }

    private RootIdRefresher rootIdRefresher() {
      return ProvideRootIdRefresherFactory.provide(domainBindings,
          injectRealmAccessor(RootIdRefresherImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get())));
    }

    private ModuleRootNodeUseCase moduleRootNodeUseCase() {
      return ProvideModuleRootNodeUseCaseFactory.provide(domainBindings,
          injectRealmAccessor(ModuleRootNodeActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    /**
     * Realm-backed helpers get the credentials store by member injection after construction.
     */
    private <T extends BaseRealmAccessor> T injectRealmAccessor(T instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private FolderSelectFragment injectFolderSelectFragment(FolderSelectFragment instance) {
      FolderSelectFragment_MembersInjector.injectPresenter(instance, createFolderSelectHelper());
      return instance;
    }

    @Override
    public void inject(FolderSelectFragment fragment) {
      injectFolderSelectFragment(fragment);
    }

    /**
     * Only the fragment module comes from the caller; the binding modules are created here and
     * belong to this component alone.
     */
    private FolderSelectInjector(FolderSelectModule module) {
      folderSelectModule = module;
      domainBindings = new DomainBindings();
      filesUseCaseModule = new FilesUseCaseModule();
    }
  }


  /**
   * Wires ContentTextFragment. The view, module db and section id all come from ContentTextModule,
   * and no outer provider reaches the presenter.
   */
  private final class ContentTextInjector implements ContentTextComponent {
    private final ContentTextModule contentTextModule;

    private ContentTextPresenterImpl createTextContentHelper() {
      return ContentTextPresenterFactory.create(ContentTextViewProvider.provideView(contentTextModule), ModuleDbProvider.provideModuleDb(contentTextModule), SectionIdProvider.provideSectionId(contentTextModule));
    }

    /**
     * Returns Object, so the presenter reaches ContentTextPresenterInjector without a static type
     * check.
     */
    private Object createTextContentPresenter() {
      return ContentTextPresenterProvider.providePresenter(contentTextModule, createTextContentHelper());
    }

    private ContentTextFragment injectContentText(ContentTextFragment instance) {
      ContentTextPresenterInjector.injectPresenter(instance, createTextContentPresenter());
      return instance;
    }

    @Override
    public void inject(ContentTextFragment fragment) {
      injectContentText(fragment);
    }

    private ContentTextInjector(ContentTextModule contentTextModuleParam) {
      this.contentTextModule = contentTextModuleParam;
    }
  }


  /**
   * Wires UploadDocumentService with a file uploader over an import interactor. uploadApiModule
   * holds a DomainBindings and uploadCacheModule a FilesUseCaseModule, both made per subcomponent.
   */
  private final class UploadServiceInjector implements UploadDocumentServiceInjector {
    private final UploadModule uploadModule;

    private final DomainBindings uploadApiModule;

    private final FilesUseCaseModule uploadCacheModule;

    private ModuleRootNodeUseCase createUploadRemoteHandler() {
      return ProvideModuleRootNodeUseCaseFactory.provide(uploadApiModule, createUploadRemoteStore());
    }

    private ModuleRootNodeAction createUploadRemoteStore() {
      return injectUploadRemoteDeps(ModuleRootNodeActionFactory.create(fileApiProvider.get()));
    }

    private RootIdRefresher createUploadLocalHandler() {
      return ProvideRootIdRefresherFactory.provide(uploadApiModule, createUploadLocalStore());
    }

    private RootIdRefresherImpl createUploadLocalStore() {
      return injectUploadLocalDeps(RootIdRefresherImpl_Factory.newInstance(fileApiProvider.get()));
    }

    private FileImportInteractor createUploadImportInteractor() {
      return ProvideFileImportFactory.provide(uploadApiModule, createUploadImportUseCase());
    }

    private FileImportInteractorImpl createUploadImportUseCase() {
      // Positional: creator, refresher, root node use case. The creator built inside has its own
      // refresher and root node use case. One injection therefore makes two RootIdRefresherImpl
      // and two ModuleRootNodeAction factory calls.
      return FileImportInteractorFactory.newInstance(createUploadFileHandler(), createUploadLocalHandler(), createUploadRemoteHandler());
    }

    private FileUploader createUploadService() {
      return UploadModuleFileUploaderFactory.provideFileUploader(uploadModule, createUploadTaskHandler());
    }

    private FileCreator createUploadFileHandler() {
      return FileStoreProvider.provideFileStore(uploadCacheModule, createUploadFileStore());
    }

    private FileCreatorImpl createUploadFileStore() {
      return FileCreatorFactory.newInstance(cacheDirProvider.get(), createUploadLocalHandler(), createUploadRemoteHandler());
    }

    private FileUploaderImpl createUploadTaskHandler() {
      // The service object from UploadModule comes first and the import interactor second.
      return FileUploaderImplFactory.newInstance(UploadModuleServiceFactory.provideService(uploadModule), createUploadImportInteractor());
    }

    private ModuleRootNodeAction injectUploadRemoteDeps(
        ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private RootIdRefresherImpl injectUploadLocalDeps(RootIdRefresherImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private UploadDocumentService injectUploadService(UploadDocumentService instance) {
      // The uploader is set before the broadcaster, and both come from the same UploadModule.
      UploadDocumentServiceSetter.setFileUploader(instance, createUploadService());
      UploadDocumentServiceSetter.setBroadcaster(instance, UploadModuleBroadcasterFactory.provideBroadcaster(uploadModule));
      return instance;
    }

    @Override
    public void injectMembers(UploadDocumentService service) {
      injectUploadService(service);
    }

    private UploadServiceInjector(UploadModule uploadModuleParam) {
      this.uploadModule = uploadModuleParam;
      uploadApiModule = new DomainBindings();
      uploadCacheModule = new FilesUseCaseModule();
    }
  }


  private final class ModuleSelectComponentImpl implements ModuleSelectComponent {
    private final ModuleSelectModule moduleSelectModule;

    /**
     * The view, import mode and module id all come from the same moduleSelectModule. The
     * credentials store is the only dependency taken from the outer component.
     */
    private ModuleSelectPresenterImpl moduleSelectPresenterImpl() {
      return ModuleSelectPresenterImplFactory.newPresenterImpl(ModuleSelectViewFactory.provideView(moduleSelectModule),
          AppComponentImpl.this.credentialsStoreProvider.get(),
          ImportModeFactory.provideImportMode(moduleSelectModule),
          com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleIdFactory.provideModuleId(moduleSelectModule));
    }

    private ModuleSelectPresenter moduleSelectPresenter() {
      // The module wraps the implementation. The fragment receives the ModuleSelectPresenter, not
      // the implementation type.
      return ModuleSelectPresenterFactory.providePresenter(moduleSelectModule, moduleSelectPresenterImpl());
    }

    private ModuleSelectFragment injectModuleSelectFragment(ModuleSelectFragment fragment) {
      ModuleSelectInjector.injectPresenter(fragment, moduleSelectPresenter());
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
   * Wires LanguageService with a language setter and a broadcaster from LanguageServiceModule. The
   * domain.profile ProfileModule is made per component.
   */
  private final class LanguageServiceComponentImpl implements LanguageServiceInjector {
    private final LanguageServiceModule languageServiceModule;
    private final com.calrizo.calrizo.domain.profile.ProfileModule profileModule;

    /**
     * The presenter takes the view from the service module and a freshly built profile update
     * use case.
     */
    private LanguagePresenter languagePresenterImpl() {
      return LanguagePresenterFactory.newInstance(LanguageViewFactory.proxyProvideView(languageServiceModule), languageUseCase());
    }

    /**
     * LanguageSetterFactory's method wraps the presenter into the LanguageSetter that the service
     * holds.
     */
    private LanguageSetter languagePresenter() {
      return LanguageSetterFactory.proxyProvidePresenter(languageServiceModule, languagePresenterImpl());
    }

    private ProfileUpdateUseCase languageUseCase() {
      return ProfileModuleUpdateProvider.provideUpdateProfileUseCase(profileModule, languageUseCaseImpl());
    }

    /**
     * The updater is built from the profile service and the app settings, then gets its
     * credentials store through field injection.
     */
    private ProfileUpdater languageUseCaseImpl() {
      ProfileUpdater useCase = ProfileUpdaterFactory.newProfileUpdater(AppComponentImpl.this.profileApiProvider.get(),
          AppComponentImpl.this.appSettingsProvider.get());
      // Must run before the use case is returned. Otherwise the presenter would receive a use case
      // with no credentials store set.
      injectLanguageUseCaseImpl(useCase);
      return useCase;
    }

    /**
     * Setter first, broadcaster second. Both setters receive values built for this call only.
     */
    private LanguageService injectLanguageService(LanguageService service) {
      LanguageServiceFieldSetters.setSetter(service, languagePresenter());
      LanguageServiceFieldSetters.setBroadcaster(service, BroadcastSenderFactory.proxyProvideBroadcaster(languageServiceModule));
      return service;
    }

    private ProfileUpdater injectLanguageUseCaseImpl(ProfileUpdater useCase) {
      BaseRealmAccessorInjector.injectRealmManager(useCase, AppComponentImpl.this.credentialsStoreProvider.get());
      return useCase;
    }

    @Override
    public void injectMembers(LanguageService service) {
      injectLanguageService(service);
    }

    private LanguageServiceComponentImpl(LanguageServiceModule module) {
      languageServiceModule = module;
      profileModule = new com.calrizo.calrizo.domain.profile.ProfileModule();
    }
  }


  /**
   * Wires VideoPreviewFragment. The view comes from the factory, and the file model is read
   * through the module instance's own method.
   */
  private final class VideoPreviewComponentImpl implements VideoPreviewMembersInjector {
    private final VideoPreviewModule videoPreviewModule;

    private VideoPreviewPresenter videoPreviewPresenter() {
      return VideoPreviewPresenterFactory.provide(videoPreviewModule, videoPreviewPresenterImpl());
    }

    private VideoPreviewPresenterImpl videoPreviewPresenterImpl() {
      return VideoPreviewPresenterImplFactory.newInstance(VideoPreviewViewFactory.provide(videoPreviewModule),
          videoPreviewModule.provideFileModel());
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
   * Wires CollaborationFragment with the same file use-case pattern as ContentFileInjector, using
   * a collaboration model presenter in place of the badge interactor. One injection also yields
   * four refresher results, four root-node results and two creators.
   */
  private final class CollaborationFragmentComponentImpl implements CollaborationFragmentInjector {
    private final CollaborationFragmentModule collaborationFragmentModule;
    private final CollabViewModule collabViewModule;
    private final DomainBindings domainBindings;
    private final FilesUseCaseModule filesUseCaseModule;

    /**
     * The ten arguments are positional: view, interactor, settings, folder, module, search, open,
     * loader, deleter and local rename. View, folder and module all come from the fragment module.
     */
    private CollaborationPresenterImpl collaborationPresenterImpl() {
      CollaborationPresenterImpl presenter = CollaborationPresenterImplFactory.newInstance(collaborationFragmentModule.provideView(),
          collaborationModelPresenter(), AppComponentImpl.this.appSettingsProvider.get(),
          collaborationFragmentModule.provideFolder(), collaborationFragmentModule.provideModuleDb(),
          searchNodesUseCase(), fileOpenUseCase(), fileLoader(), fileDeleter(), localRenameUseCase());
      // Set after construction, as in ContentFileInjector, so the presenter's constructor runs
      // without network status.
      FragmentBinder.setDataSource(presenter, AppComponentImpl.this.networkStatusProvider.get());
      return presenter;
    }

    private com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenter collaborationPresenter() {
      return collaborationFragmentModule.providePresenter(collaborationPresenterImpl());
    }

    private CollaborationModelPresenter collaborationModelPresenter() {
      // The presenter-package PresenterFactory is written in full because
      // quiztype.PresenterFactory is imported. It receives a new IntentHelper, the service
      // settings and the app settings.
      return CollabViewProvider.provideView(collabViewModule,
          com.calrizo.calrizo.ui.module.collaboration.fragment.presenter.PresenterFactory.create(
              new IntentHelper(AppComponentImpl.this.contextProvider.get()),
              AppComponentImpl.this.serviceSettingsProvider.get(), AppComponentImpl.this.appSettingsProvider.get()));
    }

    private SearchNodesUseCase searchNodesUseCase() {
      return ProvideSearchNodesUseCaseFactory.provide(domainBindings,
          injectRealmAccessor(SearchNodesActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    private FileOpenUseCase fileOpenUseCase() {
      return FileOpenUseCaseProvider.provideFileOpenUseCase(filesUseCaseModule,
          FileOpenUseCaseFactory.newInstance(rootIdRefresher(), moduleRootNodeUseCase(), fileCreator()));
    }

    private FileLoader fileLoader() {
      return ProvideFileLoaderFactory.provide(domainBindings,
          FileLoaderImpl_Factory.newInstance(fileCreator(), rootIdRefresher(), moduleRootNodeUseCase()));
    }

    private com.calrizo.calrizo.files.delete.FileDeleter fileDeleter() {
      // A DeleteFileTask with its store injected, wrapped by this component's DomainBindings.
      return ProvideFileDeleterFactory.provide(domainBindings, injectRealmAccessor(DeleteFileTaskFactory.create()));
    }

    private LocalRenameUseCase localRenameUseCase() {
      return ProvideLocalRenameUseCaseFactory.provide(domainBindings, new LocalRenameAction());
    }

    /**
     * A new creator is built for each use case, with its own refresher and root node lookup.
     */
    private FileCreator fileCreator() {
      return FileStoreProvider.provideFileStore(filesUseCaseModule,
          FileCreatorFactory.newInstance(AppComponentImpl.this.cacheDirProvider.get(), rootIdRefresher(), moduleRootNodeUseCase()));
    }

    private RootIdRefresher rootIdRefresher() {
      return ProvideRootIdRefresherFactory.provide(domainBindings,
          injectRealmAccessor(RootIdRefresherImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get())));
    }

    private ModuleRootNodeUseCase moduleRootNodeUseCase() {
      return ProvideModuleRootNodeUseCaseFactory.provide(domainBindings,
          injectRealmAccessor(ModuleRootNodeActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    /**
     * Realm-backed helpers get the credentials store by member injection after construction.
     */
    private <T extends BaseRealmAccessor> T injectRealmAccessor(T instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private CollaborationFragment injectCollaborationFragment(CollaborationFragment fragment) {
      CollaborationFragmentMembersInjector.injectPresenter(fragment, collaborationPresenter());
      return fragment;
    }

    @Override
    public void inject(CollaborationFragment fragment) {
      injectCollaborationFragment(fragment);
    }

    /**
     * Only the fragment module comes from the caller; the binding modules are created here and
     * belong to this component alone.
     */
    private CollaborationFragmentComponentImpl(CollaborationFragmentModule module) {
      collaborationFragmentModule = module;
      collabViewModule = new CollabViewModule();
      domainBindings = new DomainBindings();
      filesUseCaseModule = new FilesUseCaseModule();
    }
  }


  /**
   * Wires CollaborationActivity. Its activity presenter takes view, module id, folder and a badge
   * presenter.
   */
  private final class CollaborationComponentImpl implements CollaborationMembersInjector {
    private final CollaborationModule collaborationModule;
    private final CollaborationPresenterModule collaborationPresenterModule;

    /**
     * The badge presenter is built fresh for each activity presenter, with its own IntentHelper.
     */
    private CollaborationActivityPresenterImpl collaborationActivityPresenterImpl() {
      return CollaborationActivityPresenterImplFactory.newInstance(collaborationModule.getView(),
          collaborationModule.getModuleId(), collaborationModule.getFolder(), collaborationPresenter());
    }

    private CollaborationActivityPresenter collaborationActivityPresenter() {
      return collaborationModule.providePresenter(collaborationActivityPresenterImpl());
    }

    /**
     * This is the ui.module.collaboration CollaborationPresenter, not the fragment-package type
     * with the same simple name.
     */
    private com.calrizo.calrizo.ui.module.collaboration.CollaborationPresenter collaborationPresenter() {
      return CollaborationPresenterFactory.provideCollaborationPresenter(collaborationPresenterModule,
          CollaborationBadgeReceiverFactory.create(intentHelper()));
    }

    private IntentHelper intentHelper() {
      return new IntentHelper(AppComponentImpl.this.contextProvider.get());
    }

    /**
     * The base-activity fields are set before the presenter. Building the presenter reads none of
     * them, so the order only matters for code that runs during these setters.
     */
    private CollaborationActivity injectCollaborationActivity(CollaborationActivity activity) {
      BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(activity, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
      CollaborationActivityMembersInjector.injectPresenter(activity, collaborationActivityPresenter());
      return activity;
    }

    @Override
    public void inject(CollaborationActivity activity) {
      injectCollaborationActivity(activity);
    }

    /**
     * CollaborationPresenterModule needs no input and is created here. Only CollaborationModule is
     * supplied by the caller.
     */
    private CollaborationComponentImpl(CollaborationModule module) {
      collaborationModule = module;
      collaborationPresenterModule = new CollaborationPresenterModule();
    }
  }


  /**
   * Injects the file list sync service and the collaboration sync service with a broadcaster and a
   * SyncController. Each injection builds a whole FileSyncTask graph through createSyncController,
   * so the two services never share use cases.
   */
  private final class FileSyncListener implements SyncServiceInjector {
    private final SyncServiceModule fileSyncModule;

    /**
     * fileModule holds a DomainBindings, networkFactory an InteractorsModule and
     * collaborationModule a SectionModule. Go by these types when tracing which binding method
     * wraps which helper.
     */
    private final DomainBindings fileModule;

    private final InteractorsModule networkFactory;

    private final SectionModule collaborationModule;

    /**
     * Only SyncServiceModule comes from the caller. The three binding modules are created here and
     * belong to this subcomponent alone.
     */
    private FileSyncListener(SyncServiceModule fileSyncModule) {
      this.fileSyncModule = fileSyncModule;
      this.fileModule = new DomainBindings();
      this.networkFactory = new InteractorsModule();
      this.collaborationModule = new SectionModule();
    }

    /**
     * Returns a NodeUseCase, wrapped through the SectionModule.
     */
    private NodeUseCase provideSyncFileStore() {
      return SectionModuleBindNodeFactory.provideNode(collaborationModule, provideSyncFileCache());
    }

    private NodeUseCaseImpl provideSyncFileCache() {
      // Reads quizApiImplProvider, the unwrapped quiz implementation provider, not the memoized
      // quizApiProvider that ContentPlaceholderComponentImpl uses. The same holds for the section
      // list and quiz session helpers below.
      NodeUseCaseImpl instance = NodeUseCaseImplFactory.newInstance(AppComponentImpl.this.quizApiImplProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    private SectionListUseCase provideSyncFileClient() {
      // Returns a SectionListUseCase, which is the ninth argument of the file sync task.
      return SectionModuleBindSectionListFactory.provideSectionList(collaborationModule, createSectionListUseCaseImpl());
    }

    private SectionListUseCaseImpl createSectionListUseCaseImpl() {
      SectionListUseCaseImpl instance = SectionListUseCaseImplFactory.newInstance(AppComponentImpl.this.quizApiImplProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    private SectionSaveUseCase provideSectionSaveUseCase() {
      // SectionSaveUseCaseImplFactory.newInstance() takes no arguments and gets no store
      // injection.
      return SectionModuleBindSectionSaveFactory.provideSectionSave(collaborationModule, SectionSaveUseCaseImplFactory.newInstance());
    }

    private QuizSessionUseCase provideQuizSessionUseCase() {
      return SectionModuleBindQuizSessionFactory.provideQuizSession(collaborationModule,
          injectRealmAccessor(QuizSessionUseCaseImplFactory.newInstance(AppComponentImpl.this.quizApiImplProvider.get())));
    }

    /**
     * Both RootIdRefresher and RootIdProvider are built from the same
     * fileApiProvider.get(). Each call still yields its own refresher or provider instance.
     */
    private RootIdRefresher provideRootIdRefresher() {
      return ProvideRootIdRefresherFactory.provide(fileModule, createRootIdRefresherImpl());
    }

    private RootIdRefresherImpl createRootIdRefresherImpl() {
      RootIdRefresherImpl instance = RootIdRefresherImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    private RootIdProvider provideRootIdProvider() {
      // RootIdProvider is read only by the remote file interactor. RootIdRefresher goes to the
      // sync task itself.
      return ProvideRootIdProviderFactory.provide(fileModule, createRootIdProviderImpl());
    }

    private RootIdProviderImpl createRootIdProviderImpl() {
      RootIdProviderImpl instance = RootIdProviderImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    private ModuleRootNodeUseCase provideModuleRootNodeUseCase() {
      return ProvideModuleRootNodeUseCaseFactory.provide(fileModule,
          injectRealmAccessor(ModuleRootNodeActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    /**
     * Returns the ModuleRootIdUseCase used by the remote file interactor.
     */
    private ModuleRootIdUseCase provideUploadSource() {
      return ProvideModuleRootIdUseCaseFactory.provide(fileModule,
          injectRealmAccessor(ModuleRootIdActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    private NodeFetchUseCase provideNodeFetchUseCase() {
      return ProvideNodeFetchUseCaseFactory.provide(fileModule,
          injectRealmAccessor(NodeFetchActionFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    private SyncController createSyncController() {
      // Each call builds a full FileSyncTask, and both inject methods call this, so each service
      // gets its own task and controller.
      return ControllerFactory.provideController(fileSyncModule, createFileSyncTask());
    }

    private LocalRenameUseCase provideLocalRenameUseCase() {
      // Three callers per graph: createSyncFilesInteractorImpl, provideDownloadTask and
      // provideFileDownloader. One FileSyncTask therefore holds three LocalRenameAction objects,
      // matching the three remote rename actions.
      return ProvideLocalRenameUseCaseFactory.provide(fileModule, new LocalRenameAction());
    }

    /**
     * Called from createSyncFilesInteractorImpl and the two downloaders. Each call makes a
     * separate RemoteRenameAction, so they do not share one.
     */
    private RemoteRenameUseCase provideRemoteRenameUseCase() {
      return ProvideRemoteRenameUseCaseFactory.provide(fileModule, createRemoteRenameAction());
    }

    private RemoteRenameAction createRemoteRenameAction() {
      RemoteRenameAction instance = RemoteRenameActionFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    private FileRenameStatusUpdater provideFolderSyncTask() {
      // Returns a FileRenameStatusUpdater over a new FileRenameStatusUpdaterImpl. It is the first
      // argument of the sync files interactor.
      return ProvideFileRenameStatusUpdaterFactory.provide(fileModule, new FileRenameStatusUpdaterImpl());
    }

    private FileSaveInteractor provideLocalStore() {
      // A FileSaveInteractor built from app settings. Both the sync files interactor and the
      // configurable sync interactor call this, so one graph holds two.
      return SaveInteractorProvider.provideSave(networkFactory,
          FileSaveInteractorFactory.create(AppComponentImpl.this.appSettingsProvider.get()));
    }

    private FileStatusUpdater provideFileUploadTask() {
      // Called three times per graph, by createFileSyncTask, createConfigurableSyncInteractorImpl
      // and provideDownloadTask. Each call gets its own FileStatusUpdaterImpl.
      return ProvideFileStatusUpdaterFactory.provide(fileModule, new FileStatusUpdaterImpl());
    }

    private SyncFilesInteractor provideSyncFilesInteractor() {
      return SyncInteractorProvider.provideSync(
          networkFactory, createSyncFilesInteractorImpl());
    }

    private SyncFilesInteractorImpl createSyncFilesInteractorImpl() {
      // Positional: rename status updater, remote rename, local rename, save interactor.
      return new SyncFilesInteractorImpl(
          provideFolderSyncTask(), provideRemoteRenameUseCase(), provideLocalRenameUseCase(), provideLocalStore());
    }

    private ConfigurableSyncInteractor provideConfigurableSyncInteractor() {
      return ConfigurableSyncProvider.provideConfigurable(
          networkFactory, createConfigurableSyncInteractorImpl());
    }

    private ConfigurableSyncInteractorImpl createConfigurableSyncInteractorImpl() {
      // Positional: remote file interactor, save interactor, status updater. The instance then
      // gets its store by field injection.
      ConfigurableSyncInteractorImpl instance = ConfigurableSyncInteractorFactory.create(
          provideRemoteFileInteractor(), provideLocalStore(), provideFileUploadTask());
      injectRealmAccessor(instance);
      return instance;
    }

    private DeleteFilesInteractor provideDeleteFilesInteractor() {
      // The delete files interactor takes the file API singleton and receives its store before
      // InteractorsModule wraps it.
      return DeleteInteractorProvider.provideDelete(networkFactory,
          injectRealmAccessor(DeleteFilesInteractorFactory.create(AppComponentImpl.this.fileApiProvider.get())));
    }

    private ModuleLocalSource provideModuleLocalSource() {
      // repositoryModule is the outer component's field, since this class declares none.
      return ModuleLocalSourceProvider.provideModuleLocalSource(AppComponentImpl.this.repositoryModule, createModuleLocalSourceImpl());
    }

    private ModuleLocalSourceImpl createModuleLocalSourceImpl() {
      ModuleLocalSourceImpl instance = ModuleLocalSourceFactory.provideInstance(AppComponentImpl.this.moduleServiceProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    private FileSyncTask createFileSyncTask() {
      // Eighteen positional arguments: listener, app settings, root node use case, refresher, node
      // fetch, configurable sync, sync files, delete files, section list, node use case, status
      // updater, download task, file downloader, file creator, section save, module local source,
      // quiz session, cache dir. Keep this order aligned with FileSyncTaskFactory.create.
      return FileSyncTaskFactory.create(ListenerFactory.provideListener(fileSyncModule),
          AppComponentImpl.this.appSettingsProvider.get(), provideModuleRootNodeUseCase(), provideRootIdRefresher(),
          provideNodeFetchUseCase(), provideConfigurableSyncInteractor(), provideSyncFilesInteractor(),
          provideDeleteFilesInteractor(), provideSyncFileClient(), provideSyncFileStore(), provideFileUploadTask(),
          provideDownloadTask(), provideFileDownloader(), provideFileCreator(), provideSectionSaveUseCase(),
          provideModuleLocalSource(), provideQuizSessionUseCase(), AppComponentImpl.this.cacheDirProvider.get());
    }

    private com.calrizo.calrizo.data.fileupload.FileUploader provideFileUploader() {
      // The data.fileupload uploader, a different type from the bg.fileactions.upload FileUploader
      // imported for UploadServiceInjector.
      return ProvideFileUploaderFactory.provide(fileModule, createFileUploaderImpl());
    }

    private com.calrizo.calrizo.data.fileupload.FileUploaderImpl createFileUploaderImpl() {
      com.calrizo.calrizo.data.fileupload.FileUploaderImpl instance = FileUploaderImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get());
      injectRealmAccessor(instance);
      return instance;
    }

    /**
     * The downloader that fetches a remote file and writes it locally; it gets its own remote
     * rename, network source, writer, local rename and status updater.
     */
    private com.calrizo.calrizo.d.k.files.download.FileDownloader provideDownloadTask() {
      return new com.calrizo.calrizo.d.k.files.download.FileDownloaderImpl(
          provideRemoteRenameUseCase(),
          ProvideDownloadSourceFactory.provide(fileModule, injectRealmAccessor(NetworkDownloadTaskFactory.create(AppComponentImpl.this.fileApiProvider.get()))),
          ProvideDownloadWriterFactory.provide(fileModule, injectRealmAccessor(FileWriterTaskFactory.create())),
          provideLocalRenameUseCase(), provideFileUploadTask(), AppComponentImpl.this.appSettingsProvider.get());
    }

    /**
     * The file downloader receives its own remote rename, uploader and local rename instances,
     * plus the current appSettingsProvider value.
     */
    private com.calrizo.calrizo.d.k.n.filedownload.FileDownloader provideFileDownloader() {
      return MoveInteractorProvider.provideMove(networkFactory, new com.calrizo.calrizo.d.k.n.filedownload.FileDownloaderImpl(provideRemoteRenameUseCase(), provideFileUploader(), provideLocalRenameUseCase(), AppComponentImpl.this.appSettingsProvider.get()));
    }

    private com.calrizo.calrizo.d.k.files.create.FileCreator provideFileCreator() {
      // This FileCreator, from the files.create package, is a different type from the imported
      // FileCreator, hence the full names. Two store injections run: one on the text uploader,
      // then one on the creator built around it.
      return CopyInteractorProvider.provideCopy(networkFactory, injectRealmAccessor(
          com.calrizo.calrizo.d.k.files.create.FileCreatorFactory.newInstance(
              ProvideTextFileUploaderFactory.provide(fileModule, injectRealmAccessor(TextFileUploaderImpl_Factory.newInstance(AppComponentImpl.this.fileApiProvider.get()))),
              AppComponentImpl.this.appSettingsProvider.get())));
    }

    private RemoteFileInteractor provideRemoteFileInteractor() {
      return RemoteInteractorProvider.provideRemote(networkFactory, createRemoteFileInteractorImpl());
    }

    private RemoteFileInteractorImpl createRemoteFileInteractorImpl() {
      // Positional: file API, RootIdProvider, ModuleRootIdUseCase. The instance gets its store
      // after construction.
      RemoteFileInteractorImpl instance = FileTaskFactory.newInstance(AppComponentImpl.this.fileApiProvider.get(), provideRootIdProvider(), provideUploadSource());
      injectRealmAccessor(instance);
      return instance;
    }

    /**
     * Every Realm-backed helper gets the credentials store through BaseRealmAccessor after it is
     * constructed, so its constructor cannot use it.
     */
    private <T extends BaseRealmAccessor> T injectRealmAccessor(T instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    /**
     * The broadcaster comes first, then a freshly built sync controller.
     */
    @Override
    public void injectFileListService(SynchronizeFileListService service) {
      // setFileRepository receives the broadcaster from BroadcasterFactory, so go by the argument
      // when changing this.
      SynchronizeFileListServiceInjector.setFileRepository(service, BroadcasterFactory.provideBroadcaster(fileSyncModule));
      SynchronizeFileListServiceInjector.setSyncListener(service, createSyncController());
    }

    @Override
    public void injectCollaborationService(SynchronizeCollaborationService service) {
      // Same two values as injectFileListService, set through CollaborationServiceInjector. This
      // call builds its own controller.
      CollaborationServiceInjector.injectBroadcaster(service, BroadcasterFactory.provideBroadcaster(fileSyncModule));
      CollaborationServiceInjector.injectController(service, createSyncController());
    }
  }


  /**
   * Injects both badge sync services with a service helper and a FileBadgeSyncer. Each injection
   * builds its own syncer and use cases.
   */
  private final class BadgeSyncListener implements FileBadgeSyncComponent {
    private final FileBadgeSyncModule badgeModule;

    /**
     * parserFactory holds a DomainBindings and provideSyncEngine a SectionModule, both made per
     * component.
     */
    private final DomainBindings parserFactory;

    private final SectionModule provideSyncEngine;

    private BadgeSyncListener(FileBadgeSyncModule module) {
      badgeModule = module;
      parserFactory = new DomainBindings();
      provideSyncEngine = new SectionModule();
    }

    /**
     * The store injection for the module local source. The other store setters are grouped near
     * the end of the class.
     */
    private ModuleLocalSourceImpl injectLocale(ModuleLocalSourceImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private FileStatusUpdater createFileStatusUpdater() {
      return ProvideFileStatusUpdaterFactory.provide(parserFactory, new FileStatusUpdaterImpl());
    }

    private SectionSaveUseCase createSectionSaveUseCase() {
      return SectionModuleBindSectionSaveFactory.provideSectionSave(provideSyncEngine, SectionSaveUseCaseImplFactory.newInstance());
    }

    private NodeFetchAction createNodeFetchAction() {
      return injectNodeFetchAction(NodeFetchActionFactory.create(fileApiProvider.get()));
    }

    private QuizSessionUseCase createQuizSessionUseCase() {
      return SectionModuleBindQuizSessionFactory.provideQuizSession(
          provideSyncEngine, createQuizSessionUseCaseImpl());
    }

    private QuizSessionUseCaseImpl createQuizSessionUseCaseImpl() {
      // quizApiImplProvider is read directly here too, as in FileSyncListener, for the quiz
      // session, section list and node use cases.
      return injectQuizSessionUseCaseImpl(QuizSessionUseCaseImplFactory.newInstance(AppComponentImpl.this.quizApiImplProvider.get()));
    }

    private ModuleRootNodeUseCase createModuleRootNodeUseCase() {
      return ProvideModuleRootNodeUseCaseFactory.provide(parserFactory, createModuleRootNodeAction());
    }

    private ModuleRootNodeAction createModuleRootNodeAction() {
      return injectModuleRootNodeAction(ModuleRootNodeActionFactory.create(fileApiProvider.get()));
    }

    private SectionListUseCase createSectionListUseCase() {
      return SectionModuleBindSectionListFactory.provideSectionList(
          provideSyncEngine, createSectionListUseCaseImpl());
    }

    private SectionListUseCaseImpl createSectionListUseCaseImpl() {
      return injectSectionListUseCaseImpl(SectionListUseCaseImplFactory.newInstance(AppComponentImpl.this.quizApiImplProvider.get()));
    }

    private ModuleLocalSource createModuleLocalSource() {
      // repositoryModule resolves to the outer component's field.
      return ModuleLocalSourceProvider.provideModuleLocalSource(repositoryModule, createModuleLocalSourceImpl());
    }

    private ModuleLocalSourceImpl createModuleLocalSourceImpl() {
      return injectLocale(ModuleLocalSourceFactory.provideInstance(moduleServiceProvider.get()));
    }

    private NodeUseCase createNodeUseCase() {
      return SectionModuleBindNodeFactory.provideNode(provideSyncEngine, createNodeUseCaseImpl());
    }

    private NodeUseCaseImpl createNodeUseCaseImpl() {
      return injectNodeUseCaseImpl(NodeUseCaseImplFactory.newInstance(AppComponentImpl.this.quizApiImplProvider.get()));
    }

    private RootIdRefresher createRootIdRefresher() {
      return ProvideRootIdRefresherFactory.provide(parserFactory, createRootIdRefresherImpl());
    }

    private RootIdRefresherImpl createRootIdRefresherImpl() {
      return injectRootIdRefresherImpl(RootIdRefresherImpl_Factory.newInstance(fileApiProvider.get()));
    }

    private NodeFetchUseCase createNodeFetchUseCase() {
      return ProvideNodeFetchUseCaseFactory.provide(parserFactory, createNodeFetchAction());
    }

    private SynchronizeFileBadgeService injectBadgeService(SynchronizeFileBadgeService instance) {
      // Helper first, syncer second. The collaboration variant below does the same through its own
      // injector class.
      FileBadgeServiceInjector.injectBroadcaster(instance, ProvideServiceHelperFactory.provideServiceHelper(badgeModule));
      FileBadgeServiceInjector.injectModule(instance, createFileBadgeSyncer());
      return instance;
    }

    private SynchronizeFileBadgeServiceCollaboration injectBadgeCollaboration(
        SynchronizeFileBadgeServiceCollaboration instance) {
      FileBadgeCollaborationInjector.injectBroadcaster(instance, ProvideServiceHelperFactory.provideServiceHelper(badgeModule));
      FileBadgeCollaborationInjector.injectModule(instance, createFileBadgeSyncer());
      return instance;
    }

    private FileBadgeSyncer createFileBadgeSyncer() {
      return ProvideFileSyncerFactory.provideFileSyncer(badgeModule, createFileBadgeSyncerImpl());
    }

    /**
     * Positional arguments to the syncer factory. Each create* call here builds a fresh use case
     * with its own injected credentials store. appSettingsProvider and cacheDirProvider are read once
     * per syncer.
     */
    private FileBadgeSyncerImpl createFileBadgeSyncerImpl() {
      return FileBadgeSyncerImpl_Factory.createFileBadgeSyncerImpl(com.calrizo.calrizo.background.synchronize.filebadgesync.ProvideCallbackFactory.provideCallback(badgeModule),
          createModuleRootNodeUseCase(), createRootIdRefresher(), createNodeFetchUseCase(), createNodeUseCase(),
          createSectionListUseCase(), createFileStatusUpdater(), createSectionSaveUseCase(), createModuleLocalSource(),
          createQuizSessionUseCase(), AppComponentImpl.this.appSettingsProvider.get(),
          AppComponentImpl.this.cacheDirProvider.get());
    }

    /**
     * The inject* helpers below all set the credentials store through BaseRealmAccessorInjector.
     * Each calls credentialsStoreProvider.get() per instance, so every object gets the provider's current
     * value.
     */
    private NodeFetchAction injectNodeFetchAction(NodeFetchAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private QuizSessionUseCaseImpl injectQuizSessionUseCaseImpl(QuizSessionUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private ModuleRootNodeAction injectModuleRootNodeAction(ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private SectionListUseCaseImpl injectSectionListUseCaseImpl(SectionListUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private NodeUseCaseImpl injectNodeUseCaseImpl(NodeUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private RootIdRefresherImpl injectRootIdRefresherImpl(RootIdRefresherImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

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
   * Wires AutoSyncService with one sync task that wraps an AutoSyncRunner.
   */
  private final class AutoSyncListener implements AutoSyncServiceComponent {
    private final AutoSyncServiceModule autoSyncModule;

    private AutoSyncListener(AutoSyncServiceModule module) {
      autoSyncModule = module;
    }

    /**
     * The runner gets the host from the module, a new connectivity checker, and the current values
     * of networkStatusProvider, appSettingsProvider and credentialsStoreProvider, in that positional order.
     */
    private AutoSyncRunner createAutoSyncTask() {
      return AutoSyncRunnerFactory.newInstance(AutoSyncHostFactory.provideHost(autoSyncModule), createConnectivityChecker(), networkStatusProvider.get(), AppComponentImpl.this.appSettingsProvider.get(), credentialsStoreProvider.get());
    }

    /**
     * Returns Object, so the task reaches AutoSyncService_MembersInjector without a static type
     * check.
     */
    private Object createAutoSyncScheduler() {
      return AutoSyncTaskFactory.provideSyncTask(autoSyncModule, createAutoSyncTask());
    }

    /**
     * Returns an IntentHelper over the memoized Context. It is the runner's second argument.
     */
    private IntentHelper createConnectivityChecker() {
      return new IntentHelper(AppComponentImpl.this.contextProvider.get());
    }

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
   * Wires ImagePreviewFragment. The view and file model come from ImagePreviewModule, and no outer
   * provider is read.
   */
  private final class ImagePreviewListener implements ImagePreviewFragmentComponent {
    private final ImagePreviewModule imagePreviewModule;

    private ImagePreviewListener(ImagePreviewModule module) {
      imagePreviewModule = module;
    }

    private ImagePreviewPresenterImpl createImageSettings() {
      return ImagePresenterImplFactory.create(ImagePreviewViewFactory.provideView(imagePreviewModule), FileModelFactory.provideFileModel(imagePreviewModule));
    }

    private ImagePreviewPresenter createImagePreviewController() {
      return ImagePresenterFactory.providePresenter(imagePreviewModule, createImageSettings());
    }

    private ImagePreviewFragment injectImagePreviewFragment(ImagePreviewFragment instance) {
      ImagePreviewPresenterInjector.setPresenter(instance, createImagePreviewController());
      return instance;
    }

    @Override
    public void injectFragment(ImagePreviewFragment fragment) {
      injectImagePreviewFragment(fragment);
    }
  }


  // Injects the PDF viewer activity.
  private final class PdfComponentImpl implements PdfActivityMembers {
    private final PdfModule pdfModule;

    private PdfPresenter pdfPresenter() {
      // Positional: document, navigator and settings from PdfModule, then the app settings
      // singleton.
      return PdfPresenterFactory.create(PdfDocumentProvider.provide(pdfModule),
          PdfNavigatorProvider.provide(pdfModule), PdfSettingsProvider.provide(pdfModule),
          AppComponentImpl.this.appSettingsProvider.get());
    }

    private PdfViewModel pdfViewModel() {
      return PdfViewModelFactory.provide(pdfModule, pdfPresenter());
    }

    /**
     * CalriZoPdfActivity gets only its view model. No base activity fields are set here, unlike
     * the other activity injections.
     */
    private CalriZoPdfActivity injectCalriZoPdfActivity(CalriZoPdfActivity activity) {
      PdfActivityMembersInjector.injectViewModel(activity, pdfViewModel());
      return activity;
    }

    @Override
    public void inject(CalriZoPdfActivity activity) {
      injectCalriZoPdfActivity(activity);
    }

    private PdfComponentImpl(PdfModule pdfModuleParam) {
      this.pdfModule = pdfModuleParam;
    }
  }


  // Injects the event details activity.
  private final class EventDetailsComponentImpl implements EventDetailsComponent {
    private final EventDetailsModule eventDetailsModule;

    private DefaultEventDetailsPresenter defaultEventDetailsPresenter() {
      // All three inputs come from EventDetailsModule, so no outer provider reaches the presenter.
      return DefaultEventDetailsPresenterFactory.create(EventDetailsViewProvider.provide(eventDetailsModule),
          ScheduleEventProvider.provide(eventDetailsModule),
          GlobalCalendarProvider.provide(eventDetailsModule));
    }

    private EventDetailsPresenter eventDetailsPresenter() {
      return EventDetailsPresenterProvider.provide(eventDetailsModule, defaultEventDetailsPresenter());
    }

    /**
     * Base activity fields are set first: app settings, session, profile repository. The
     * presenter is set last. Each value is read from its provider at injection time.
     */
    private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity activity) {
      BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(activity, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
      EventDetailsActivityInjector.injectPresenter(activity, eventDetailsPresenter());
      return activity;
    }

    @Override
    public void inject(EventDetailsActivity activity) {
      injectEventDetailsActivity(activity);
    }

    private EventDetailsComponentImpl(EventDetailsModule eventDetailsModuleParam) {
      this.eventDetailsModule = eventDetailsModuleParam;
    }
  }


  // Injects the schedule download service.
  private final class ScheduleServiceComponentImpl implements ScheduleServiceComponent {
    private final ScheduleServiceModule scheduleServiceModule;

    /**
     * Written with its full package because ui.module.schedule.ScheduleModule is imported for the
     * schedule fragment.
     */
    private final com.calrizo.calrizo.schedule.ScheduleModule scheduleInteractorModule;

    private ScheduleUseCase scheduleInteractor() {
      return ScheduleModuleBindFactory.provideSchedule(scheduleInteractorModule, scheduleInteractorImpl());
    }

    /**
     * Reads scheduleApiProvider, the root's ScheduleApi provider, then sets the error handler
     * before the interactor is wrapped.
     */
    private ScheduleUseCaseImpl scheduleInteractorImpl() {
      // Uses the memoized scheduleApiProvider, not the unwrapped schedule implementation provider.
      ScheduleUseCaseImpl instance = ScheduleUseCaseImplFactory.newInstance(AppComponentImpl.this.scheduleApiProvider.get());
      injectScheduleInteractorImpl(instance);
      return instance;
    }

    private ScheduleSyncerImpl scheduleSyncerImpl() {
      // The listener from the service module comes first and the interactor second.
      return ScheduleSyncerImpl_Factory.newInstance(ScheduleListenerFactory.provideListener(scheduleServiceModule), scheduleInteractor());
    }

    private ScheduleSyncer scheduleSyncer() {
      return ScheduleSyncerFactory.provideSyncer(scheduleServiceModule, scheduleSyncerImpl());
    }

    /**
     * The only field set after construction is the credentials store, through
     * BaseRealmAccessorInjector.
     */
    private ScheduleUseCaseImpl injectScheduleInteractorImpl(ScheduleUseCaseImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private GetScheduleService injectGetScheduleService(GetScheduleService service) {
      // Syncer first, broadcaster second, both for this one service instance.
      GetScheduleService_MembersInjector.injectSyncer(service, scheduleSyncer());
      GetScheduleService_MembersInjector.injectBroadcaster(service, ScheduleBroadcastManagerFactory.provideBroadcastManager(scheduleServiceModule));
      return service;
    }

    @Override
    public void inject(GetScheduleService service) {
      injectGetScheduleService(service);
    }

    private ScheduleServiceComponentImpl(ScheduleServiceModule scheduleServiceModuleParam) {
      this.scheduleServiceModule = scheduleServiceModuleParam;
      this.scheduleInteractorModule = new com.calrizo.calrizo.schedule.ScheduleModule();
    }
  }


    /**
     * Wires TenantActivity: a tenant presenter with seven dependencies, and then the main API set
     * after the presenter.
     */
    private final class TenantActivitySubcomponent implements TenantActivityInjector {
        private final TenantModule tenantModule;
        /**
         * Initialized at its declaration, so the constructor stores only the ui.tenant module.
         */
        private final com.calrizo.calrizo.d.k.tenant.TenantModule tenantPresenterModule = new com.calrizo.calrizo.d.k.tenant.TenantModule();

        private TenantActivitySubcomponent(TenantModule tenantModule) {
            this.tenantModule = tenantModule;
        }

        private com.calrizo.calrizo.d.k.tenant.TenantRepository createTenantPresenterDeps() {
            return TenantModuleProvider.provideTenantRepository(
                    tenantPresenterModule,
                    createTenantDataSource());
        }

        private TenantRepositoryImpl createTenantDataSource() {
            // Reads the memoized tenantServiceProvider, as the dashboard does.
            return com.calrizo.calrizo.d.k.tenant.TenantRepositoryFactory.newInstance(
                    tenantServiceProvider.get()
            );
        }

        private TenantPresenter createTenantPresenter() {
            return TenantPresenterFactory.proxyProvidePresenter(
                    tenantModule,
                    createTenantUseCase()
            );
        }

        private TenantPresenterImpl createTenantUseCase() {
            // Positional: view, tenant repository, credentials store, app settings, conversations
            // repository, network status, login repository.
            return TenantPresenterImpl_Factory.newInstance(
                    TenantViewFactory.proxyProvideView(tenantModule),
                    createTenantPresenterDeps(),
                    credentialsStoreProvider.get(),
                    appSettingsProvider.get(),
                    createRepositoryParams(),
                    networkStatusProvider.get(),
                    createTenantInteractor()
            );
        }

        /**
         * A new ConversationsRepositoryImpl is built for each presenter, from fresh notification id
         * and conversation writers.
         */
        private ConversationsRepositoryImpl createRepositoryParams() {
            return AppComponentImpl.this.conversationsRepositoryImplProvider.get();
        }

        /**
         * The same login chain as the outer loginRepository(), built here method by method. The
         * push API's base setters run in network-status-first order.
         */
        private LoginRepository createTenantInteractor() {
            return LoginRepositoryFactory.provideLoginRepository(
                    loginModule,
                    createInteractorParams());
        }

        private LoginRepositoryImpl createInteractorParams() {
            return new LoginRepositoryImpl(
                    createInteractorClient()
            );
        }

        private PushApi createInteractorClient() {
            return PushApiModuleFactory.providePushApi(
                    pushApiModule,
                    createClientOptions());
        }

        private PushApiImpl createClientOptions() {
            return injectClientOptions(PushApiImplFactory.newInstance());
        }

        private PushApiImpl injectClientOptions(PushApiImpl instance) {
            BaseApiInjector.setNetworkStatus(instance, AppComponentImpl.this.networkStatusProvider.get());
            BaseApiInjector.setApiService(instance, AppComponentImpl.this.calriZoApiProvider.get());
            BaseApiInjector.setApiConfig(instance, AppComponentImpl.this.userSearchApiProvider.get());
            BaseApiInjector.setSessionStore(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        private TenantActivity injectTenantActivity(TenantActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            TenantActivityFieldSetter.setPresenter(instance, createTenantPresenter());
            // Set after the presenter. The value is the memoized main API.
            TenantActivityFieldSetter.setApi(instance, calriZoApiProvider.get());
            return instance;
        }

        @Override
        public void inject(TenantActivity activity) {
            injectTenantActivity(activity);
        }
    }


    /**
     * Serves ParticipantActivity and ResponsibleActivity with the same presenter recipe, and each
     * injection builds its own presenter.
     */
    private final class ParticipantActivitySubcomponent implements ParticipantComponent {
        private final ParticipantModule participantModule;
        private final CommunityUseCaseModule participantRepositoryModule = new CommunityUseCaseModule();

        private ParticipantActivitySubcomponent(ParticipantModule participantModule) {
            this.participantModule = participantModule;
        }

        private RemoveItemUseCase createParticipantRepository() {
            return RemoveItemProvider.provideRemoveItemUseCase(
                    participantRepositoryModule,
                    createParticipantClientOptions());
        }

        private RemoveItemUseCaseImpl createParticipantClientOptions() {
            // The community API singleton goes into the constructor, and the store is set by field
            // injection.
            return injectParticipantClient(RemoveItemUseCaseFactory.newInstance(communityApiProvider.get()));
        }

        private ParticipantPresenterImpl createParticipantUseCase() {
            // Positional: view, participant, remove-item use case, app settings.
            return ParticipantPresenterImplFactory.createPresenter(
                    ParticipantViewFactory.provideView(participantModule),
                    ParticipantFactory.provideParticipant(participantModule),
                    createParticipantRepository(),
                    appSettingsProvider.get()
            );
        }

        private ParticipantPresenter createParticipantPresenterDeps() {
            return ParticipantPresenterFactory.providePresenter(
                    participantModule,
                    createParticipantUseCase()
            );
        }

        private RemoveItemUseCaseImpl injectParticipantClient(RemoveItemUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        private ParticipantActivity injectParticipantActivityMembers(ParticipantActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            ParticipantActivityInjector.injectPresenter(instance, createParticipantPresenterDeps());
            return instance;
        }

        /**
         * This method mirrors injectParticipantActivityMembers but targets ResponsibleActivity's own
         * presenter field setter. Both activities get an instance built by
         * createParticipantPresenterDeps.
         */
        private ResponsibleActivity injectResponsibleActivityMembers(ResponsibleActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            ResponsibleActivityInjector.injectPresenter(instance, createParticipantPresenterDeps());
            return instance;
        }

        @Override
        public void injectResponsibleActivity(ResponsibleActivity activity) {
            injectResponsibleActivityMembers(activity);
        }

        @Override
        public void injectParticipantActivity(ParticipantActivity activity) {
            injectParticipantActivityMembers(activity);
        }
    }


    /**
     * Wires FilePreviewActivity. The presenter sits over a FilePreviewUseCase that combines the
     * module's helper and model with a file list sync source.
     */
    private final class FilePreviewActivitySubcomponent implements FilePreviewComponent {
        private final FilePreviewModule filePreviewModule;
        /**
         * Created at declaration, so the constructor stores only FilePreviewModule.
         */
        private final FileListSyncModule filePreviewPresenterModule = new FileListSyncModule();

        private FilePreviewActivitySubcomponent(FilePreviewModule filePreviewModule) {
            this.filePreviewModule = filePreviewModule;
        }

        private FileListSync createFilePreviewDeps() {
            return FileSyncFactory.provideFileSync(
                    filePreviewPresenterModule,
                    createFilePreviewDataSource()
            );
        }

        private FileListSyncReceiver createFilePreviewDataSource() {
            // The IntentHelper comes first and the app settings second.
            return FileListSyncReceiverFactory.create(
                    createFilePreviewHttpClient(),
                    appSettingsProvider.get()
            );
        }

        /**
         * IntentHelper is built directly with the contextProvider from the shared provider, not through a
         * factory, so its constructor signature is tied to this call.
         */
        private IntentHelper createFilePreviewHttpClient() {
            return new IntentHelper(
                    contextProvider.get()
            );
        }

        private FilePreviewPresenter createFilePreviewPresenter() {
            return filePreviewModule.providePresenter(
                    createFilePreviewUseCase()
            );
        }

        private FilePreviewUseCase createFilePreviewUseCase() {
            // Positional: helper, model, file list sync.
            return FilePreviewUseCase_Factory.create(
                    filePreviewModule.provideHelper(),
                    filePreviewModule.provideModel(),
                    createFilePreviewDeps()
            );
        }

        private FilePreviewActivity injectFilePreviewActivity(FilePreviewActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            FilePreviewActivityInjector.injectPresenter(instance, createFilePreviewPresenter());
            return instance;
        }

        @Override
        public void inject(FilePreviewActivity activity) {
            injectFilePreviewActivity(activity);
        }
    }


    /**
     * Wires VersionHistoryActivity. The view and file model come from module instance methods, and
     * no outer dependency reaches the presenter.
     */
    private final class VersionHistoryActivitySubcomponent implements VersionHistoryMembersInjector {
        private final VersionHistoryModule versionHistoryModule;

        private VersionHistoryActivitySubcomponent(VersionHistoryModule versionHistoryModule) {
            this.versionHistoryModule = versionHistoryModule;
        }

        private VersionHistoryPresenterImpl createVersionHistoryDeps() {
            return VersionHistoryPresenterFactory.newInstance(
                    versionHistoryModule.provideView(),
                    versionHistoryModule.provideFileModel()
            );
        }

        private VersionHistoryPresenter createVersionHistoryPresenter() {
            return versionHistoryModule.providePresenter(
                    createVersionHistoryDeps()
            );
        }

        private VersionHistoryActivity injectVersionHistoryActivity(VersionHistoryActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            VersionHistoryInjector.injectPresenter(instance, createVersionHistoryPresenter());
            return instance;
        }

        @Override
        public void inject(VersionHistoryActivity activity) {
            injectVersionHistoryActivity(activity);
        }
    }


    /**
     * Wires ImportFileActivity with a presenter over an import interactor and a module db use
     * case. One injection makes two RootIdRefresherImpl and two ModuleRootNodeAction factory
     * calls: one pair for the interactor and one pair inside its creator.
     */
    private final class ImportFileActivitySubcomponent implements ImportFileActivityInjector {
        private final ImportFileModule importFileModule;
        /**
         * Both modules take no constructor arguments and are created with the subcomponent. The
         * DomainBindings instance is used for three different bindings: FileImportInteractor,
         * RootIdRefresher and ModuleRootNodeUseCase.
         */
        private final DomainBindings importFileInteractorModule = new DomainBindings();
        private final FilesUseCaseModule importFileRepositoryModule = new FilesUseCaseModule();

        private FileImportInteractor createImportFileInteractor() {
            return ProvideFileImportFactory.provide(
                    importFileInteractorModule,
                    createImportFileInteractorDeps()
            );
        }

        /**
         * A new ModuleDbSaver is created on every presenter build and passed with the outer
         * repositoryModule. The saver is not shared between presenters.
         */
        private ModuleDbUseCase createImportFileHttpClient() {
            // repositoryModule here is the outer component's field.
            return ModuleDbUseCaseProvider.provideModuleDbUseCase(
                    repositoryModule,
                    new ModuleDbSaver()
            );
        }

        private RootIdRefresher createImportFileDataSource() {
            return ProvideRootIdRefresherFactory.provide(
                    importFileInteractorModule,
                    createImportFileClientOptions()
            );
        }

        private RootIdRefresherImpl createImportFileClientOptions() {
            return injectImportFileLocalClient(RootIdRefresherImpl_Factory.newInstance(fileApiProvider.get()));
        }

        private FileImportInteractorImpl createImportFileInteractorDeps() {
            // Positional: creator, refresher, root node use case, the same order
            // UploadServiceInjector uses.
            return FileImportInteractorFactory.newInstance(
                    createImportFileRepository(),
                    createImportFileDataSource(),
                    createImportFileUseCase()
            );
        }

        private FileCreator createImportFileRepository() {
            return FileStoreProvider.provideFileStore(
                    importFileRepositoryModule,
                    createImportFileLocalSource()
            );
        }

        /**
         * cacheDirProvider comes from the shared provider. The use case and data source passed here are
         * new instances, distinct from those given to FileImportInteractorImpl.
         */
        private FileCreatorImpl createImportFileLocalSource() {
            return FileCreatorFactory.newInstance(
                    cacheDirProvider.get(),
                    createImportFileDataSource(),
                    createImportFileUseCase()
            );
        }

        private ModuleRootNodeUseCase createImportFileUseCase() {
            return ProvideModuleRootNodeUseCaseFactory.provide(
                    importFileInteractorModule,
                    createImportFileRemoteParams()
            );
        }

        private ModuleRootNodeAction createImportFileRemoteParams() {
            return injectImportFileRemoteClient(ModuleRootNodeActionFactory.create(fileApiProvider.get()));
        }

        private ModuleRootNodeAction injectImportFileRemoteClient(ModuleRootNodeAction instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        private RootIdRefresherImpl injectImportFileLocalClient(RootIdRefresherImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        private ImportFilePresenterImpl injectImportFilePresenter(ImportFilePresenterImpl instance) {
            // Sets the module's file action on the presenter that is already built.
            ImportFilePresenterImpl_MembersInjector.injectActionType(
                    instance,
                    importFileModule.provideFileAction()
            );
            return instance;
        }

        /**
         * The factory builds the presenter from view, interactor, the value from credentialsStoreProvider and the
         * module sync source. The file action binding is then applied on top, and only after that
         * is the presenter passed on to the module.
         */
        private ImportFilePresenterImpl createImportFilePresenter() {
            return injectImportFilePresenter(ImportFilePresenterImpl_Factory.newInstance(
                    importFileModule.provideView(),
                    createImportFileInteractor(),
                    credentialsStoreProvider.get(),
                    createImportFileHttpClient()
            ));
        }

        private ImportFilePresenter createImportFileComponentDeps() {
            return importFileModule.providePresenter(
                    createImportFilePresenter()
            );
        }

        private ImportFileActivity injectImportFileActivity(ImportFileActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            ImportFileActivityPresenterInjector.injectPresenter(instance, createImportFileComponentDeps());
            return instance;
        }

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
     * and the value from appSettingsProvider, so no per-activity service chain is built.
     */
    private final class ItemDetailsActivitySubcomponent implements ItemDetailsInjector {
        private final ItemDetailsModule itemDetailsModule;

        private ItemDetailsActivitySubcomponent(ItemDetailsModule itemDetailsModule) {
            this.itemDetailsModule = itemDetailsModule;
        }

        private ItemDetailsPresenterImpl createItemDetailsPresenter() {
            // Positional: view, file, app settings.
            return ItemDetailsPresenterFactory.newInstance(
                    ItemDetailsModule_ProvideViewFactory.provideView(itemDetailsModule),
                    ItemDetailsModule_ProvideFileFactory.provideFile(itemDetailsModule),
                    appSettingsProvider.get()
            );
        }

        private ItemDetailsPresenter createItemDetailsDeps() {
            return ItemDetailsModule_ProvidePresenterFactory.providePresenter(
                    itemDetailsModule,
                    createItemDetailsPresenter()
            );
        }

        private ItemDetailsActivity injectItemDetailsActivity(ItemDetailsActivity instance) {
            BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
            ItemDetailsPresenterInjector.injectPresenter(instance, createItemDetailsDeps());
            return instance;
        }

        @Override
        public void inject(ItemDetailsActivity activity) {
            injectItemDetailsActivity(activity);
        }
    }


  /**
   * Wires ParticipantsActivity with a presenter over view, module and a ModuleUsersFetcher.
   */
  private final class ParticipantsInjector implements ParticipantsComponent {
    private final ParticipantsModule participantsPresenterModule;

    private final ModuleUsersModule participantsSyncModule;

    /**
     * The ParticipantsModule carries the per-screen values. The ModuleUsersModule is
     * created here, so each injector has its own instance, shared by every build call on that
     * injector.
     */
    private ParticipantsInjector(
        ParticipantsModule participantsPresenterModule) {
      this.participantsPresenterModule = participantsPresenterModule;
      this.participantsSyncModule = new ModuleUsersModule();
    }

    private ModuleUsersDeleteUseCase buildSyncHelper() {
      // A new ModuleUsersLocalSyncer, bound as ModuleUsersDeleteUseCase.
      return ModuleUsersLocalSyncerProvider.provideLocalSyncer(
          participantsSyncModule, new ModuleUsersLocalSyncer());
    }

    private ModuleUsersFetcher buildParticipantsStore() {
      // moduleServiceProvider is read on each call, so a new participants graph picks up whatever the
      // provider returns at that moment.
      ModuleUsersFetcher localParticipantsFetcher = ModuleUsersFetcher_Factory.create(
          moduleServiceProvider.get(), buildSyncConfig(), buildSyncHelper());
      injectModuleUsersFetcher(localParticipantsFetcher);
      return localParticipantsFetcher;
    }

    /**
     * Builds the view, the module and a newly injected fetcher on every call. Two calls give
     * two independent fetchers.
     */
    private ParticipantsPresenter buildParticipantsBinder() {
      return ParticipantsFactory.create(
          ParticipantsModule_ProvideViewFactory.provideView(participantsPresenterModule),
          ParticipantsModule_ProvideModuleFactory.provideModule(participantsPresenterModule),
          buildParticipantsStore());
    }

    private ModuleUsersMapper buildSyncConfig() {
      // A new ModuleUserDbMapper, bound as ModuleUsersMapper. It is the fetcher's second argument.
      return ModuleUsersMapperProvider.provideUserDbMapper(participantsSyncModule,
          new ModuleUserDbMapper());
    }

    private ParticipantsActivity injectParticipantsActivity(ParticipantsActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      ParticipantsActivityMembersInjector.injectPresenter(instance, buildParticipantsBinder());
      return instance;
    }

    private ModuleUsersFetcher injectModuleUsersFetcher(ModuleUsersFetcher instance) {
      // The session is the memoized store, and this is the fetcher's only field injection.
      ModuleUsersFetcher_MembersInjector.injectSession(instance, credentialsStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(ParticipantsActivity activity) {
      injectParticipantsActivity(activity);
    }
  }


  /**
   * Wires FolderService with a folder loader over view, root node use case and node fetcher, plus
   * a broadcaster.
   */
  private final class FolderInjector implements FolderServiceInjector {
    private final FolderModule folderComponent;

    private final DomainBindings folderNetworkModule;

    private FolderInjector(FolderModule folderComponent) {
      this.folderComponent = folderComponent;
      this.folderNetworkModule = new DomainBindings();
    }

    /**
     * Builds two separate chains, each with its own object taken from fileApiProvider. The
     * processor chain goes in second position and the fetcher chain in third, matching
     * FolderLoaderImplFactory.newInstance's parameter order.
     */
    private FolderLoaderImpl buildFolderHelper() {
      return FolderLoaderImplFactory.newInstance(FolderModuleViewFactory.provideView(folderComponent), buildRemoteFolders(), buildFolderCache());
    }

    private NodeFetcher buildFolderCache() {
      return ProvideNodeFetcherFactory.provide(folderNetworkModule, buildFolderStore());
    }

    /**
     * Like the processor in buildLocalFolders, the fetcher needs its realm manager injected before
     * use. Both come from credentialsStoreProvider, and each call to either method builds and injects a
     * new object.
     */
    private NodeFetcherImpl buildFolderStore() {
      NodeFetcherImpl fileSearchStore = NodeFetcherFactory.create(fileApiProvider.get());
      injectFileSearchStore(fileSearchStore);
      return fileSearchStore;
    }

    private ModuleRootNodeUseCase buildRemoteFolders() {
      return ProvideModuleRootNodeUseCaseFactory.provide(folderNetworkModule, buildLocalFolders());
    }

    private ModuleRootNodeAction buildLocalFolders() {
      ModuleRootNodeAction localFileProcessor = ModuleRootNodeActionFactory.create(fileApiProvider.get());
      injectLocalFileProcessor(localFileProcessor);
      return localFileProcessor;
    }

    private FolderLoader buildFolderWorker() {
      return FolderModuleLoaderFactory.provideFolderLoader(folderComponent, buildFolderHelper());
    }

    private FolderService injectFolderService(FolderService instance) {
      // Broadcaster first, then loader, the reverse of most service injections in this class.
      FolderServiceSetter.setBroadcaster(instance, FolderModuleBroadcasterFactory.provideBroadcaster(folderComponent));
      FolderServiceSetter.setFolderLoader(instance, buildFolderWorker());
      return instance;
    }

    /**
     * These two methods are the same apart from their parameter type. Both fill the realm-manager
     * field through BaseRealmAccessorInjector.
     */
    private NodeFetcherImpl injectFileSearchStore(NodeFetcherImpl instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private ModuleRootNodeAction injectLocalFileProcessor(ModuleRootNodeAction instance) {
      BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(FolderService service) {
      injectFolderService(service);
    }
  }


  private final class ScheduleInjector implements ScheduleComponent {
    private final ScheduleModule scheduleModule;

    /**
     * ScheduleModule comes from the caller and supplies the view, the id, the module-only value
     * and the receiver-backed presenter built from them.
     */
    private ScheduleInjector(ScheduleModule scheduleModule) {
      this.scheduleModule = scheduleModule;
    }

    /**
     * The module builds the presenter itself, and no outer provider reaches it.
     */
    private SchedulePresenter buildScheduleController() {
      return ScheduleModule_ProvidePresenterFactory.providePresenter(scheduleModule);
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

    private ChangePasswordPresenterImpl buildPresenter() {
      // Positional: credentials store, password reset API, view. ResetPasswordComponentImpl calls
      // the same factory with the same first two values.
      return ChangePasswordPresenterFactory.newInstance(credentialsStoreProvider.get(), passwordResetApiProvider.get(), ChangePasswordViewProvidesFactory.provideView(changePasswordModule));
    }

    /**
     * Returns Object, so the presenter reaches ChangePasswordFragmentInjector without a static
     * type check.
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


  /**
   * Wires MoreFragment with a module presenter over view, a ModulePresenterBase, app settings, a
   * grades repository and the module id.
   */
  private final class MoreInjector implements com.calrizo.calrizo.ui.module.more.FragmentInjector {
    private final MoreFragmentModule moreModule;

    private final MoreModule moreSettingsModule;

    private final GradesCacheModule moreCacheModule;

    /**
     * gradeBookModule, with a capital B, is this class's gradebook.GradeBookModule.
     * buildMoreHttpClient and buildMoreHttpClientConfig use gradebookModule, which resolves to the
     * outer gradebook2 module because this class declares no field of that name.
     */
    private final GradeBookModule gradeBookModule;

    private final GradesRepositoryModule moreServiceModule;

    private MoreInjector(MoreFragmentModule moreModule) {
      this.moreModule = moreModule;
      this.moreSettingsModule = new MoreModule();
      this.moreCacheModule = new GradesCacheModule();
      this.gradeBookModule = new GradeBookModule();
      this.moreServiceModule = new GradesRepositoryModule();
    }

    private GradingSchemeProcessor buildMoreHelper() {
      return GradesCacheModule_ProvideGradingSchemeProcessorFactory.provideGradingSchemeProcessor(
          moreCacheModule, buildMoreStore());
    }

    /**
     * Takes the account settings straight from appSettingsProvider, alongside a GradingService and a
     * GradeBookProcessor built on the spot.
     */
    private GradingSchemeProcessorImpl buildMoreStore() {
      return GradingSchemeProcessorImpl_Factory.newInstance(buildMoreHttpClient(),
          appSettingsProvider.get(), buildMoreDelegate());
    }

    private GradeBookProcessor buildMoreDelegate() {
      return GradesCacheModule_ProvideGradeBookProcessorFactory.provideGradeBookProcessor(
          moreCacheModule, GradeBookProcessorFactory.newInstance());
    }

    private GradesRepository buildMoreCache() {
      return GradesRepositoryModule_ProvideGradesRepositoryFactory.provideGradesRepository(
          moreServiceModule, buildMoreLoader());
    }

    private GradesRepositoryImpl buildMoreLoader() {
      // As in GradesFragmentSubcompImpl, buildMoreHttpClient runs twice per repository, once here
      // and once inside buildMoreHelper. Each injection therefore makes two GradingServiceImpl
      // results.
      return GradesRepositoryImpl_Factory.newInstance(buildMoreHelper(), buildMoreHttpClient(),
          buildMoreRemote());
    }

    private GradeBookDataSource buildMoreRemote() {
      return GradeBookModule_ProvideGradeBookDataSourceFactory.provideGradeBookDataSource(
          gradeBookModule, buildMoreSettings());
    }

    private GradeBookDataSourceImpl buildMoreSettings() {
      return new GradeBookDataSourceImpl(buildMoreHttpClientConfig());
    }

    /**
     * Returns a GradingService. Helper names in this class do not follow their return types.
     */
    private GradingService buildMoreHttpClient() {
      return GradebookModule_ProvideGradingServiceFactory.provideGradingService(
          gradebookModule, buildMoreHttpConfig());
    }

    private GradingServiceImpl buildMoreHttpConfig() {
      GradingServiceImpl instance = GradingServiceImpl_Factory.newInstance();
      injectGradingServiceImpl(instance);
      return instance;
    }

    private ModulePresenterImpl buildMorePresenter() {
      // Positional: view, ModulePresenterBase, app settings, grades repository, module id. The
      // more-package ViewProvider, ModuleIdProvider and PresenterProvider are written in full
      // because recentfiles classes with those names are imported.
      return ModulePresenterProvider.get(com.calrizo.calrizo.ui.module.more.ViewProvider.get(moreModule), buildMoreController(),
          appSettingsProvider.get(), buildMoreCache(),
          com.calrizo.calrizo.ui.module.more.ModuleIdProvider.get(moreModule));
    }

    private MorePresenter buildMoreProfile() {
      // The MorePresenter is built around a new IntentHelper.
      return MorePresenterFactory.createPresenter(createMoreDatabase());
    }

    private ModulePresenter buildMoreViewModel() {
      return com.calrizo.calrizo.ui.module.more.PresenterProvider.get(moreModule, buildMorePresenter());
    }

    private ModulePresenterBase buildMoreController() {
      // moreSettingsModule, a MoreModule, wraps the MorePresenter as the ModulePresenterBase.
      return MoreViewFactory.provideView(moreSettingsModule, buildMoreProfile());
    }

    private IntentHelper createMoreDatabase() {
      return new IntentHelper(contextProvider.get());
    }

    private GradeBookWriter buildMoreHttpClientConfig() {
      return GradebookModule_ProvideGradeBookWriterFactory.provideGradeBookWriter(
          gradebookModule, GradeBookWriterImpl_Factory.newInstance());
    }

    private GradingServiceImpl injectGradingServiceImpl(GradingServiceImpl instance) {
      BaseApiInjector.setNetworkStatus(instance, AppComponentImpl.this.networkStatusProvider.get());
      BaseApiInjector.setApiService(instance, AppComponentImpl.this.calriZoApiProvider.get());
      BaseApiInjector.setApiConfig(instance, AppComponentImpl.this.userSearchApiProvider.get());
      BaseApiInjector.setSessionStore(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      return instance;
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      MoreFragmentInjections.injectPresenter(instance, buildMoreViewModel());
      return instance;
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }
  }


  /**
   * Wires OverviewFragment through onAttachFragment.
   */
  private final class OverviewInjector implements OverviewFragmentListener {
    private final OverviewModule overviewModule;

    private final ModuleDetailsModule overviewPresenterModule;

    private OverviewInjector(OverviewModule overviewModule) {
      this.overviewModule = overviewModule;
      this.overviewPresenterModule = new ModuleDetailsModule();
    }

    private final ModuleDetailsReceiver buildOverviewHelper() {
      // The receiver wraps a new IntentHelper over the memoized Context.
      return ModuleDetailsReceiver_Factory.newInstance(createOverviewDatabase());
    }

    /**
     * elearningRepositoryProvider and launchLinkSourceProvider are read during this call, so the presenter
     * holds the values they return at injection time.
     */
    private final ModuleOverviewPresenter buildOverviewPresenter() {
      return ModuleOverviewPresenterFactory.newInstance(OverviewViewFactory.provideView(overviewModule), buildOverviewStore(),
              elearningRepositoryProvider.get(), launchLinkSourceProvider.get(), com.calrizo.calrizo.ui.module.overview.ModuleIdFactory.getModuleId(overviewModule));
    }

    private final OverviewPresenter buildOverviewBinder() {
      return OverviewPresenterFactory.providePresenter(overviewModule, buildOverviewPresenter());
    }

    private final ModuleDetailsPresenter buildOverviewStore() {
      // The receiver is bound as the ModuleDetailsPresenter through ModuleDetailsModule.
      return ModuleDetailsModule_ProvideLoaderFactory.proxyProvideLoader(overviewPresenterModule, buildOverviewHelper());
    }

    private final IntentHelper createOverviewDatabase() {
      return new IntentHelper(contextProvider.get());
    }

    private final OverviewFragment injectOverviewFragment(OverviewFragment instance) {
      OverviewFragmentInjector.injectPresenter(instance, buildOverviewBinder());
      return instance;
    }

    @Override
    public void onAttachFragment(OverviewFragment fragment) {
      injectOverviewFragment(fragment);
    }
  }


  private final class ModuleOverviewInjector implements ModuleOverviewMembersInjector {
    private final ModuleOverviewModule moduleScreenModule;

    /**
     * ModuleOverviewModule supplies the view, module id, section id and file model, and builds
     * the presenter from them.
     */
    private ModuleOverviewInjector(ModuleOverviewModule moduleScreenModule) {
      this.moduleScreenModule = moduleScreenModule;
    }

    private com.calrizo.calrizo.ui.module.ModuleOverviewPresenter buildModuleController() {
      // The module builds the presenter from its own values, and no outer provider reaches it.
      return ModuleOverviewModule_ProvidePresenterFactory.providePresenter(moduleScreenModule);
    }

    /**
     * The base activity fields come first, then the presenter, which is built anew on each
     * injection.
     */
    private ModuleOverviewActivity injectModuleOverviewActivity(ModuleOverviewActivity instance) {
      BaseActivityInjector.injectPreferences(instance, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, AppComponentImpl.this.credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, AppComponentImpl.this.profileRepositoryProvider.get());
      ModuleOverviewActivityMembersInjector.injectPresenter(instance, buildModuleController());
      return instance;
    }

    @Override
    public void injectMembers(ModuleOverviewActivity instance) {
      injectModuleOverviewActivity(instance);
    }
  }


    /**
     * The settingsModule field is the ui.profile.settings module and shadows the outer
     * SettingsModule field.
     */
    private final class SettingsComponentImpl implements SettingsFragmentInjector {
        private final com.calrizo.calrizo.ui.profile.settings.SettingsModule settingsModule;
        private final com.calrizo.calrizo.domain.profile.ProfileModule profileDataModule;

        private ProfileLanguageUseCase profileLanguageUseCase() {
            // The loader is bound as ProfileLanguageUseCase through this component's own
            // ProfileModule.
            return ProfileModuleLanguageProvider.provideLanguageUseCase(profileDataModule,
                    profileLanguageLoader());
        }

        private ProfileLanguageLoader profileLanguageLoader() {
            // The loader is built first and only then gets its credentials store through the
            // BaseRealmAccessor members injector. Code in the loader that runs during construction
            // therefore cannot rely on that store being set yet.
            ProfileLanguageLoader loader = ProfileLanguageLoaderFactory.newProfileLanguageLoader(
                    AppComponentImpl.this.appSettingsProvider.get());
            injectProfileLanguageLoader(loader);
            return loader;
        }

        private SettingsPresenter settingsPresenter() {
            return SettingsModulePresenterFactory.providePresenter(settingsModule, settingsPresenterImpl());
        }

        private IntentHelper intentHelper() {
            return new IntentHelper(AppComponentImpl.this.contextProvider.get());
        }

        private SettingsPresenterImpl settingsPresenterImpl() {
            // The view comes from the settings module, while the session and settings come from
            // the outer component's providers.
            return SettingsPresenterImplFactory.newInstance(SettingsModuleViewFactory.provideView(settingsModule),
                    AppComponentImpl.this.credentialsStoreProvider.get(),
                    AppComponentImpl.this.appSettingsProvider.get(), intentHelper(), profileLanguageUseCase());
        }

        private ProfileLanguageLoader injectProfileLanguageLoader(ProfileLanguageLoader loader) {
            BaseRealmAccessorInjector.injectRealmManager(loader, AppComponentImpl.this.credentialsStoreProvider.get());
            return loader;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            SettingsFragmentPresenterInjector.injectPresenter(fragment, settingsPresenter());
            return fragment;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        private SettingsComponentImpl(com.calrizo.calrizo.ui.profile.settings.SettingsModule module) {
            settingsModule = module;
            // A fresh ProfileModule is created per settings subcomponent rather than taken
            // from the parent. Any state it holds is therefore never shared with the edit-profile
            // subcomponent's own copy.
            profileDataModule = new com.calrizo.calrizo.domain.profile.ProfileModule();
        }
    }


    private final class EditProfileComponentImpl implements EditProfileInjector {
        private final EditProfileModule editProfileModule;
        private final com.calrizo.calrizo.domain.profile.ProfileModule profileDataModule;

        private EditProfilePresenterImpl editProfilePresenterImpl() {
            // Positional: view, credentials store, image use case, save use case.
            return EditProfilePresenterImpl_Factory.newInstance(com.calrizo.calrizo.ui.profile.vieweditprofile.ProvideViewFactory.provideView(editProfileModule),
                    AppComponentImpl.this.credentialsStoreProvider.get(), profileImageUseCase(), profileSaveUseCase());
        }

        private Object editProfilePresenter() {
            return com.calrizo.calrizo.ui.profile.vieweditprofile.ProvidePresenterFactory.providePresenter(editProfileModule, editProfilePresenterImpl());
        }

        private ProfileImageUseCase profileImageUseCase() {
            // A ProfilePictureUploader from the memoized user API and store, bound through this
            // component's own ProfileModule.
            return ProfileModuleProfileProvider.provideProfileUseCase(profileDataModule,
                    ProfilePictureUploaderFactory.newProfilePictureUploader(AppComponentImpl.this.userApiProvider.get(),
                            AppComponentImpl.this.credentialsStoreProvider.get()));
        }

        private ProfileSaveUseCase profileSaveUseCase() {
            return ProfileModuleSaveProvider.provideSaveProfileUseCase(profileDataModule, profileSaver());
        }

        private ProfileSaver profileSaver() {
            // The saver takes no dependencies; a new one is built for each save use case.
            return new ProfileSaver();
        }

        private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
            com.calrizo.calrizo.ui.profile.vieweditprofile.PresenterInjector.injectPresenter(fragment, editProfilePresenter());
            return fragment;
        }

        @Override
        public void inject(EditProfileFragment fragment) {
            injectEditProfileFragment(fragment);
        }

        private EditProfileComponentImpl(EditProfileModule module) {
            editProfileModule = module;
            // This is the edit-profile subcomponent's own ProfileModule, created independently
            // of the one in the settings subcomponent.
            profileDataModule = new com.calrizo.calrizo.domain.profile.ProfileModule();
        }
    }


    private final class ProfileOverviewComponentImpl implements ProfileOverviewInjector {
        private final ProfileOverviewModule profileOverviewModule;

        private ProfileOverviewInteractor profileOverviewPresenter() {
            return ProvideInteractorFactory.provideInteractor(profileOverviewModule,
                    profileOverviewPresenterImpl());
        }

        private ProfileOverviewInteractorImpl profileOverviewPresenterImpl() {
            // Positional: view, credentials store, app settings.
            return ProfileOverviewInteractorFactory.provideInteractor(
                    com.calrizo.calrizo.ui.profile.profileoverview.ProvideViewFactory.provideView(profileOverviewModule),
                    AppComponentImpl.this.credentialsStoreProvider.get(),
                    AppComponentImpl.this.appSettingsProvider.get());
        }

        private ProfileOverviewFragment injectProfileOverviewFragment(ProfileOverviewFragment fragment) {
            ProfileOverviewFragmentMembersInjector.injectPresenter(fragment, profileOverviewPresenter());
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


    private final class ActivitiesComponentImpl implements ActivitiesActivityInjector {
        private final ActivitiesModule activitiesModule;

        private ActivitiesPresenterImpl activitiesPresenterImpl() {
            // The presenter needs only the view from ActivitiesModule.
            return ActivitiesPresenterImpl_Factory.newInstance(ActivitiesModule_ProvideViewFactory.provideView(activitiesModule));
        }

        private ActivitiesPresenter activitiesPresenter() {
            return ActivitiesModule_ProvidePresenterFactory.providePresenter(activitiesModule, activitiesPresenterImpl());
        }

        private ActivitiesActivity injectActivitiesActivity(ActivitiesActivity activity) {
            // The base activity members are set before the presenter is injected. Code the
            // presenter triggers while it is being attached can then already read preferences,
            // session and profile repository from the activity.
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(activity, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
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


    private final class ProfileComponentImpl implements ProfileActivityMembersInjector {
        /**
         * profileModule here is ui.profile.ProfileModule and shadows the outer field.
         */
        private final com.calrizo.calrizo.ui.profile.ProfileModule profileModule;
        private final ProfileReceiverModule profileRouterModule;

        private ProfileReceiver profileRouterImpl() {
            // The receiver wraps a new IntentHelper. The router module then binds it as
            // ProfileRouter.
            return ProfileReceiverFactory.newReceiver(intentHelper());
        }

        private ProfilePresenter profilePresenter() {
            return ProfilePresenterProvidesFactory.providePresenter(profileModule, profilePresenterImpl());
        }

        private ProfilePresenterImpl profilePresenterImpl() {
            // Positional: view, router, app settings.
            return ProfilePresenterImplFactory.newInstance(ProfileViewProvidesFactory.provideView(profileModule), profileRouter(),
                    AppComponentImpl.this.appSettingsProvider.get());
        }

        private ProfileRouter profileRouter() {
            return com.calrizo.calrizo.ui.profile.broadcast.ProvideControllerFactory.provideController(profileRouterModule, profileRouterImpl());
        }

        private IntentHelper intentHelper() {
            return new IntentHelper(AppComponentImpl.this.contextProvider.get());
        }

        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(activity, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
            ProfileActivityInjector.injectPresenter(activity, profilePresenter());
            return activity;
        }

        @Override
        public void injectMembers(ProfileActivity activity) {
            injectProfileActivity(activity);
        }

        private ProfileComponentImpl(com.calrizo.calrizo.ui.profile.ProfileModule module) {
            profileModule = module;
            // The router module is created here instead of being passed in, so callers of this
            // subcomponent supply only the com.calrizo.calrizo.ui.profile.ProfileModule.
            profileRouterModule = new ProfileReceiverModule();
        }
    }


    /**
     * Wires ModuleListFragment. The module list presenter needs an API source, a converter and a
     * writer, each wrapped by the shared com.calrizo.calrizo.data.repository.modules.ModuleRepositoryModule.
     */
    private final class ModuleListComponentImpl implements ModuleListFragmentInjector {
        private final ModuleListModule moduleListModule;

        /**
         * Positional: view, credentials store. Nothing else from the outer graph reaches this
         * presenter.
         */
        private ModuleListPresenterImpl moduleListPresenterImpl() {
            return ModuleListPresenterImpl_Factory.newInstance(
                    ModuleListModule_ProvideViewFactory.provideView(moduleListModule),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        private ModuleListPresenter moduleListPresenter() {
            return ModuleListModule_ProvidePresenterFactory.providePresenter(moduleListModule, moduleListPresenterImpl());
        }

        private ModuleListFragment injectModuleListFragment(ModuleListFragment fragment) {
            ModuleListFragment_MembersInjector.injectPresenter(fragment, moduleListPresenter());
            return fragment;
        }

        @Override
        public void inject(ModuleListFragment fragment) {
            injectModuleListFragment(fragment);
        }

        private ModuleListComponentImpl(ModuleListModule module) {
            moduleListModule = module;
        }
    }


    private final class ResetPasswordComponentImpl implements ResetPasswordActivityInjector {
        private final ResetPasswordModule resetPasswordModule;

        /**
         * The reset screen reuses the change-password presenter: the session, the password reset
         * API and the screen from the module.
         */
        private ChangePasswordPresenterImpl resetPasswordPresenter() {
            return ChangePasswordPresenterFactory.newInstance(AppComponentImpl.this.credentialsStoreProvider.get(),
                    AppComponentImpl.this.passwordResetApiProvider.get(), resetPasswordModule.provideView());
        }

        private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(activity, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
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


    private final class SplashComponentImpl implements SplashActivityComponent {
        private final SplashModule splashModule;

        private SplashPresenter splashPresenter() {
            return SplashModule_ProvidePresenterFactory.providePresenter(splashModule, splashPresenterImpl());
        }

        private SplashPresenterImpl splashPresenterImpl() {
            // The argument order here is view, session. Keep it aligned with the
            // SplashPresenterImpl constructor.
            return new SplashPresenterImpl(SplashModule_ProvideViewFactory.provideView(splashModule),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        private SplashActivity injectSplashActivity(SplashActivity activity) {
            BaseActivityInjector.injectPreferences(activity, AppComponentImpl.this.appSettingsProvider.get());
            BaseActivityInjector.injectSession(activity, AppComponentImpl.this.credentialsStoreProvider.get());
            BaseActivityInjector.injectRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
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



    private final class LoadModuleDetailsComponentImpl implements LoadModuleDetailsServiceInjector {
        private final LoadModuleDetailsModule loadModuleDetailsModule;
        private final ModulesModule modulesModule;

        private GetModulesUseCase getModulesUseCase() {
            // ModulesModule wraps the implementation as GetModulesUseCase. The loader takes it as
            // its second argument.
            return ModulesModuleBindFactory.provideModules(modulesModule, getModulesUseCaseImpl());
        }

        /**
         * The use case takes the module service and the session in this order, and both are read
         * from the outer component on every call.
         */
        private GetModulesUseCaseImpl getModulesUseCaseImpl() {
            return GetModulesUseCaseImplFactory.newInstance(AppComponentImpl.this.moduleServiceProvider.get(),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        /**
         * The view comes from the module instance passed to this component, so the loader is
         * bound to that view. A component built with a different module gets a different view.
         */
        private ModuleDetailsLoaderImpl moduleDetailsLoaderImpl() {
            return ModuleDetailsLoaderImplFactory.create(
                    ModuleDetailsViewProviderFactory.provideView(loadModuleDetailsModule),
                    getModulesUseCase());
        }

        private ModuleDetailsLoader moduleDetailsLoader() {
            return ModuleDetailsLoaderProviderFactory.provideLoader(loadModuleDetailsModule,
                    moduleDetailsLoaderImpl());
        }

        /**
         * The loader is injected before the broadcaster. Each member is a separate assignment, so
         * the service only holds both once this method returns.
         */
        private LoadModuleDetailsService injectLoadModuleDetailsService(LoadModuleDetailsService service) {
            ModuleDetailsServiceFieldSetters.injectLoader(service, moduleDetailsLoader());
            ModuleDetailsServiceFieldSetters.injectBroadcaster(service,
                    BroadcasterProviderFactory.provideBroadcaster(loadModuleDetailsModule));
            return service;
        }

        @Override
        public void injectService(LoadModuleDetailsService service) {
            injectLoadModuleDetailsService(service);
        }

        /**
         * A new ModulesModule is made for each component. No module state is shared between two
         * LoadModuleDetailsComponentImpl instances.
         */
        private LoadModuleDetailsComponentImpl(LoadModuleDetailsModule loadModuleDetailsModule) {
            this.loadModuleDetailsModule = loadModuleDetailsModule;
            modulesModule = new ModulesModule();
        }
    }



    /**
     * Wires UploadProfilePictureService: an interactor over the view and a profile image use case,
     * then the broadcaster.
     */
    private final class UploadProfilePictureComponentImpl implements UploadPictureServiceInjector {
        private final UploadPictureServiceModule uploadPictureServiceModule;
        private final com.calrizo.calrizo.domain.profile.ProfileModule profileModule;

        private UploadPictureInteractor uploadPictureInteractor() {
            return UploadPictureInteractorFactory.provideInteractor(uploadPictureServiceModule,
                    uploadPictureSyncInteractor());
        }

        private ProfileImageUseCase profileImageUseCase() {
            return ProfileModuleProfileProvider.provideProfileUseCase(profileModule, profilePictureUploader());
        }

        /**
         * The user API and the session are read from the outer component on every call.
         */
        private ProfilePictureUploader profilePictureUploader() {
            return ProfilePictureUploaderFactory.newProfilePictureUploader(AppComponentImpl.this.userApiProvider.get(),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        private UploadPictureSyncInteractor uploadPictureSyncInteractor() {
            // Positional: view, profile image use case.
            return UploadPictureSyncInteractorFactory.newInstance(
                    UploadPictureViewFactory.provideView(uploadPictureServiceModule),
                    profileImageUseCase());
        }

        /**
         * The interactor is built first, then the broadcaster is read from the same module.
         */
        private UploadProfilePictureService injectUploadProfilePictureService(UploadProfilePictureService service) {
            UploadPictureServiceSetters.setInteractor(service, uploadPictureInteractor());
            UploadPictureServiceSetters.setBroadcaster(service,
                    UploadPictureBroadcasterFactory.provideBroadcaster(uploadPictureServiceModule));
            return service;
        }

        @Override
        public void inject(UploadProfilePictureService service) {
            injectUploadProfilePictureService(service);
        }

        private UploadProfilePictureComponentImpl(UploadPictureServiceModule uploadPictureServiceModule) {
            this.uploadPictureServiceModule = uploadPictureServiceModule;
            profileModule = new com.calrizo.calrizo.domain.profile.ProfileModule();
        }
    }



    /**
     * Wires MoveFilesService with a worker around the module's listener, then the broadcaster.
     * Nothing from the outer graph is read.
     */
    private final class MoveFilesComponentImpl implements MoveFilesInjector {
        private final MoveFilesModule moveFilesModule;

        private MoveFilesWorkerImpl moveFilesPresenterImpl() {
            return MoveFilesWorkerImplFactory.newInstance(MoveFilesListenerFactory.provideListener(moveFilesModule));
        }

        private MoveFilesWorker moveFilesPresenter() {
            return MoveFilesWorkerProvider.bindWorker(moveFilesModule, moveFilesPresenterImpl());
        }

        private MoveFilesService injectMoveFilesService(MoveFilesService service) {
            MoveFilesMembersInjector.injectWorker(service, moveFilesPresenter());
            MoveFilesMembersInjector.injectBroadcaster(service, MoveFilesBroadcasterFactory.provideBroadcaster(moveFilesModule));
            return service;
        }

        @Override
        public void inject(MoveFilesService service) {
            injectMoveFilesService(service);
        }

        private MoveFilesComponentImpl(MoveFilesModule moveFilesModule) {
            this.moveFilesModule = moveFilesModule;
        }
    }



    /**
     * Wires CopyFilesService. Handler and processor are typed Object here, so they reach the
     * injector without a static type check.
     */
    private final class CopyFilesComponentImpl implements CopyFilesInjector {
        private final CopyFilesModule copyFilesModule;

        private Object copyFilesPresenterImpl() {
            return CopyFilesProcessorFactory.newInstance(CopyFilesModuleProvideListenerFactory.proxyProvideListener(copyFilesModule));
        }

        private Object copyFilesPresenter() {
            return CopyFilesModuleProvideHandlerFactory.proxyProvideHandler(copyFilesModule, copyFilesPresenterImpl());
        }

        /**
         * The handler is built first, then the broadcaster is read from the same module.
         */
        private CopyFilesService injectCopyFilesService(CopyFilesService service) {
            CopyFilesServiceFieldInjector.injectHandler(service, copyFilesPresenter());
            CopyFilesServiceFieldInjector.injectBroadcastManager(service, CopyFilesModuleProvideBroadcastManagerFactory.proxyProvideBroadcastManager(copyFilesModule));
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
     * Wires RenameFileService with a worker around the module's listener, then the broadcaster.
     * Nothing from the outer graph is read.
     */
    private final class RenameFileComponentImpl implements RenameFileInjector {
        private final RenameFileModule renameFileModule;

        private RenameFileWorker renameFilePresenter() {
            return RenameFileWorkerProvider.bindWorker(renameFileModule, renameFilePresenterImpl());
        }

        private RenameFileWorkerImpl renameFilePresenterImpl() {
            return RenameFileWorkerImplFactory.newInstance(RenameFileListenerFactory.provideListener(renameFileModule));
        }

        private RenameFileService injectRenameFileService(RenameFileService service) {
            RenameFileMembersInjector.injectWorker(service, renameFilePresenter());
            RenameFileMembersInjector.injectBroadcaster(service,
                    RenameFileBroadcasterFactory.provideBroadcaster(renameFileModule));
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



    private final class LoadParticipantsComponentImpl implements LoadParticipantsServiceInjector {
        private final LoadParticipantsModule loadParticipantsModule;
        private final ModuleUsersModule moduleUsersModule;

        private ModuleUsersUseCase moduleUsersUseCase() {
            return ModuleUsersFetcherProvider.provideModuleUsersFetcher(moduleUsersModule,
                    moduleUsersRemoteFetcher());
        }

        /**
         * The module service and the session are read from the outer component on every call.
         */
        private ModuleUsersRemoteFetcher moduleUsersRemoteFetcher() {
            return ModuleUsersRemoteFetcherFactory.newModuleUsersRemoteFetcher(AppComponentImpl.this.moduleServiceProvider.get(),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        private ParticipantsLoaderImpl participantsLoaderImpl() {
            // Positional: view, module users use case.
            return ParticipantsLoaderImplFactory.create(
                    ParticipantsViewProviderFactory.provideView(loadParticipantsModule), moduleUsersUseCase());
        }

        private ParticipantsLoader participantsLoader() {
            return ParticipantsLoaderProviderFactory.provideLoader(loadParticipantsModule,
                    participantsLoaderImpl());
        }

        private LoadParticipantsService injectLoadParticipantsService(LoadParticipantsService service) {
            ParticipantsServiceFieldSetters.injectLoader(service, participantsLoader());
            ParticipantsServiceFieldSetters.injectBroadcaster(service,
                    ParticipantsBroadcasterProviderFactory.provideBroadcaster(loadParticipantsModule));
            return service;
        }

        @Override
        public void injectService(LoadParticipantsService service) {
            injectLoadParticipantsService(service);
        }

        /**
         * The module users module is created per component, so only the LoadParticipantsModule
         * comes from the caller.
         */
        private LoadParticipantsComponentImpl(LoadParticipantsModule loadParticipantsModule) {
            this.loadParticipantsModule = loadParticipantsModule;
            moduleUsersModule = new ModuleUsersModule();
        }
    }



    private final class LoadModulesComponentImpl implements LoadModulesInjector {
        private final LoadModulesModule loadModulesModule;
        private final com.calrizo.calrizo.domain.profile.ProfileModule profileModule;

        private ModuleUserRemoteSource moduleUserRemoteSource() {
            // repositoryModule is the outer component's field.
            return ModuleUserRemoteSourceProvider.provideModuleUserRemoteSource(
                    AppComponentImpl.this.repositoryModule, moduleUserRemoteSourceImpl());
        }

        private ModuleUserRemoteSourceImpl moduleUserRemoteSourceImpl() {
            return ModuleUserRemoteSourceFactory.provideInstance(AppComponentImpl.this.moduleServiceProvider.get(),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        private UserIdUseCase userIdUseCase() {
            return ProfileModuleUserIdProvider.provideUserIdUseCase(profileModule, userIdFetcher());
        }

        /**
         * The user API and the session are read from the outer component on every call.
         */
        private UserIdFetcher userIdFetcher() {
            return UserIdFetcherFactory.newUserIdFetcher(AppComponentImpl.this.userApiProvider.get(),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        /**
         * The presenter takes the listener, the user id use case and the module source, in that
         * order.
         */
        private LoadModulesPresenterImpl loadModulesPresenterImpl() {
            return LoadModulesPresenterImplFactory.newInstance(LoadModulesListenerFactory.proxyProvideListener(loadModulesModule),
                    userIdUseCase(), moduleUserRemoteSource());
        }

        private LoadModulesPresenter loadModulesPresenter() {
            return LoadModulesPresenterFactory.proxyProvidePresenter(loadModulesModule, loadModulesPresenterImpl());
        }

        private LoadModulesService injectLoadModulesService(LoadModulesService service) {
            LoadModulesServiceFieldSetters.setPresenter(service, loadModulesPresenter());
            LoadModulesServiceFieldSetters.setBroadcaster(service,
                    LoadModulesBroadcasterFactory.proxyProvideBroadcaster(loadModulesModule));
            return service;
        }

        @Override
        public void injectMembers(LoadModulesService service) {
            injectLoadModulesService(service);
        }

        /**
         * The profile use case module is created per component, so only the LoadModulesModule
         * comes from the caller.
         */
        private LoadModulesComponentImpl(LoadModulesModule loadModulesModule) {
            this.loadModulesModule = loadModulesModule;
            profileModule = new com.calrizo.calrizo.domain.profile.ProfileModule();
        }
    }



    private final class ProfileServiceComponentImpl implements ProfileServiceInjector {
        private final ProfileServiceModule profileServiceModule;
        private final com.calrizo.calrizo.domain.profile.ProfileModule profileModule;

        private UserResponseUseCase userResponseUseCase() {
            // The profile module here is this component's own domain.profile ProfileModule.
            return ProfileModuleUserProvider.provideUserResponseUseCase(profileModule, userFetcher());
        }

        private UserFetcher userFetcher() {
            return UserFetcherFactory.newUserFetcher(AppComponentImpl.this.userApiProvider.get(),
                    AppComponentImpl.this.credentialsStoreProvider.get());
        }

        private ProfileInteractor profileInteractor() {
            return ProfileInteractorFactory.provideInteractor(profileServiceModule, profileSyncInteractor());
        }

        /**
         * The interactor receives the view and the user use case. A new use case is built on every
         * call.
         */
        private ProfileSyncInteractor profileSyncInteractor() {
            return ProfileSyncInteractorFactory.newInstance(ProfileViewFactory.provideView(profileServiceModule),
                    userResponseUseCase());
        }

        private ProfileService injectProfileService(ProfileService service) {
            ProfileServiceSetters.setInteractor(service, profileInteractor());
            ProfileServiceSetters.setBroadcaster(service, ProfileBroadcasterFactory.provideBroadcaster(profileServiceModule));
            return service;
        }

        @Override
        public void inject(ProfileService service) {
            injectProfileService(service);
        }

        private ProfileServiceComponentImpl(ProfileServiceModule profileServiceModule) {
            this.profileServiceModule = profileServiceModule;
            profileModule = new com.calrizo.calrizo.domain.profile.ProfileModule();
        }
    }



    private final class DeleteFilesComponentImpl implements DeleteFilesInjector {
        private final DeleteFilesModule deleteFilesModule;
        private final DomainBindings domainBindings;

        private com.calrizo.calrizo.files.delete.FileDeleter deleteFilesUseCase() {
            return ProvideFileDeleterFactory.provide(domainBindings, deleteFilesUseCaseImpl());
        }

        /**
         * The credentials store is injected before the instance is returned. A task handed out
         * without this step would have no store set.
         */
        private DeleteFileTask deleteFilesUseCaseImpl() {
            DeleteFileTask instance = DeleteFileTaskFactory.create();
            injectDeleteFilesUseCaseImpl(instance);
            return instance;
        }

        /**
         * The deleter takes the listener, the outer service settings and the file check, in that
         * order.
         */
        private FileDeleterImpl deleteFilesPresenterImpl() {
            return FileDeleterImplFactory.newInstance(DeleteFilesModuleProvideListenerFactory.proxyProvideListener(deleteFilesModule),
                    AppComponentImpl.this.serviceSettingsProvider.get(), deleteFilesUseCase());
        }

        private Object deleteFilesPresenter() {
            // Returns Object, so the deleter reaches DeleteFilesServiceFieldInjector without a
            // static type check.
            return DeleteFilesModuleProvideFileDeleterFactory.proxyProvideFileDeleter(deleteFilesModule, deleteFilesPresenterImpl());
        }

        /**
         * Sets the store field declared through BaseRealmAccessor. It reads credentialsStoreProvider
         * again, separately from any other injection.
         */
        private DeleteFileTask injectDeleteFilesUseCaseImpl(DeleteFileTask instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        private DeleteFilesService injectDeleteFilesService(DeleteFilesService service) {
            DeleteFilesServiceFieldInjector.injectFileDeleter(service, deleteFilesPresenter());
            DeleteFilesServiceFieldInjector.injectBroadcastManager(service,
                    DeleteFilesModuleProvideBroadcastManagerFactory.proxyProvideBroadcastManager(deleteFilesModule));
            return service;
        }

        @Override
        public void inject(DeleteFilesService service) {
            injectDeleteFilesService(service);
        }

        /**
         * DomainBindings is created per component, so only the DeleteFilesModule comes from
         * the caller.
         */
        private DeleteFilesComponentImpl(DeleteFilesModule deleteFilesModule) {
            this.deleteFilesModule = deleteFilesModule;
            domainBindings = new DomainBindings();
        }
    }



    private final class ContentPlaceholderComponentImpl implements ContentPlaceholderInjector {
        private final ContentPlaceholderModule contentPlaceholderModule;
        private final FileSyncModule fileSyncModule;
        private final SectionModule sectionModule;

        private SectionInfoUseCase sectionInfoUseCase() {
            // The section module wraps the implementation as SectionInfoUseCase.
            return SectionModuleBindSectionInfoFactory.provideSectionInfo(sectionModule, sectionInfoUseCaseImpl());
        }

        /**
         * Constructs with the quiz API and a new section saver, then sets the credentials store by
         * member injection before returning.
         */
        private SectionInfoUseCaseImpl sectionInfoUseCaseImpl() {
            SectionInfoUseCaseImpl instance = SectionInfoUseCaseImplFactory.newInstance(
                    AppComponentImpl.this.quizApiProvider.get(), sectionSaveUseCase());
            injectSectionInfoUseCaseImpl(instance);
            return instance;
        }

        private SectionSaveUseCase sectionSaveUseCase() {
            return SectionModuleBindSectionSaveFactory.provideSectionSave(sectionModule,
                    SectionSaveUseCaseImplFactory.newInstance());
        }

        /**
         * The eight arguments are positional: view, module id, section id, folder, router,
         * settings, section use case and loading relay. View, ids and folder all come from the same
         * ContentPlaceholderModule.
         */
        private ContentPlaceholderPresenterImpl contentPlaceholderPresenterImpl() {
            return PresenterImplFactory.newInstance(
                    SectionsViewFactory.provideSectionsView(contentPlaceholderModule),
                    com.calrizo.calrizo.ui.module.content.contentplaceholder.ModuleIdFactory.provideModuleId(contentPlaceholderModule),
                    com.calrizo.calrizo.ui.module.content.contentplaceholder.SectionIdFactory.provideSectionId(contentPlaceholderModule),
                    com.calrizo.calrizo.ui.module.content.contentplaceholder.FolderFactory.provideFolder(contentPlaceholderModule),
                    contentPlaceholderRouter(), AppComponentImpl.this.appSettingsProvider.get(), sectionInfoUseCase(),
                    AppComponentImpl.this.loadingRelayProvider.get());
        }

        /**
         * The router takes a new IntentHelper, the service settings and the app settings.
         */
        private FileListReceiver fileListReceiver() {
            return FileListReceiver_Factory.create(intentHelper(),
                    AppComponentImpl.this.serviceSettingsProvider.get(), AppComponentImpl.this.appSettingsProvider.get());
        }

        private ContentPlaceholderPresenter contentPlaceholderPresenter() {
            return com.calrizo.calrizo.ui.module.content.contentplaceholder.PresenterFactory.providePresenter(contentPlaceholderModule,
                    contentPlaceholderPresenterImpl());
        }

        private ContentPlaceholderRouter contentPlaceholderRouter() {
            // FileSyncModule binds the FileListReceiver as the ContentPlaceholderRouter.
            return FileSyncModule_ProvideFactory.provide(fileSyncModule, fileListReceiver());
        }

        /**
         * A new IntentHelper is built on every call, wrapping whatever the outer context provider
         * returns.
         */
        private IntentHelper intentHelper() {
            return new IntentHelper(AppComponentImpl.this.contextProvider.get());
        }

        private SectionInfoUseCaseImpl injectSectionInfoUseCaseImpl(SectionInfoUseCaseImpl instance) {
            BaseRealmAccessorInjector.injectRealmManager(instance, AppComponentImpl.this.credentialsStoreProvider.get());
            return instance;
        }

        /**
         * Only the presenter is injected into the fragment. Each call builds the whole presenter
         * graph again, including a new router and use case.
         */
        private ContentPlaceholderFragment injectContentPlaceholderFragment(ContentPlaceholderFragment fragment) {
            ContentPlaceholderFragmentInjector.injectPresenter(fragment, contentPlaceholderPresenter());
            return fragment;
        }

        @Override
        public void inject(ContentPlaceholderFragment fragment) {
            injectContentPlaceholderFragment(fragment);
        }

        /**
         * The router and section modules are created here, so they are never shared between
         * fragments.
         */
        private ContentPlaceholderComponentImpl(ContentPlaceholderModule contentPlaceholderModule) {
            this.contentPlaceholderModule = contentPlaceholderModule;
            fileSyncModule = new FileSyncModule();
            sectionModule = new SectionModule();
        }
    }

    /**
     * Has only a private constructor and no setters, so create() is its one user and every module
     * is built here.
     */
    public static final class Builder {
        private ContextModule contextModule;
        private NetworkModule networkModule;
        private SettingsModule settingsModule;
        private com.calrizo.calrizo.domain.repository.analytics.ProfileModule profileModule;
        private ElearningModule elearningModule;
        private ElearningRemoteModule elearningRemoteModule;
        private ElearningMetricsModule elearningMetricsModule;
        private ConversationsModule conversationsModule;
        private LoadingRelayModule loadingRelayModule;
        private ChatServiceModule chatServiceModule;
        private ChatRepositoryModule chatRepositoryModule;
        private LoginModule loginModule;
        private PushApiModule pushApiModule;
        private RepositoryModule repositoryModule;
        private GradebookModule gradebookModule;

        public AppComponent build() {
            // With no setters, each null check here always takes the new-instance branch.
            if (contextModule == null) {
                contextModule = new ContextModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (settingsModule == null) {
                settingsModule = new SettingsModule();
            }
            if (profileModule == null) {
                profileModule = new com.calrizo.calrizo.domain.repository.analytics.ProfileModule();
            }
            if (elearningModule == null) {
                elearningModule = new ElearningModule();
            }
            if (elearningRemoteModule == null) {
                elearningRemoteModule = new ElearningRemoteModule();
            }
            if (elearningMetricsModule == null) {
                elearningMetricsModule = new ElearningMetricsModule();
            }
            if (conversationsModule == null) {
                conversationsModule = new ConversationsModule();
            }
            if (loadingRelayModule == null) {
                loadingRelayModule = new LoadingRelayModule();
            }
            if (chatServiceModule == null) {
                chatServiceModule = new ChatServiceModule();
            }
            if (chatRepositoryModule == null) {
                chatRepositoryModule = new ChatRepositoryModule();
            }
            if (loginModule == null) {
                loginModule = new LoginModule();
            }
            if (pushApiModule == null) {
                pushApiModule = new PushApiModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            if (gradebookModule == null) {
                gradebookModule = new GradebookModule();
            }
            // The argument order must match the parameter order of the AppComponentImpl
            // constructor. Every module has its own type, so a swap does not compile.
            return new AppComponentImpl(contextModule, networkModule, settingsModule, profileModule,
                    elearningModule, elearningRemoteModule, elearningMetricsModule, conversationsModule,
                    loadingRelayModule, chatServiceModule, chatRepositoryModule, loginModule, pushApiModule,
                    repositoryModule, gradebookModule);
        }

        private Builder() {}
    }
}
